package host

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import media.FolderMediaProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.Test
import org.junit.runner.RunWith
import server.ContentServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The start run (README): the host's part of running the app. It starts the content server from
 * stubs/ on a free loopback port, gives the device a network that reaches it and its Pictures
 * folder inside external storage, puts a few photos in the media store, grants the permissions a
 * user allows, and starts the manifest's launcher activity the way Android would: the application,
 * the launcher, the main looper running, each activity the app opens next followed (the covered one
 * stopped, and restarted when the user comes back), a finished one closed with its result handed
 * back, an intent for another app printed. It writes a PNG of each screen it reaches to
 * target/screens, until the app waits for the user. The system property "taps" stands for that
 * user: a comma-separated list of view id names to tap in turn ("id#n" taps item n of a list,
 * scrolled to it, or of a grid, "back" presses Back, "id=text" types text into an EditText or drags
 * a SeekBar to that progress, "id@x:y" touches the view at fractions x, y of its width and
 * height, "id@@x:y" twice, a double tap, "id~x1:y1:x2:y2" draws a finger across the view between
 * those fractions of its size). Not a test: `mvn test` skips it; run it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launch {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Intent>>()
    private var shot = 0

    @Test
    fun start() {
        val server = ContentServer()
        System.setProperty("collage.server", "http://127.0.0.1:${server.start(0)}/")
        // online: the default network reaches the internet, here the content server
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        photos(File("target/launch-media"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        open(launcher.setClassName(info.packageName, info.name))
        for (tap in System.getProperty("taps", "").split(',').filter { it.isNotBlank() }) {
            println("tap $tap")
            tap(tap.trim())
            settle()
        }
        server.stop()
    }

    private fun photos(dir: File) {
        dir.deleteRecursively()
        val colours = listOf(Color(0xE5, 0x39, 0x35), Color(0x1E, 0x88, 0xE5), Color(0x43, 0xA0, 0x47), Color(0xFB, 0x8C, 0x00))
        colours.forEachIndexed { i, colour ->
            val image = BufferedImage(480, 360, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply {
                color = colour; fillRect(0, 0, 480, 360)
                color = Color.WHITE; fillOval(160 - i * 20, 100, 160, 160)
                fillRect(0, 0, 240, 60) // the top left: shows which way a photo is turned
                dispose()
            }
            val file = File(dir, if (i < 3) "Camera/photo_$i.jpg" else "Screenshots/shot_$i.png")
            file.parentFile.mkdirs()
            ImageIO.write(image, if (i < 3) "jpg" else "png", file)
            file.setLastModified(1_700_000_000_000L - i * 60_000L) // newest first: the camera album leads
        }
        FolderMediaProvider.root = dir
        Robolectric.buildContentProvider(FolderMediaProvider::class.java).create("media")
    }

    private fun open(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val covered = stack.lastOrNull()?.first?.pause()
        stack.add(Robolectric.buildActivity(cls, intent).setup() to intent)
        covered?.stop()
        if (covered?.get()?.isFinishing == true) stack.removeAt(stack.size - 2).first.destroy()
        settle()
    }

    private fun top(): Activity = stack.last().first.get()

    /**
     * Runs the main looper and the app's threads, drawing a frame each round, until the screen
     * opens another or finishes, or waits: nothing due on the looper for a while.
     */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        for (round in 0 until 300) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(40)
            if (stack.isNotEmpty()) draw()
            others()
            if (shadowOf(app).peekNextStartedActivity() != null || (stack.isNotEmpty() && top().isFinishing)) break
            val next = looper.nextScheduledTaskTime
            quiet = if (next == Duration.ZERO || next > Duration.ofMillis(SystemClock.uptimeMillis() + 5000)) quiet + 1 else 0
            if (round > 30 && quiet > 10) break
        }
        screenshot()
        val next = shadowOf(app).nextStartedActivity
        when {
            next != null && next.component != null -> open(next)
            stack.isNotEmpty() && top().isFinishing -> close()
        }
    }

    private fun close() {
        val (controller, intent) = stack.removeAt(stack.size - 1)
        val activity = controller.get()
        val result = shadowOf(activity)
        controller.pause()
        if (stack.isNotEmpty()) {
            stack.last().first.restart()
            try {
                shadowOf(top()).receiveResult(intent, result.resultCode, result.resultIntent)
            } catch (e: RuntimeException) {
                // started without asking for a result
            }
            stack.last().first.resume()
        }
        controller.stop().destroy()
        if (stack.isNotEmpty()) settle()
    }

    /** Prints each intent the app started for another app (store, share, web page); the screen stays. */
    private fun others() {
        while (true) {
            val intent = shadowOf(app).peekNextStartedActivity()?.takeIf { it.component == null } ?: return
            shadowOf(app).nextStartedActivity
            println("intent ${describe(intent)}")
        }
    }

    /** What an intent asks: action, data, type, package, stream, and a chooser's inner intent. */
    private fun describe(intent: Intent): String = listOfNotNull("action=${intent.action}",
        intent.data?.let { "data=$it" }, intent.type?.let { "type=$it" }, intent.`package`?.let { "package=$it" },
        intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)?.let { "stream=$it" },
        intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.let { "chooser of (${describe(it)})" }
    ).joinToString(" ")

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun draw(): Bitmap {
        val root = top().window.decorView
        // a frame of the display: views animate by the time the window draws at
        val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
        attachInfo?.javaClass?.getDeclaredField("mDrawingTime")?.apply { isAccessible = true }?.setLong(attachInfo, SystemClock.uptimeMillis())
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog()?.window?.decorView?.let { view ->
            canvas.drawARGB(0x99, 0, 0, 0)
            canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
            view.draw(canvas)
        }
        return bitmap
    }

    private fun screenshot() {
        if (stack.isEmpty()) return
        val file = File("target/screens/launch-%02d-%s.png".format(shot++, top().javaClass.simpleName))
        file.parentFile.mkdirs()
        file.outputStream().use { draw().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${top().javaClass.name} -> $file")
    }

    private fun tap(tap: String) {
        if (tap == "back") {
            dialog()?.onBackPressed() ?: (top() as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            return
        }
        // What follows "=" is typed as it is; the other forms are read before it.
        val value = tap.substringAfter('=', "").takeIf { '=' in tap }
        val head = tap.substringBefore('=')
        val name = head.substringBefore('#').substringBefore('@').substringBefore('~')
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        val view: View = dialog()?.findViewById<View>(id)?.takeIf { it.isShown } ?: top().findViewById(id)
            ?: error("no view $name on ${top().javaClass.simpleName}")
        val item = head.substringAfter('#', "").toIntOrNull()
        val point = head.substringAfter('@', "").takeIf { '@' in head }
        when {
            point != null -> point.trimStart('@').split(':').map { it.toFloat() }.let { at ->
                for (time in 0 until if (point.startsWith('@')) 2 else 1) finger(view, at + at, 1, time * 150L)
            }
            '~' in head -> finger(view, head.substringAfter('~').split(':').map { it.toFloat() }, 10)
            value != null && view is EditText -> view.setText(value)
            value != null && view is SeekBar -> drag(view, value.toInt())
            item == null -> view.performClick()
            view is AdapterView<*> -> view.performItemClick(view.getChildAt(item - view.firstVisiblePosition), item, view.adapter.getItemId(item))
            view is RecyclerView -> {
                view.scrollToPosition(item) // brought on screen first, as a finger would scroll to it
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                val row = view.findViewHolderForAdapterPosition(item)!!.itemView
                if (!row.performClick()) (row as? android.view.ViewGroup)?.getChildAt(0)?.performClick()
            }
        }
    }

    /**
     * A finger through the window on view, put down at fractions (x1, y1) of its size after delay ms
     * and moved in steps to (x2, y2), where it lifts: whatever is on top there takes it.
     */
    private fun finger(view: View, line: List<Float>, steps: Int, delay: Long = 0) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val start = SystemClock.uptimeMillis() + delay
        for (i in 0..steps) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; steps -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            if (action == MotionEvent.ACTION_UP) draw() // a frame before the finger lifts
            val x = at[0] + view.width * (line[0] + (line[2] - line[0]) * i / steps)
            val y = at[1] + view.height * (line[1] + (line[3] - line[1]) * i / steps)
            val event = MotionEvent.obtain(start, start + i * 20L, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event) // the window that the view is in, a dialog's too
            event.recycle()
        }
    }

    /** A finger put on the bar's track where progress lies, and lifted: a tap-seek. */
    private fun drag(bar: SeekBar, progress: Int) {
        val track = bar.width - bar.paddingLeft - bar.paddingRight
        val x = bar.paddingLeft + track * (progress - bar.min) / (bar.max - bar.min).toFloat()
        val y = bar.height / 2f
        val start = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).withIndex()) {
            val event = MotionEvent.obtain(start, start + i * 50L, action, x, y, 0)
            bar.dispatchTouchEvent(event)
            event.recycle()
        }
    }
}

/*
 * Robolectric tests that drive the collage editor through taps on its bottom menu and sub-lists,
 * then check the collage view's own bitmap or the pixels of the file that saving writes. The
 * server tests start a local ContentServer, put its address in the "collage.server" property and
 * cache its backgrounds reply in shared preferences before the editor opens; stopServer undoes
 * both after every test. Work posted to the main thread runs only when idle() advances the paused
 * looper, and waitFor keeps idling while background work finishes.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pelrebex.photo.collage.maker.pic.grid.editor.collagelib.CollageView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.ImageFileUtility
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ContentServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.math.abs

/** Ratio, border and the backgrounds of the collage editor (issue 11), in a grid of two photos. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageBackgroundTest : CollageEditorTestBase() {
    /**
     * Set only by serverBackgrounds, so it stays null in tests that use no server.
     */
    private var server: ContentServer? = null

    @After
    fun stopServer() {
        server?.stop()
        // The property is process-wide, so it is cleared here, where the next test would otherwise
        // still see the address of a stopped server.
        System.clearProperty("collage.server")
    }

    /** The content server's backgrounds, cached as the start-up sync caches them. */
    private fun serverBackgrounds() {
        // Whatever start(0) returns is used as the port of the base URL, and the server is kept
        // for stopServer.
        val base = "http://127.0.0.1:${ContentServer().also { server = it }.start(0)}/"
        System.setProperty("collage.server", base)
        val form = "method=getBackgrounds&package_name=${context.packageName}&app_version=${Utility.getAppVersion(context)}"
        // The body is written before inputStream is read, because reading the reply is what sends
        // the POST.
        val reply = (URL(Constant.hostUrl(Constant.BASE_URL) + Constant.apiMethod).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(form.toByteArray()) }
            inputStream.reader().readText()
        }
        // Only the reply's "data" member is stored, as JSON text under "bgResponse".
        SharedPreferenceHelper.setSharedPreferenceString(context, "bgResponse", JsonParser.parseString(reply).asJsonObject["data"].toString())
    }

    /**
     * Runs the main-looper tasks that fall due within the next 100 ms of looper time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun row(list: RecyclerView, position: Int): View {
        // Idling first lets the RecyclerView lay out its rows; the !! fails the test if the row at
        // position is not bound.
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls for up to 10 seconds of real time and idles the looper each round, so results
        // posted back to the main thread get handled; on timeout it returns quietly and the
        // assertion that follows fails instead.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
    }

    /** Background, then its entry. */
    private fun background(activity: CollageEditorActivity, entry: View) {
        // Row 3 of the bottom menu opens the background panel.
        tap(row(activity.binding.rcBottom, 3))
        tap(entry)
    }

    private fun saved(activity: CollageEditorActivity): File {
        tap(activity.binding.tvSave)
        // Saving starts the next activity, and its "path" extra names the written file.
        return File(shadowOf(activity).nextStartedActivity.getStringExtra("path")!!)
    }

    /** The colour at the left edge, beside the cells: the background's. */
    private fun edge(bitmap: Bitmap) = bitmap.getPixel(1, bitmap.height / 2)

    /**
     * Checks red, green and blue within 15 each and ignores alpha; for example 0xFF000000 against
     * 0xFF0A0A0A passes with a difference of 10 per channel.
     */
    private fun assertNear(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).forEach { assertTrue("%08x %08x".format(expected, actual), abs(it(expected) - it(actual)) < 16) }

    @Test
    fun aRatioShapesTheCanvasAndDoneBringsBackTheLayouts() {
        val activity = editor()
        tap(row(activity.binding.rcBottom, 1))
        assertEquals(View.GONE, activity.binding.rcLayout.visibility)
        tap(row(activity.binding.rcRatio, 2))
        idle()
        val collage = activity.collageView
        // Ratio row 2 gives a canvas 1.5 times as wide as it is high, and the sticker layer takes
        // on the same size.
        assertEquals(1.5f, collage.width / collage.height.toFloat(), 0.02f)
        assertEquals(collage.width, activity.binding.stickerView.width)
        assertEquals(collage.height, activity.binding.stickerView.height)

        tap(activity.binding.ivLayoutTabDone)
        assertEquals(View.VISIBLE, activity.binding.rcLayout.visibility)
        assertEquals(View.GONE, activity.binding.rcRatio.visibility)
        assertEquals(View.GONE, activity.binding.rcLayoutTab.visibility)
    }

    @Test
    fun spacingOpensAGapBetweenTheCells() {
        val activity = editor()
        tap(row(activity.binding.rcBottom, 2))
        val collage = activity.collageView
        activity.binding.sbSpace.progress = 0
        // 0.5 - 3 / width is the same point as width / 2 - 3 in pixels; with width 600 that is
        // 0.495, pixel 297. With no spacing, that point lies inside a red cell.
        assertEquals(Color.RED, colourAt(collage.createBitmap(), 0.5f - 3f / collage.width, 0.5f))
        activity.binding.sbSpace.progress = 20
        // At spacing 20 the same point falls in the white gap between the two cells.
        assertEquals(Color.WHITE, collage.createBitmap().getPixel(collage.width / 2 - 3, collage.height / 2))
    }

    @Test
    fun aListedAndACustomColourFillTheSavedBackground() {
        val activity = editor()
        background(activity, activity.binding.llBgSelect)
        tap(row(activity.binding.rcSelectBgColor, 2))
        assertNear(Color.BLACK, edge(BitmapFactory.decodeFile(saved(activity).path)))

        // Custom Color: the wheel's lowest point is hue 90 at full saturation.
        tap(row(activity.binding.rcSelectBgColor, 0))
        val dialog = ShadowDialog.getLatestDialog()
        idle()
        val wheel = dialog.findViewById<View>(R.id.colorWheelView)!!
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up at the same spot and time, one pixel above the wheel's bottom edge at
            // its centre.
            wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, action, wheel.width / 2f, wheel.height - 1f, 0))
        }
        tap(dialog.findViewById(R.id.tvSelect)!!)
        assertNear(Color.HSVToColor(floatArrayOf(90f, 1f, 1f)), edge(BitmapFactory.decodeFile(saved(activity).path)))
    }

    @Test
    fun aBlurredPhotoFillsTheBackground() {
        val activity = editor()
        background(activity, activity.binding.llBgBlur)
        tap(row(activity.binding.rcBlurImages, 1))
        // The blur runs off the main thread, and the progress overlay hides when it is done.
        waitFor { activity.binding.llProgressCollage.visibility == View.GONE }
        assertEquals(CollageView.DISPLAY_BLUR, activity.collageView.displayMode)
        // The point at 0.5 % of the width lies beside the cells, so it shows the blurred photo.
        assertEquals(Color.BLUE, colourAt(activity.collageView.createBitmap(), 0.005f, 0.5f))
    }

    @Test
    fun aServerBackgroundDownloadsShowsAndSavesAndAFailedOneLeavesIt() {
        serverBackgrounds()
        val activity = editor()
        background(activity, activity.binding.llBgMore)
        assertEquals(2, activity.binding.rcBackgroundMoreTab.adapter!!.itemCount)
        val first = row(activity.binding.rcBackgroundMore, 0)
        // The click time is zeroed before performClick so that the earlier taps' time does not
        // hold this click back.
        Constant.LAST_CLICK_TIME = 0
        first.performClick()
        // Progress on the row until the download's end reaches the main thread.
        assertTrue(activity.bgTabImagesAdapter!!.getBgSubData(0).isProgressVisible)
        waitFor { activity.bgTabSubSelectedPosition == 0 && activity.binding.llProgressCollage.visibility == View.GONE }
        val bg = activity.bgTabImagesAdapter!!.getBgSubData(0)
        val file = ImageFileUtility.getBgFileName(context, "Colours", "image", bg.image!!)
        // The expected colour is the centre pixel of the file the download wrote, so the test does
        // not depend on which picture the server sends.
        val colour = BitmapFactory.decodeFile(file.path).let { it.getPixel(it.width / 2, it.height / 2) }
        assertNear(colour, edge(activity.collageView.createBitmap()))
        // A free background saves without asking.
        assertNear(colour, edge(BitmapFactory.decodeFile(saved(activity).path)))
        assertNull(ShadowDialog.getLatestDialog())

        // With the server stopped, the download of row 1 must fail.
        server!!.stop()
        tap(row(activity.binding.rcBackgroundMore, 1))
        waitFor { activity.bgTabImagesAdapter!!.getBgSubData(1).isProgressVisible.not() }
        idle()
        assertEquals(activity.getString(R.string.text_downloading_fail), ShadowToast.getTextOfLatestToast())
        // Once the failure is handled, the load overlay on that row is hidden again, and selection
        // and collage keep the first background.
        assertEquals(View.GONE, row(activity.binding.rcBackgroundMore, 1).findViewById<View>(R.id.flLoad).visibility)
        assertEquals(0, activity.bgTabSubSelectedPosition)
        assertNear(colour, edge(activity.collageView.createBitmap()))
    }

    @Test
    fun thePngBackgroundSavesTransparentBesideTheCellsUntilAColourReplacesIt() {
        val activity = editor()
        background(activity, activity.binding.llBgPng)
        assertEquals(View.VISIBLE, activity.binding.constraintLayoutCollage.visibility)
        val png = saved(activity)
        assertTrue(png.name.endsWith(".png"))
        val picture = BitmapFactory.decodeFile(png.path)
        // Beside the cells the PNG is fully transparent, while a quarter of the way in, the red
        // cell is kept.
        assertEquals(0, Color.alpha(edge(picture)))
        assertEquals(Color.RED, colourAt(picture, 0.25f, 0.5f))

        tap(activity.binding.llBgSelect)
        tap(row(activity.binding.rcSelectBgColor, 2))
        // Picking a colour hides the transparent layout, and the next save is a JPEG.
        assertEquals(View.GONE, activity.binding.constraintLayoutCollage.visibility)
        assertTrue(saved(activity).name.endsWith(".jpg"))
    }

    @Test
    fun aLockedServerBackgroundAsksOnSaveAndTheAdSaves() {
        serverBackgrounds()
        val activity = editor()
        // The reward ad is loaded first so that declining premium can play it.
        Utility.loadAdmobReward(activity)
        background(activity, activity.binding.llBgMore)
        tap(row(activity.binding.rcBackgroundMore, 2))
        waitFor { activity.bgTabSubSelectedPosition == 2 && activity.binding.llProgressCollage.visibility == View.GONE }

        tap(activity.binding.tvSave)
        var dialog = ShadowDialog.getLatestDialog()
        // A locked background makes saving ask first, and nothing is started until the user
        // answers.
        assertEquals(activity.getString(R.string.msg_premium_background), dialog.findViewById<TextView>(R.id.tvMsg).text.toString())
        assertNull(shadowOf(activity).peekNextStartedActivity())
        tap(dialog.findViewById(R.id.tvYes)!!)
        // Answering yes opens the premium screen and does not save.
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        tap(activity.binding.tvSave)
        dialog = ShadowDialog.getLatestDialog()
        tap(dialog.findViewById(R.id.tvNo)!!)
        // The ad plays for a while before it reports.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        // Answering no plays the ad, then saves and opens the preview with isFromAd set and an
        // existing file.
        assertTrue(preview.getBooleanExtra("isFromAd", false))
        assertTrue(File(preview.getStringExtra("path")!!).exists())
    }
}

package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import media.FolderMediaProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageEditorActivityTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()

    private fun cell(x: Double, y: Double, w: Double, h: Double) =
        """{"x":$x,"y":$y,"width":$w,"height":$h,"shape":""}"""

    private val columns = "[${cell(0.0, 0.0, 0.5, 1.0)},${cell(0.5, 0.0, 0.5, 1.0)}]"
    private val rows = "[${cell(0.0, 0.0, 1.0, 0.5)},${cell(0.0, 0.5, 1.0, 0.5)}]"

    @Before
    fun setUp() {
        // Two photos in the media store: a red one (id 1) and a blue one (id 2).
        FolderMediaProvider.root = folder.newFolder("Camera")
        for ((name, color) in listOf("a.png" to Color.RED, "b.png" to Color.BLUE)) {
            val photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            File(FolderMediaProvider.root, name).outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Robolectric.buildContentProvider(FolderMediaProvider::class.java).create("media")
        // As on a device, the public Pictures folder lies inside external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // The cached layouts for two photos: columns (free), rows (subscription); and a featured
        // layout (rows) that the grid list lacks.
        SharedPreferenceHelper.setSharedPreferenceString(context, "collageLayoutResponse",
            """{"status":"1","data":[{"noOfLayouts":2,"layouts":[{"id":2,"subData":$columns},
               {"id":3,"is_premium":2,"subData":$rows}]}]}""")
        SharedPreferenceHelper.setSharedPreferenceString(context, "collageFeaturedLayoutResponse",
            """{"status":"1","data":[{"id":9,"is_premium":1,"subData":$rows}]}""")
    }

    private fun editor(vararg extras: Pair<String, Int>): CollageEditorActivity {
        val intent = Intent(context, CollageEditorActivity::class.java)
            .putExtra("photo_id_list", longArrayOf(1, 2))
            .putExtra("photo_orientation_list", intArrayOf(0, 0))
            .putExtra("is_scrap_book", false)
            .putExtra("is_shape", false)
        extras.forEach { intent.putExtra(it.first, it.second) }
        val activity = Robolectric.buildActivity(CollageEditorActivity::class.java, intent).setup().get()
        // The photos are decoded on a worker thread that posts the collage back.
        val end = System.currentTimeMillis() + 10_000
        while (activity.binding.llProgressCollage.visibility == View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    private fun tap(view: View) {
        Constant.LAST_CLICK_TIME = 0
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Red where (x, y) of the picture is red, blue where it is blue, JPEG or not. */
    private fun colourAt(bitmap: Bitmap, x: Float, y: Float): Int {
        val p = bitmap.getPixel((bitmap.width * x).toInt(), (bitmap.height * y).toInt())
        return if (Color.red(p) > 200 && Color.blue(p) < 60) Color.RED else if (Color.blue(p) > 200 && Color.red(p) < 60) Color.BLUE else p
    }

    @Test
    fun featuredLayoutOpensWithThePhotosAndSaveOpensThePreviewOfTheirPicture() {
        val activity = editor("id" to 9)
        assertEquals(9, activity.arrayListLayout[activity.layoutAdapter.selectedPosition].id)

        tap(activity.binding.tvSave)
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        val file = File(preview.getStringExtra("path")!!)
        assertEquals(File(Utility.getSaveFile(context)), file.parentFile)
        assertFalse(preview.getBooleanExtra("isFromAd", true))
        // The featured rows: the red photo above the blue one.
        val saved = BitmapFactory.decodeFile(file.path)
        assertEquals(Color.RED, colourAt(saved, 0.5f, 0.25f))
        assertEquals(Color.BLUE, colourAt(saved, 0.5f, 0.75f))

        // Share in the preview asks for a chooser of the picture, as a content URI of the app's provider.
        val shown = Robolectric.buildActivity(PreviewActivity::class.java, preview).setup().get()
        tap(shown.findViewById(R.id.ivShare))
        val chooser = shadowOf(shown).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${context.packageName}.provider", uri.authority)
        assertEquals(saved.width, context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }.width)

        // Home in the preview closes the editor with RESULT_OK too.
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutAnIdTheFirstFreeLayoutOpensAndALockedOneOnlyForPremium() {
        val activity = editor()
        val collage = activity.collageView
        assertEquals(0, activity.layoutAdapter.selectedPosition)
        assertEquals(Color.RED, colourAt(collage.createBitmap(), 0.25f, 0.5f))
        assertEquals(Color.BLUE, colourAt(collage.createBitmap(), 0.75f, 0.5f))

        val lockedRow = activity.binding.rcLayout.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, lockedRow.findViewById<View>(R.id.ivPremium)!!.visibility)
        tap(lockedRow.findViewById<View>(R.id.flBase)!!)
        assertEquals(0, activity.layoutAdapter.selectedPosition)
        assertEquals(Color.BLUE, colourAt(collage.createBitmap(), 0.75f, 0.5f))

        Utility.setPurchasedSubs(context, true)
        tap(lockedRow.findViewById<View>(R.id.flBase)!!)
        assertEquals(1, activity.layoutAdapter.selectedPosition)
        assertEquals(Color.RED, colourAt(collage.createBitmap(), 0.5f, 0.25f))
        assertEquals(Color.BLUE, colourAt(collage.createBitmap(), 0.5f, 0.75f))
    }

    @Test
    fun backAsksBeforeItDiscards() {
        val activity = editor()
        activity.onBackPressedDispatcher.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.msgDiscard), dialog.findViewById<TextView>(R.id.tvMsg)!!.text.toString())
        tap(dialog.findViewById<View>(R.id.tvNo)!!)
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        tap(activity.binding.ivBack)
        dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById<View>(R.id.tvYes)!!)
        assertTrue(activity.isFinishing)
    }
}

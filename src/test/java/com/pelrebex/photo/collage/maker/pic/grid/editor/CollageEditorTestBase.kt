package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import media.FolderMediaProvider
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The collage editor's fixture: a red photo (id 1) and a blue one (id 2) in the media store, the
 * cached layouts for two photos, the editor started as the gallery starts it, taps, and colours.
 */
abstract class CollageEditorTestBase {
    @get:Rule
    val folder = TemporaryFolder()
    protected val context = RuntimeEnvironment.getApplication()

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

    protected fun editor(vararg extras: Pair<String, Int>): CollageEditorActivity {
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

    protected fun tap(view: View) {
        Constant.LAST_CLICK_TIME = 0
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Red where (x, y) of the picture is red, blue where it is blue, JPEG or not. */
    protected fun colourAt(bitmap: Bitmap, x: Float, y: Float): Int {
        val p = bitmap.getPixel((bitmap.width * x).toInt(), (bitmap.height * y).toInt())
        return if (Color.red(p) > 200 && Color.blue(p) < 60) Color.RED else if (Color.blue(p) > 200 && Color.red(p) < 60) Color.BLUE else p
    }
}

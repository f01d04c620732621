/*
 * Drives the home screen end to end: three PNGs are written to a temporary folder that
 * FolderMediaProvider serves, the cached layout replies are seeded in shared preferences, and the
 * test taps the first featured layout and works the gallery fragment that opens. The gallery is
 * expected to refuse Next with no photo, to cap the picks at the layout's two cells, and then to
 * start CollageEditorActivity with the layout id and the picked photo ids. Each tap clears the
 * click throttle and then runs the main looper, so posted work has landed before the next
 * assertion.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import media.FolderMediaProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Home: a featured layout opens the gallery for exactly its cells, and the gallery's OK the editor. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the photo
     * folder never holds files from another run.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs every message queued on the main looper; posted clicks, fragment transactions and
     * adapter updates only take effect after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(view: View) {
        Constant.LAST_CLICK_TIME = 0 // the click throttle lets one tap a second through
        view.performClick()
        idle()
    }

    @Test
    fun featuredLayoutOpensTheEditorWithItsIdAndExactlyAsManyPhotos() {
        // The root is set before the provider is created, and the three photos are written into
        // it.
        FolderMediaProvider.root = folder.newFolder("Camera")
        for (i in 0..2) {
            // Each photo gets its own red level (0, 80 and 160), so no two files have the same
            // content.
            val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(80 * i, 0, 0)) }
            File(FolderMediaProvider.root, "p$i.png").outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Robolectric.buildContentProvider(FolderMediaProvider::class.java).create("media")
        // Both media-read permissions are granted up front; the shadow application answers
        // permission checks with this list.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        // Two cells, each half the width and the full height. This count of 2 is the number the
        // gallery must enforce, and the toasts below are formatted with it.
        val cells = """[{"x":0,"y":0,"width":0.5,"height":1},{"x":0.5,"y":0,"width":0.5,"height":1}]"""
        // Featured layout 7 carries the two cells and is free (is_premium 0).
        SharedPreferenceHelper.setSharedPreferenceString(app, "collageFeaturedLayoutResponse",
            """{"status":"1","data":[{"id":7,"editable":true,"is_premium":0,"subData":$cells}]}""")
        SharedPreferenceHelper.setSharedPreferenceString(app, "collageLayoutResponse",
            """{"status":"1","data":[{"noOfLayouts":2,"layouts":[{"id":2,"subData":$cells}]}]}""")
        SharedPreferenceHelper.setSharedPreferenceString(app, "freeStyleLayoutResponse", """{"status":"1","data":[]}""")
        // a cached photo-ad reply without ads: home opens with no photo ad
        SharedPreferenceHelper.setSharedPreferenceString(app, "photoAdsResponse", """{"status":"1","photoNativeAds":[]}""")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val featured = main.findViewById<RecyclerView>(R.id.rcMaterialHome)
        // The unspecified measure and the 1000×300 layout create view holders, so
        // findViewHolderForAdapterPosition(0) is not null.
        featured.measure(0, 0)
        featured.layout(0, 0, 1000, 300)
        // The click goes to the item's first child, not to the item view itself.
        tap((featured.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup).getChildAt(0))

        // requireView throws if the tap did not add the gallery fragment or its view was not
        // created.
        val gallery = Utility.getGalleryFragment(main)!!.requireView()
        val grid = gallery.findViewById<GridView>(R.id.gridView)
        grid.performItemClick(grid, 0, 0) // the album
        tap(gallery.findViewById(R.id.tvNext))
        assertNull(shadowOf(app).nextStartedActivity) // none picked: below the minimum
        // The expected text is the "select" message formatted with the layout's cell count, 2.
        assertEquals(main.getString(R.string.gallery_message_select_one).format(2), ShadowToast.getTextOfLatestToast())

        // Clicking positions 0, 1 and 2 tries to pick three photos. The third exceeds the two-cell
        // limit, so the latest toast is the "no more" message formatted with 2.
        for (i in 0..2) grid.performItemClick(grid, i, i.toLong())
        assertEquals(main.getString(R.string.gallery_no_more).format(2), ShadowToast.getTextOfLatestToast())
        tap(gallery.findViewById(R.id.tvNext))

        val editor = shadowOf(app).nextStartedActivity
        assertEquals(CollageEditorActivity::class.java.name, editor.component!!.className)
        // The extra "id" is 7, the featured layout's id from the seeded reply.
        assertEquals(7, editor.getIntExtra("id", 0))
        // Only two ids come back, because the third pick was refused.
        assertArrayEquals(longArrayOf(3, 2), editor.getLongArrayExtra("photo_id_list")) // newest first
    }
}

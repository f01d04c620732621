/*
 * Checks MaterialActivity against layout replies seeded in shared preferences. The first test
 * reads the flattened list the activity builds: a featured header, the featured layouts, then a
 * header for each grid section followed by its layouts. It also checks the span each row takes,
 * one section header's text and a premium badge. It then taps a layout and checks that the gallery
 * asks for exactly that layout's cell count. The second test points the client at a closed
 * loopback port and checks that the grid request's busy flag clears after the failure.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GalleryFragment
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MaterialActivityTest {
    /**
     * Builds one layout as JSON. subData holds `cells` empty objects, so only the cell count
     * matters; for example, layout(4, 3, 1) is id 4 with three cells and is_premium 1.
     */
    private fun layout(id: Int, cells: Int, premium: Int) =
        """{"id":$id,"previewThumb":"","editable":true,"is_premium":$premium,"subData":[${List(cells) { "{}" }.joinToString(",")}]}"""

    @Test
    fun listsFeaturedThenGridSectionsAndAFreeLayoutAsksForExactlyItsPhotos() {
        val app = RuntimeEnvironment.getApplication()
        SharedPreferenceHelper.setSharedPreferenceString(app, "collageFeaturedLayoutResponse",
            """{"status":"1","data":[${layout(2, 2, 0)},${layout(6, 4, 2)}]}""")
        SharedPreferenceHelper.setSharedPreferenceString(app, "collageLayoutResponse",
            """{"status":"1","data":[{"noOfLayouts":3,"layouts":[${layout(4, 3, 1)}]},{"noOfLayouts":1,"layouts":[${layout(1, 1, 0)}]}]}""")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

        val activity = Robolectric.buildActivity(MaterialActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Lets the list and its adapter fill before they are read.
        looper.idle()
        val grids = app.getString(R.string.textGrids)
        // The expected order is the featured header, ids 2 and 6, then each section as a header
        // followed by its layouts. The section with noOfLayouts 1 comes before the one with 3,
        // although the reply lists it second. One layout reads "1 grid" and three read "3 grids".
        // Layout entries are compared by id and headers by their text.
        assertEquals(listOf(app.getString(R.string.textFeatured), 2, 6, "1 " + app.getString(R.string.text_grid), 1, "3 $grids", 4),
            activity.arrayListLayout.map { if (it is LayoutData) it.id else it })
        val list = activity.findViewById<RecyclerView>(R.id.rcMaterial)!!
        val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
        // The headers at positions 0, 3 and 5 span all four columns; each layout takes one column.
        assertEquals(listOf(4, 1, 1, 4, 1, 4, 1), List(7) { spans.getSpanSize(it) })
        val header = list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tvHeader)!!
        assertEquals("1 " + app.getString(R.string.text_grid), header.text.toString())
        // Position 2 is layout 6, whose is_premium is 2, and its badge is visible.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ivPremium)!!.visibility)

        // Lets the next click through the once-a-second throttle.
        Utility.setTapFlag(true)
        // Position 1 is the free featured layout 2, which has two cells.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        looper.idle()
        val gallery = activity.supportFragmentManager.findFragmentByTag("myFragmentTag") as GalleryFragment
        // The counter starts at none of the layout's two cells chosen.
        assertEquals("0 / 2 photos", gallery.requireView().findViewById<TextView>(R.id.gallery_max)!!.text.toString())
        gallery.requireView().findViewById<View>(R.id.tvNext)!!.performClick()
        // Next with no photo is refused, and the message is formatted with the cell count 2.
        assertEquals(String.format(app.getString(R.string.gallery_message_select_one), 2), ShadowToast.getTextOfLatestToast())
    }

    /**
     * The app's client keeps the address it was first built for. In the native-graphics sandbox
     * that is one where nothing listens (StartTest's port 9), so every request fails; this
     * sandbox's client belongs to SplashSyncTest's server.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFailedGridRequestIsNotSentAgainAtOnce() {
        val app = RuntimeEnvironment.getApplication()
        // Set before the activity is created, so that is the address the client is built with.
        System.setProperty("collage.server", "http://127.0.0.1:9/")
        SharedPreferenceHelper.setSharedPreferenceString(app, "collageFeaturedLayoutResponse", """{"status":"1","data":[${layout(2, 2, 0)}]}""")
        // The finally block clears the property, so later tests in the same JVM do not inherit
        // this address.
        try {
            // Only create() is called, so the activity stops after onCreate; the assertion below
            // expects the grid request to be started by then.
            val activity = Robolectric.buildActivity(MaterialActivity::class.java).create().get()
            assertTrue(activity.isWorkingCollageLayoutData) // the grid request is on its way
            // Fifty rounds of 20 ms give about one second of wall time for the failure to come
            // back on another thread. Idling the looper then runs whatever that thread posted.
            repeat(50) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertFalse(activity.isWorkingCollageLayoutData) // it failed, and no other is
        } finally {
            System.clearProperty("collage.server")
        }
    }
}

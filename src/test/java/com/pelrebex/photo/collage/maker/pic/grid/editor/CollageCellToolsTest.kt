/*
 * Drives the editor's per-cell tools (swap, flip, rotate, crop, filter, delete) and its Add menu
 * through Robolectric with native graphics, so real pixels can be sampled. Each test opens the
 * editor on the base class's red photo and blue photo in two columns. It selects a cell with a
 * synthetic touch, taps buttons or list rows, and waits on a progress view while it idles the main
 * looper so worker results land. It then checks colours in the collage's bitmap or in the saved
 * file. The per-test setup rewrites the cached layouts, so that deleting a photo or adding one has
 * a layout to move to.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import media.FolderMediaProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The selected cell's tools, the filters and Add (issue 12), on the columns layout: red left, blue right. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageCellToolsTest : CollageEditorTestBase() {
    /**
     * JUnit runs the base class's setUp first, so this write replaces the base's cached layouts.
     * Two photos now get only id 2 (columns, not locked), and there are also layouts for one and
     * three photos.
     */
    @Before
    fun layoutsForOneToThree() {
        // Positions and sizes are fractions of the collage, so this single cell fills it.
        val one = """[{"x":0,"y":0,"width":1,"height":1,"shape":""}]"""
        val two = """[{"x":0,"y":0,"width":0.5,"height":1,"shape":""},{"x":0.5,"y":0,"width":0.5,"height":1,"shape":""}]"""
        // The three-photo layout is a tall left cell beside a right column split into a top and a
        // bottom half. addToGridGivesOneCellMore samples (0.25, 0.5) and (0.75, 0.25) in the first
        // two of these cells.
        val three = """[{"x":0,"y":0,"width":0.5,"height":1,"shape":""},{"x":0.5,"y":0,"width":0.5,"height":0.5,"shape":""},
            {"x":0.5,"y":0.5,"width":0.5,"height":0.5,"shape":""}]"""
        // Groups are keyed by noOfLayouts, which is the photo count. The layout ids are 1, 2 and
        // 4.
        SharedPreferenceHelper.setSharedPreferenceString(context, "collageLayoutResponse", """{"status":"1","data":[
            {"noOfLayouts":1,"layouts":[{"id":1,"subData":$one}]},{"noOfLayouts":2,"layouts":[{"id":2,"subData":$two}]},
            {"noOfLayouts":3,"layouts":[{"id":4,"subData":$three}]}]}""")
    }

    /**
     * x and y are fractions of collageView's size, so on a 1000 px wide view x = 0.25 lands at 250
     * px, inside the left column. DOWN and UP at the same point with no move form a plain tap.
     */
    private fun tapCell(activity: CollageEditorActivity, x: Float, y: Float) {
        val view = activity.collageView
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The event goes straight to the view, so the coordinates are in the view's own space,
            // not the window's.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.width * x, view.height * y, 0))
        }
    }

    /**
     * A holder exists only for a row that has been laid out. Scrolling and idling first keeps the
     * !! from throwing on a row that is off screen.
     */
    private fun tapItem(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** Until the worker that progress stands for has posted its result. */
    private fun settle(progress: View) {
        // Polls every 10 ms for up to 10 s. The do-while idles at least once even when the
        // progress view is not yet visible. On timeout it returns without failing, so a slow
        // worker shows up as a failed assertion afterwards.
        val end = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        } while (progress.visibility == View.VISIBLE && System.currentTimeMillis() < end)
    }

    /**
     * With ok false no Next is tapped, so the pick itself must make the editor act.
     * photoOnPhotoIsAStickerThatTheSavedPictureShows relies on this.
     */
    private fun pickInGallery(activity: CollageEditorActivity, photo: Int, ok: Boolean) {
        val gallery = Utility.getGalleryFragment(activity)!!.requireView()
        val grid = gallery.findViewById<GridView>(R.id.gridView)
        // Position and id are passed the same, as the grid's click listener receives them.
        grid.performItemClick(grid, 0, 0) // the album
        grid.performItemClick(grid, photo, photo.toLong())
        if (ok) tap(gallery.findViewById(R.id.tvNext)!!)
        settle(activity.binding.layProgress.llProgress)
    }

    /**
     * Selecting the left cell shows the cell toolbar. Swap then waits for a target, and tapping
     * the right cell exchanges the two photos and leaves swap mode.
     */
    @Test
    fun swapExchangesTheTwoCellsPhotos() {
        val activity = editor()
        tapCell(activity, 0.25f, 0.5f)
        assertEquals(View.VISIBLE, activity.binding.llBottomCollageSelect.visibility)
        tap(activity.binding.llCollageSwap)
        assertEquals(View.VISIBLE, activity.binding.llSelectSwap.visibility)
        tapCell(activity, 0.75f, 0.5f)
        val picture = activity.collageView.createBitmap()
        assertEquals(Color.BLUE, colourAt(picture, 0.25f, 0.5f))
        assertEquals(Color.RED, colourAt(picture, 0.75f, 0.5f))
        assertEquals(View.GONE, activity.binding.llSelectSwap.visibility)
    }

    @Test
    fun rotateAndFlipTurnTheSelectedPhoto() {
        // Photo 1: red left half, blue right half; the tall cell shows the middle of it.
        val photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // Columns 150 to 299 turn blue: the right half of the 300 × 200 image.
        for (x in 150 until 300) for (y in 0 until 200) photo.setPixel(x, y, Color.BLUE)
        // This overwrites a.png before editor() loads it, so the editor's first photo is this
        // two-colour image.
        File(FolderMediaProvider.root, "a.png").outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = editor()
        tapCell(activity, 0.25f, 0.5f)

        tap(activity.binding.llCollageFlipHorizontal)
        var picture = activity.collageView.createBitmap()
        // After the mirror, the cell's left part shows what was the photo's right (blue), and its
        // right part shows red.
        assertEquals(Color.BLUE, colourAt(picture, 0.15f, 0.5f))
        assertEquals(Color.RED, colourAt(picture, 0.35f, 0.5f))
        tap(activity.binding.llCollageRotate) // clockwise: the left half goes to the top
        picture = activity.collageView.createBitmap()
        assertEquals(Color.BLUE, colourAt(picture, 0.25f, 0.2f))
        assertEquals(Color.RED, colourAt(picture, 0.25f, 0.8f))
        // Following on from the rotation, with blue on top and red below, a vertical flip swaps
        // them back.
        tap(activity.binding.llCollageFlipVertical)
        picture = activity.collageView.createBitmap()
        assertEquals(Color.RED, colourAt(picture, 0.25f, 0.2f))
        assertEquals(Color.BLUE, colourAt(picture, 0.25f, 0.8f))
        assertEquals(Color.BLUE, colourAt(picture, 0.75f, 0.5f)) // the other cell stays
    }

    /**
     * The crop screen is checked through its intent and through the bitmap left in
     * Utility.bitmapCrop. The screen is then built from that same intent, and its result is handed
     * back by hand.
     */
    @Test
    fun cropThroughTheCropScreenGivesTheCellASmallerPhoto() {
        val activity = editor()
        tapCell(activity, 0.25f, 0.5f)
        tap(activity.binding.llCollageCrop)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CropImageActivity::class.java.name, intent.component!!.className)
        // 300 is the red photo's full width, so the crop screen gets the whole photo rather than
        // only the part visible in the cell.
        assertEquals(300, Utility.bitmapCrop!!.width)

        val crop = Robolectric.buildActivity(CropImageActivity::class.java, intent).setup().get()
        tap(crop.findViewById(R.id.ivDone)!!)
        assertTrue(crop.isFinishing)
        // Robolectric does not route results between activities, so the crop's result code is
        // delivered with null data. The narrower bitmap checked next therefore reaches the editor
        // without result extras.
        shadowOf(activity).receiveResult(intent, shadowOf(crop).resultCode, null)
        assertTrue(activity.bitmapList[0].width < 300)
        assertEquals(Color.RED, colourAt(activity.collageView.createBitmap(), 0.25f, 0.5f))
    }

    /**
     * Opening the filter from the cell tools leaves "0" in the panel's tag. The same list row then
     * filters only the selected cell, while the bottom menu's Filter applies it to both cells.
     */
    @Test
    fun aFilterChangesTheSelectedCellAndTheMenusFilterEveryCell() {
        val activity = editor()
        val before = activity.collageView.createBitmap()
        tapCell(activity, 0.25f, 0.5f)
        tap(activity.binding.llCollageFilter)
        settle(activity.binding.pbCollageSelectFilter)
        assertEquals("0", activity.binding.llCollageSelectFilter.tag)
        tapItem(activity.binding.rcCollageSelectFilter, 1)
        var picture = activity.collageView.createBitmap()
        // (50, 100) lies in the left column and (width − 50, 100) in the right one whenever the
        // picture is wider than 100 px.
        assertNotEquals(before.getPixel(50, 100), picture.getPixel(50, 100))
        assertEquals(before.getPixel(before.width - 50, 100), picture.getPixel(picture.width - 50, 100))

        // Done closes the per-cell panel before the menu reopens it for every cell.
        tap(activity.binding.ivCollageSelectFilterDone)
        tapItem(activity.binding.rcBottom, 4) // Filter
        settle(activity.binding.pbCollageSelectFilter)
        tapItem(activity.binding.rcCollageSelectFilter, 1)
        picture = activity.collageView.createBitmap()
        assertNotEquals(before.getPixel(50, 100), picture.getPixel(50, 100))
        assertNotEquals(before.getPixel(before.width - 50, 100), picture.getPixel(picture.width - 50, 100))
        // The first is the original.
        tapItem(activity.binding.rcCollageSelectFilter, 0)
        // Row 0 restores the left cell's pixel to its colour before any filter.
        assertEquals(before.getPixel(50, 100), activity.collageView.createBitmap().getPixel(50, 100))
    }

    /**
     * Deleting after the dialog's Yes runs on a worker, so the test waits on the main progress
     * view. The collage should then fall back to the one-photo layout set up above.
     */
    @Test
    fun deleteLeavesTheOtherPhotoInALayoutForOne() {
        val activity = editor()
        tapCell(activity, 0.25f, 0.5f)
        tap(activity.binding.llCollageDelete)
        val dialog = ShadowDialog.getLatestDialog()
        tap(dialog.findViewById(R.id.tvYes)!!)
        settle(activity.binding.layProgress.llProgress)
        assertEquals(1, activity.bitmapList.size)
        // selectedPosition indexes arrayListLayout, so its one-cell subData shows the list now
        // holds the one-photo layouts.
        assertEquals(1, activity.arrayListLayout[activity.layoutAdapter.selectedPosition].subData!!.size)
        val picture = activity.collageView.createBitmap()
        assertEquals(Color.BLUE, colourAt(picture, 0.1f, 0.5f))
        assertEquals(Color.BLUE, colourAt(picture, 0.9f, 0.5f))
        // With one photo left, the delete tool is hidden.
        assertEquals(View.GONE, activity.binding.llCollageDelete.visibility)
    }

    @Test
    fun addToGridGivesOneCellMore() {
        val activity = editor()
        // Bottom row 8 opens the Add card, per the inline label.
        tapItem(activity.binding.rcBottom, 8) // Add
        assertEquals(View.VISIBLE, activity.binding.cvAdd.visibility)
        tap(activity.binding.llAddToGrid)
        // Idling lets the gallery fragment be added before Utility.getGalleryFragment looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        pickInGallery(activity, 0, true)
        // Three bitmaps and the three-cell layout: red keeps the tall left cell and blue moves to
        // the top right.
        assertEquals(3, activity.bitmapList.size)
        assertEquals(3, activity.arrayListLayout[activity.layoutAdapter.selectedPosition].subData!!.size)
        val picture = activity.collageView.createBitmap()
        assertEquals(Color.RED, colourAt(picture, 0.25f, 0.5f))
        assertEquals(Color.BLUE, colourAt(picture, 0.75f, 0.25f))
    }

    @Test
    fun photoOnPhotoIsAStickerThatTheSavedPictureShows() {
        val activity = editor()
        tapItem(activity.binding.rcBottom, 8) // Add
        // Photo on photo adds the pick as a sticker instead of a cell, so bitmapList is not
        // checked.
        tap(activity.binding.llAddPhotoOnPhoto)
        shadowOf(Looper.getMainLooper()).idle()
        pickInGallery(activity, 0, false)
        assertEquals(1, activity.binding.stickerView.stickers.size)

        tap(activity.binding.tvSave)
        // The preview intent's "path" extra names the file Save wrote.
        val saved = BitmapFactory.decodeFile(shadowOf(activity).nextStartedActivity.getStringExtra("path"))
        // The sticker in the middle covers the two cells' edge with one photo.
        assertEquals(colourAt(saved, 0.4f, 0.5f), colourAt(saved, 0.6f, 0.5f))
        assertEquals(Color.RED, colourAt(saved, 0.1f, 0.5f))
        assertEquals(Color.BLUE, colourAt(saved, 0.9f, 0.5f))
    }
}

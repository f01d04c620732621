/*
 * Renders CollageView off-screen with native graphics at 400×300 and reads pixels from
 * createBitmap. Cells are fractions of the view, so a cell (0.5, 0, 0.5, 1) covers x 200 to 400
 * over the full height. The tests cover spacing and background colour, a shape mask read from app
 * files, blur mode filling the space, tap selection, swapping and replacing photos, and Java
 * serialization of a layout.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.collagelib

import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutSubData
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageViewTest {
    private val context = RuntimeEnvironment.getApplication()
    private val view = CollageView(context)
    private val red = solid(Color.RED)
    private val green = solid(Color.GREEN)
    private val blue = solid(Color.BLUE)
    /**
     * The same list is given to setBitmaps; the swap test checks that it is reordered in place.
     */
    private val photos = arrayListOf(red, green, blue)

    /**
     * A 60×40 bitmap of one colour, so any pixel drawn from it has that colour.
     */
    private fun solid(color: Int) = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /**
     * Builds one cell; the default shape "" gives a cell with no mask.
     */
    private fun cell(x: Float, y: Float, w: Float, h: Float, shape: String = "") = LayoutSubData().also {
        it.x = x; it.y = y; it.width = w; it.height = h; it.shape = shape
    }

    private fun layout(vararg cells: LayoutSubData) = LayoutData().also { it.subData = cells.toList() }

    private fun laidOut(): CollageView {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 400, 300)
        return view
    }

    @Test
    fun twoAndThreePhotoLayoutsFillTheirCellsWithSpaceAndBackgroundBetween() {
        // Cell 1's mask keeps only its left half.
        val mask = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        // The left 10 of 20 columns are opaque black, and the right half stays transparent.
        for (x in 0 until 10) for (y in 0 until 20) mask.setPixel(x, y, Color.BLACK)
        // The mask is stored as half.png, the file name that cell 1's shape URL ends with. The
        // test expects the view to use this stored file.
        File(context.filesDir, "CollageLayout/collageLayoutShape").mkdirs()
        File(context.filesDir, "CollageLayout/collageLayoutShape/half.png").outputStream().use {
            mask.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        view.layouts = listOf(
            layout(cell(0f, 0f, 0.5f, 1f), cell(0.5f, 0f, 0.5f, 1f, "http://127.0.0.1/s/half.png")),
            layout(cell(0f, 0f, 0.5f, 1f), cell(0.5f, 0f, 0.5f, 0.5f), cell(0.5f, 0.5f, 0.5f, 0.5f))
        )
        view.setBitmaps(photos)
        // The 20-pixel space is set after layout.
        laidOut().space = 20f
        view.setBgColor(Color.WHITE)

        view.showLayout(0)
        var bitmap = view.createBitmap()
        // (100, 150) is the middle of cell 0, which spans x 0 to 200.
        assertEquals(Color.RED, bitmap.getPixel(100, 150))
        // x 250 lies in the left half of cell 1 (x 200 to 300), which the mask keeps; x 350 lies
        // in the half the mask removes.
        assertEquals(Color.GREEN, bitmap.getPixel(250, 150))
        assertEquals(Color.WHITE, bitmap.getPixel(350, 150)) // masked off
        // x 200 is the border between the two cells, so it falls inside the space.
        assertEquals(Color.WHITE, bitmap.getPixel(200, 150)) // the space between the cells
        assertEquals(Color.WHITE, bitmap.getPixel(5, 150)) // and round them

        view.showLayout(1)
        view.displayMode = CollageView.DISPLAY_BLUR
        // Blur mode with a yellow bitmap given as the blurred image for index 0.
        view.setBlurredBitmap(0, false, solid(Color.YELLOW))
        bitmap = view.createBitmap()
        assertEquals(Color.RED, bitmap.getPixel(100, 150))
        // In layout 1, cell 1 covers y 0 to 150 and cell 2 covers y 150 to 300 on the right, so y
        // 150 is their shared border.
        assertEquals(Color.GREEN, bitmap.getPixel(300, 70))
        assertEquals(Color.BLUE, bitmap.getPixel(300, 230))
        assertEquals(Color.YELLOW, bitmap.getPixel(300, 150)) // the blurred photo shows in the space
    }

    @Test
    fun aTapSelectsTheCellUnderItAndSwapMovesThePhotos() {
        view.layouts = listOf(layout(cell(0f, 0f, 0.5f, 1f), cell(0.5f, 0f, 0.5f, 0.5f), cell(0.5f, 0.5f, 0.5f, 0.5f)))
        view.setBitmaps(photos)
        laidOut().showLayout(0)
        // -2 matches neither a cell index nor -1, so the check shows the listener really ran.
        var tapped = -2
        view.onCellSelectListener = CollageView.OnCellSelectListener { tapped = it }

        // A down and an up at the same point 50 ms apart form a tap at (300, 230), inside cell 2.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 230f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 300f, 230f, 0))
        assertEquals(2, tapped)
        assertEquals(2, view.selectedShapeIndex)

        // After the swap, blue (photo 0 was red) shows in cell 0 and red shows in cell 2.
        view.swap(0, 2)
        val bitmap = view.createBitmap()
        assertEquals(Color.BLUE, bitmap.getPixel(100, 150))
        assertEquals(Color.RED, bitmap.getPixel(300, 230))
        // The editor's own photo list follows, so filters start from the right photo.
        assertSame(blue, photos[0])

        // Replaces the photo of the selected cell 2. The shared list keeps red at index 2, as
        // checked below.
        view.replaceSelectedBitmap(solid(Color.CYAN))
        assertEquals(Color.CYAN, view.createBitmap().getPixel(300, 230))
        assertSame(red, photos[2])
    }

    @Test
    fun aLayoutWithItsCellsSerializes() {
        // writeObject throws NotSerializableException if any object it reaches is not
        // serializable; with no assertion, the test passes unless that happens.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(layout(cell(0f, 0f, 1f, 1f)))
    }
}

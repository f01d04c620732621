/*
 * Puts StickerView in an exact 400×400 layout with one 200×100 bitmap sticker, which @Before adds
 * at 100×50 in the centre with nothing selected. Touches are built with explicit pointer arrays
 * and sent through dispatchTouchEvent, so the tests can read whether the view consumed them. Each
 * event's time advances by 50 ms from the shared counter, which sets the spacing the double-tap
 * test sees. Results are read from the sticker's mapped bound, centre, scale and angle. The last
 * tests draw a DrawableStickerElement into a bitmap and check StickerUtils.resizeBitmap.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StickerViewTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme)
    private val view = StickerView(context)
    private lateinit var sticker: DrawableSticker
    /**
     * Every event moves this clock on by 50 ms, so gaps between taps come from the number of
     * events sent.
     */
    private var time = 0L

    @Before
    fun addSticker() {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 400, 400)
        // As the clip-art list adds one: 200x100 content shown at 100x50, centred.
        sticker = DrawableSticker(BitmapDrawable(context.resources, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)))
        // Shown size then content size: the sticker is 100×50 on screen, so its bound runs from
        // 150,175 to 250,225.
        view.addSticker(sticker, 100, 50, 200, 100)
        view.deselectAll()
    }

    /**
     * Points come as x,y pairs; pointer ids run 0 to count-1.
     */
    private fun touch(action: Int, vararg points: Float): Boolean {
        val count = points.size / 2
        val props = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(count) { MotionEvent.PointerCoords().apply { x = points[it * 2]; y = points[it * 2 + 1] } }
        time += 50
        val event = MotionEvent.obtain(0, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        return view.dispatchTouchEvent(event)
    }

    private fun drag(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY)
        touch(MotionEvent.ACTION_MOVE, toX, toY)
        touch(MotionEvent.ACTION_UP, toX, toY)
    }

    private fun assertCenter(x: Float, y: Float) {
        val center: PointF = sticker.mappedCenterPoint
        assertEquals(x, center.x, 0.01f)
        assertEquals(y, center.y, 0.01f)
    }

    @Test
    fun addedStickerIsCentredAtTheAskedSizeAndATouchSelectsOrDeselectsIt() {
        assertEquals(listOf<Sticker>(sticker), view.stickers)
        val bound = sticker.mappedBound
        assertEquals(150f, bound.left, 0.01f)
        assertEquals(225f, bound.bottom, 0.01f)

        // A touch beside every sticker is left to the views below.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 20f, 20f))
        assertNull(view.currentSticker)
        assertTrue(touch(MotionEvent.ACTION_DOWN, 200f, 200f))
        assertSame(sticker, view.currentSticker)
        touch(MotionEvent.ACTION_UP, 200f, 200f)
        // A down away from the sticker also clears the selection.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 390f, 390f))
        assertNull(view.currentSticker)
    }

    @Test
    fun oneFingerMovesItAndTwoFingersScaleAndRotateIt() {
        // The drag moves the centre by the finger's 50,60 offset, from 200,200 to 250,260.
        drag(200f, 200f, 250f, 260f)
        assertCenter(250f, 260f)

        // Fingers at 230,260 and 270,260 are 40 apart horizontally. The move puts them at 250,220
        // and 250,300: 80 apart and vertical. The scale goes from 0.5 to 1, the angle to 90°, and
        // the centre stays at their midpoint.
        touch(MotionEvent.ACTION_DOWN, 230f, 260f)
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 230f, 260f, 270f, 260f)
        // Twice as far apart and turned a quarter clockwise.
        touch(MotionEvent.ACTION_MOVE, 250f, 220f, 250f, 300f)
        assertEquals(1f, sticker.currentScale, 0.01f)
        assertEquals(90f, sticker.currentAngle, 0.01f)
        assertCenter(250f, 260f)
    }

    @Test
    fun cornerIconsRotateResizeFlipAndDelete() {
        var deleted: Sticker? = null
        view.onStickerOperationListener = object : StickerView.OnStickerOperationListener {
            override fun onStickerDeleted(sticker: Sticker) {
                deleted = sticker
            }
        }
        // The tap selects the sticker so its corner icons take touches.
        touch(MotionEvent.ACTION_DOWN, 200f, 200f)
        touch(MotionEvent.ACTION_UP, 200f, 200f)

        // Rotation (right top, 50,-25 from the centre) swept a quarter turn about the centre.
        drag(250f, 175f, 225f, 250f)
        assertEquals(90f, sticker.currentAngle, 0.01f)
        assertEquals(0.5f, sticker.currentScale, 0.01f)

        // Corners move with the sticker: after the turn the resize corner (right bottom) is at 175,250.
        drag(175f, 250f, 150f, 300f)
        assertEquals(1f, sticker.currentScale, 0.01f)
        assertCenter(200f, 200f)

        val flip = sticker.mappedBoundPoints
        // A tap in place on points 4,5 of the mapped bound hits the flip icon; the flip leaves the
        // centre where it was.
        drag(flip[4], flip[5], flip[4], flip[5])
        assertTrue(sticker.isFlippedHorizontally)
        assertCenter(200f, 200f)

        val close = sticker.mappedBoundPoints
        // A tap on points 0,1 hits the delete icon; the listener gets the removed sticker and the
        // selection clears.
        drag(close[0], close[1], close[0], close[1])
        assertTrue(view.stickers.isEmpty())
        assertSame(sticker, deleted)
        assertNull(view.currentSticker)
    }

    @Test
    fun aSecondTapSoonAfterIsADoubleTapAndLayersMove() {
        var doubleTapped: Sticker? = null
        view.onStickerOperationListener = object : StickerView.OnStickerOperationListener {
            override fun onStickerDoubleTapped(sticker: Sticker) {
                doubleTapped = sticker
            }
        }
        // The second tap's down comes 50 ms after the first tap's up, which is close enough to
        // count as a double tap.
        drag(200f, 200f, 200f, 200f)
        assertNull(doubleTapped)
        drag(200f, 200f, 200f, 200f)
        assertSame(sticker, doubleTapped)

        val top = DrawableSticker(BitmapDrawable(context.resources, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)))
        view.addSticker(top, 100, 50, 200, 100)
        // The top sticker gets the touch; sent backward, the one now on top does.
        drag(200f, 200f, 200f, 200f)
        assertSame(top, view.currentSticker)
        view.sendBackward()
        // The list runs back to front: after sendBackward the first sticker is last, so it is on
        // top and takes the next touch.
        assertEquals(listOf<Sticker>(top, sticker), view.stickers)
        drag(200f, 200f, 200f, 200f)
        assertSame(sticker, view.currentSticker)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anElementStickerShowsItsDrawableAtTheStickerSize() {
        fun square(color: Int) = GradientDrawable().apply { setColor(color); setSize(10, 10) }
        fun shown(element: DrawableStickerElement) =
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).also { element.draw(Canvas(it)) }
        // With no size given the element draws at the drawable's own 10×10, so pixel 5,5 is red.
        assertEquals(Color.RED, shown(DrawableStickerElement(square(Color.RED))).getPixel(5, 5))
        // With a 40×40 size the drawable is stretched, so pixel 30,30 is covered; setDrawable
        // returns the element, so it can be drawn straight away.
        val element = DrawableStickerElement(square(Color.RED), 40, 40, "")
        assertEquals(Color.RED, shown(element).getPixel(30, 30))
        assertEquals(Color.BLUE, shown(element.setDrawable(square(Color.BLUE))).getPixel(30, 30))
    }

    @Test
    fun resizeFitsATallBitmapInsideTheBox() {
        val resized = StickerUtils.resizeBitmap(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888), 50, 50)
        // 100×200 fitted into 50×50 scales by 0.25 to 25×50, keeping the aspect ratio.
        assertEquals(listOf(25, 50), listOf(resized.width, resized.height))
    }
}

/*
 * Drives DrawView with synthetic touches under native graphics and checks that undo and redo bring
 * back earlier stroke states. Each finished stroke has its step written as IMG_<n>.png in
 * fileStoreStep on a background thread, so stroke() waits for that file before going on. An undo
 * or redo loads a step on a thread and hands it to the view through the main looper, so settle()
 * sleeps and idles that looper in turn. painted() samples resultBitmap at x=40 to tell whether a
 * stroke is shown.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = DrawView(activity)

    /**
     * Single-pointer event with down time 0, sent straight to the view's touch handler.
     */
    private fun touch(action: Int, x: Float, y: Float) =
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))

    /** A brush stroke across the view at height y; the step it stores is written on a thread. */
    private fun stroke(y: Float, step: Int) {
        touch(MotionEvent.ACTION_DOWN, 10f, y)
        touch(MotionEvent.ACTION_MOVE, 50f, y)
        touch(MotionEvent.ACTION_MOVE, 90f, y)
        // Draws the view once before the up, as the screen would during a stroke.
        view.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
        touch(MotionEvent.ACTION_UP, 90f, y)
        val file = File(view.fileStoreStep, "IMG_$step.png")
        // Waits up to 100 × 20 ms = 2 s for a non-empty file, and then 200 ms more, since a
        // non-empty file may still be being written.
        repeat(100) { if (!file.exists() || file.length() == 0L) Thread.sleep(20) }
        Thread.sleep(200)
    }

    /** Lets the step loaded on a thread reach the view through the main looper. */
    private fun settle() = repeat(15) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    private fun painted(y: Int) = Color.alpha(view.resultBitmap.getPixel(40, y)) != 0

    @Test
    fun undoAndRedoStepThroughTheStrokes() {
        view.setSize(100, 100)
        view.mode = DrawView.EraseMode.BRUSH
        view.setDrawColor(Color.RED)
        stroke(30f, 0)
        stroke(70f, 1)
        assertTrue(painted(30) && painted(70))

        assertTrue(view.undo())
        settle()
        assertTrue(painted(30))
        assertFalse(painted(70))

        assertTrue(view.redo())
        settle()
        assertTrue(painted(30) && painted(70))

        view.undo()
        settle()
        view.undo()
        settle()
        assertFalse(painted(30) || painted(70))
        // After two undos no step is left: undo returns false and the redo list holds both
        // strokes.
        assertFalse(view.undo())
        assertEquals(2, view.arrayListRedo.size)
    }

    @Test
    fun aStepKeepsItsOwnStateAndOnlyTheLastUndoOrRedoShows() {
        view.setSize(1000, 1000) // a big step: its PNG is still being written when the next stroke starts
        view.mode = DrawView.EraseMode.BRUSH
        touch(MotionEvent.ACTION_DOWN, 10f, 30f)
        touch(MotionEvent.ACTION_MOVE, 90f, 30f)
        view.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
        // No wait here, so step 0 is still being written when the stroke at 900 begins.
        touch(MotionEvent.ACTION_UP, 90f, 30f)
        stroke(900f, 1)
        view.undo()
        settle()
        // Undo shows the first stroke alone even though its PNG was finished late.
        assertTrue(painted(30))
        assertFalse(painted(900))

        // Both loads land after the blank that the last undo paints at once
        view.redo()
        view.undo()
        view.undo()
        settle()
        assertFalse(painted(30) || painted(900))
    }
}

/*
 * Checks the layers above the photos in the editor: a sticker downloaded from a local
 * ContentServer, a styled text sticker, a drawn stroke with undo and redo, and the free-style
 * (scrapbook) mode. Free-style tests start from three photos placed as stickers, then tap, delete,
 * change the ratio or cascade them. The helpers form a chain. row scrolls to and taps a list item,
 * and until idles the looper with advancing time until a condition holds, failing otherwise. saved
 * taps Save and decodes the file handed to the preview, and near compares colours within a
 * tolerance that allows for anti-aliasing and compression. The small-screen qualifier fixes the
 * sizes that layout and touch coordinates depend on.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.SharedPreferenceHelper
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.DrawableSticker
import media.FolderMediaProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.ContentServer
import java.io.File
import java.time.Duration
import kotlin.math.abs

/**
 * The editor's layers over the photos: clip-art and text stickers, drawing; free style and cascade.
 * On a phone's screen, where the draw panel leaves the canvas its size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageEditorLayersTest : CollageEditorTestBase() {
    /** Runs the main looper with frames until done holds (the app's threads post back to it). */
    private fun until(done: () -> Boolean) {
        // Unlike settle in the cell-tool tests, idleFor advances the looper's clock, so delayed
        // posts run too. The closing assert makes a 10 s timeout fail the test.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(done())
    }

    /**
     * The 50 ms idles before and after the tap let delayed layout and the click's follow-up work
     * run.
     */
    private fun row(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Save starts the preview, and its "path" extra is the written picture.
     */
    private fun saved(activity: CollageEditorActivity): Bitmap {
        tap(activity.binding.tvSave)
        return BitmapFactory.decodeFile(shadowOf(activity).nextStartedActivity.getStringExtra("path"))
    }

    /**
     * Each channel must differ by less than 40. For example (230, 20, 10) is near red (255, 0, 0)
     * at 25, 20, 10, but (200, 0, 0) is not, at 55.
     */
    private fun near(expected: Int, actual: Int) =
        abs(Color.red(expected) - Color.red(actual)) < 40 && abs(Color.green(expected) - Color.green(actual)) < 40 &&
            abs(Color.blue(expected) - Color.blue(actual)) < 40

    /** Free style from the red, blue and a green photo, with the cached free-style layout for three. */
    private fun freeStyle(): CollageEditorActivity {
        // A green c.png joins the red and blue photos in the media folder, and the intent asks for
        // ids 1, 2 and 3.
        val green = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        File(FolderMediaProvider.root, "c.png").outputStream().use { green.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Three 0.4 × 0.4 squares: the first spans 0.05–0.45 on both axes, the second sits to its
        // right, and the third is centred below at x 0.3–0.7, y 0.55–0.95.
        val cells = listOf("0.05,0.05", "0.55,0.05", "0.3,0.55").joinToString(",") {
            val (x, y) = it.split(',')
            """{"x":$x,"y":$y,"width":0.4,"height":0.4}"""
        }
        SharedPreferenceHelper.setSharedPreferenceString(context, "freeStyleLayoutResponse",
            """{"status":"1","data":[{"noOfLayouts":3,"layouts":[{"id":103,"subData":[$cells]}]}]}""")
        // is_scrap_book true opens free style; unlike editor(), no orientation or shape extras are
        // sent.
        val intent = Intent(context, CollageEditorActivity::class.java)
            .putExtra("photo_id_list", longArrayOf(1, 2, 3))
            .putExtra("is_scrap_book", true)
        val activity = Robolectric.buildActivity(CollageEditorActivity::class.java, intent).setup().get()
        // One sticker per photo shows loading finished.
        until { activity.binding.stickerViewFreeStyle.stickers.size == 3 }
        return activity
    }

    @Test
    fun aServerStickerDownloadsOntoTheCollageAndIntoTheSavedPicture() {
        // Port 0 lets the server choose a free port, which start returns, and the URLs point at
        // that loopback address.
        val server = ContentServer()
        val files = "http://127.0.0.1:${server.start(0)}/files/"
        try {
            // One category, "Shapes", holding one sticker with imageId 11, both served from the
            // local server.
            SharedPreferenceHelper.setSharedPreferenceString(context, "stickerResponse", """{"category":[{"categoryId":"1",
                "categoryName":"Shapes","catThumb":"${files}sticker_1_thumb.png",
                "stickersList":[{"imageId":"11","image":"${files}sticker_1_1.png"}]}]}""")
            val activity = editor()
            // Bottom row 5 opens the sticker categories, from which category 0 and then its only
            // sticker are tapped.
            row(activity.binding.rcBottom, 5)
            row(activity.binding.rcStickerCategoryBottom, 0)
            assertEquals("Shapes", activity.binding.tvImageStickerSubCategory.text.toString())
            row(activity.binding.rcStickerSubCategoryBottom, 0)
            until { activity.binding.stickerView.stickers.size == 1 }

            // The sticker (a shape in a colour of its own) in the middle of the picture.
            val sticker = BitmapFactory.decodeFile(Utility.getStickerFilePath(context, "Sticker", "11.png"))
            val colour = sticker.getPixel(sticker.width / 2, sticker.height / 2)
            // The colour must be neither red nor blue, so that matching it at the saved picture's
            // centre, on the border between the two cells, can only come from the sticker.
            assertFalse(near(Color.RED, colour) || near(Color.BLUE, colour))
            val picture = saved(activity)
            assertTrue(near(colour, picture.getPixel(picture.width / 2, picture.height / 2)))
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop()
        }
    }

    @Test
    fun aTypedTextIsDrawnInTheColourStrokeAndAlignmentSetAndBackClosesTheInput() {
        // Row 6 opens text input. "WWWWWW\nI" puts a wide first line over a narrow one, so the
        // alignment can be seen in the pixels.
        val activity = editor()
        val b = activity.binding
        row(b.rcBottom, 6)
        b.etInputText.setText("WWWWWW\nI")
        tap(b.ivInputTextDone)
        assertEquals(View.GONE, b.llInputText.visibility)
        // A new text sticker starts black.
        val text = activity.textSticker!!
        assertEquals(Color.BLACK, text.textColor)
        row(b.rcAddTextColor, 5)
        // The test selects tabs 3, 6 and 7 before the stroke colours, the alignment and the
        // opacity seek bar respectively.
        row(b.rcTextStickerTab, 3)
        row(b.rcAddTextStrokeColor, 4)
        row(b.rcTextStickerTab, 6)
        tap(b.llAddTextAlignRight)

        // These are what the test expects from text colour row 5 and stroke colour row 4.
        val fill = Color.parseColor("#8E24AA")
        val stroke = Color.parseColor("#D81B60")
        row(b.rcTextStickerTab, 7)
        // Setting progress directly fires the listener, and the alpha check below shows 200 maps
        // to alpha 200.
        b.sbAddTextOpacity.progress = 200
        // Deselecting keeps the selection frame and icons off the sampled pixels.
        b.stickerView.deselectAll()
        val drawn = Bitmap.createBitmap(b.stickerView.width, b.stickerView.height, Bitmap.Config.ARGB_8888)
        b.stickerView.draw(Canvas(drawn))
        assertEquals(200, text.alpha)
        val bound = text.mappedBound
        // Every pixel inside the sticker's mapped bounds is kept with its x and y.
        val pixels = (bound.left.toInt() until bound.right.toInt()).flatMap { x ->
            (bound.top.toInt() until bound.bottom.toInt()).map { y -> Triple(x, y, drawn.getPixel(x, y)) }
        }
        assertTrue(pixels.count { near(fill, it.third) } > 20)
        assertTrue(pixels.count { near(stroke, it.third) } > 20)
        // The short second line ends where the long first one does: at the right.
        val secondLine = pixels.filter { it.second > bound.centerY() + bound.height() / 8 && Color.alpha(it.third) > 128 }
        assertTrue(secondLine.isNotEmpty() && secondLine.minOf { it.first } > bound.left + bound.width() * 0.7f)

        // Reopening the input and pressing back must close it without the discard dialog. One
        // sticker remains, so reopening added none.
        row(b.rcBottom, 6)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, b.llInputText.visibility)
        assertFalse(activity.isFinishing)
        assertEquals(1, b.stickerView.stickers.size)
    }

    @Test
    fun aStrokeIsUndoneRedoneAndSavedOverTheCollage() {
        val activity = editor()
        val b = activity.binding
        // Row 7 opens drawing in the grid editor, and colour 2 is what the final near-black check
        // expects.
        row(b.rcBottom, 7)
        row(b.rcDrawColor, 2)
        val view = activity.drawView
        // Window coordinates let the events travel from the decor view, as real touches do.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val y = at[1] + view.height / 2f
        val start = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            // A frame between the moves, as the display draws one.
            if (action == MotionEvent.ACTION_UP) activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
            // i = 0, 1, 2, 3 gives x at 0.1, 0.5, 0.9 and 0.9 of the view's width, so the stroke
            // crosses the centre. Event times are 20 ms apart.
            val x = at[0] + view.width * (0.1f + 0.4f * minOf(i, 2))
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20L, action, x, y, 0))
        }
        // Only the stroke can make the centre of the transparent result bitmap opaque.
        fun painted() = Color.alpha(view.resultBitmap.getPixel(view.width / 2, view.height / 2)) != 0
        assertTrue(painted())
        val step = File(view.fileStoreStep, "IMG_0.png")
        // Each finished stroke is stored as a step file. A non-empty file may still be being
        // written, so the pause leaves time before undo and redo run.
        until { step.length() > 0 }
        Thread.sleep(200)

        tap(b.ivUndo)
        until { !painted() }
        tap(b.ivRedo)
        until { painted() }
        // Done keeps the stroke, and the saved centre, on the cells' border, turns near black.
        tap(b.ivDrawSubDone)
        val middle = saved(activity).let { it.getPixel(it.width / 2, it.height / 2) }
        assertTrue(near(Color.BLACK, middle))
    }

    @Test
    fun freeStyleFromThreePhotosPlacesThemInTheirCellsAndSavesThem() {
        // The free-style canvas must be visible and, drawn as part of rlCollageView, show red a
        // quarter of the way in, inside the first square.
        val activity = freeStyle()
        val canvas = activity.binding.flFreeStyle
        assertEquals(View.VISIBLE, canvas.visibility)
        // On screen too: no layer of the grid covers the free-style canvas.
        val screen = Bitmap.createBitmap(activity.binding.rlCollageView.width, activity.binding.rlCollageView.height, Bitmap.Config.ARGB_8888)
        activity.binding.rlCollageView.draw(Canvas(screen))
        assertTrue(near(Color.RED, screen.getPixel(canvas.left + canvas.width / 4, canvas.top + canvas.height / 4)))
        val picture = saved(activity)
        // Each sample sits in one square: (0.25, 0.25) in the first, (0.75, 0.25) in the second,
        // (0.5, 0.75) in the third.
        assertEquals(Color.RED, colourAt(picture, 0.25f, 0.25f))
        assertEquals(Color.BLUE, colourAt(picture, 0.75f, 0.25f))
        assertTrue(near(Color.GREEN, colourAt(picture, 0.5f, 0.75f)))
        // y 0.02 lies above every square, since they start at 0.05, so the background shows there.
        assertTrue(near(Color.WHITE, colourAt(picture, 0.5f, 0.02f)))
    }

    @Test
    fun aFreeStylePhotoTappedOpensItsToolsAndDeleteRemovesIt() {
        // A touch at a quarter of the canvas hits the red photo's square. The tools open with swap
        // hidden, and delete with Yes removes that photo.
        val activity = freeStyle()
        val canvas = activity.binding.stickerViewFreeStyle
        val at = IntArray(2).also { canvas.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + canvas.width * 0.25f, at[1] + canvas.height * 0.25f, 0))
        }
        assertEquals(View.VISIBLE, activity.binding.llBottomCollageSelect.visibility)
        assertEquals(View.GONE, activity.binding.llCollageSwap.visibility)
        tap(activity.binding.llCollageDelete)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvYes)!!)
        assertEquals(2, canvas.stickers.size)
        // Each remaining sticker's corner pixel is checked, so neither may be the red photo.
        assertFalse(canvas.stickers.any { near(Color.RED, (it as DrawableSticker).bitmap!!.getPixel(0, 0)) })
    }

    @Test
    fun aRatioChangeInFreeStyleKeepsEachPhotosRelativePlace() {
        // A place is a sticker's first mapped corner as a fraction of the canvas, taken before and
        // after the sticker view's ratio becomes 2:1.
        val activity = freeStyle()
        val canvas = activity.binding.stickerViewFreeStyle
        fun places() = canvas.stickers.map { it.mappedBoundPoints.let { p -> p[0] / canvas.width to p[1] / canvas.height } }
        val before = places()
        (activity.binding.stickerView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "2:1"
        activity.binding.stickerView.requestLayout()
        // The free-style canvas follows stickerView's new ratio, so the test waits until its width
        // is twice its height within 1 px.
        until { abs(canvas.width - 2 * canvas.height) <= 1 }
        places().zip(before).forEach { (after, was) ->
            assertEquals(was.first, after.first, 0.01f)
            assertEquals(was.second, after.second, 0.01f)
        }
    }

    @Test
    fun cascadeStacksThePhotosFromTheTopLeftAndBlursThoseUnderTheTop() {
        val activity = freeStyle()
        val canvas = activity.binding.stickerViewFreeStyle
        row(activity.binding.rcBottom, 7)
        assertEquals(View.VISIBLE, activity.binding.llCascadeSub.visibility)
        // Halfway: the three photos a quarter of the other half apart.
        canvas.stickers.forEachIndexed { i, sticker ->
            assertEquals(0.125f * i, sticker.mappedBoundPoints[0] / canvas.width, 0.01f)
            assertEquals(0.125f * i, sticker.mappedBoundPoints[1] / canvas.height, 0.01f)
        }
        // A blur of 20 replaces the bitmaps of the first two stickers and leaves the last, the top
        // one, as its kept copy.
        activity.binding.sbCascadeBlur.progress = 20
        val photos = canvas.stickers.map { it as DrawableSticker }
        // bitmapCopy holds the unblurred image, and identity (not pixels) shows whether a sticker
        // was blurred.
        assertNotSame(photos[0].bitmapCopy, photos[0].bitmap)
        assertNotSame(photos[1].bitmapCopy, photos[1].bitmap)
        assertSame(photos[2].bitmapCopy, photos[2].bitmap)
    }
}

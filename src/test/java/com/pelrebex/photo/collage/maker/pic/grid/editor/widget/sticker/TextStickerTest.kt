/*
 * Renders TextSticker objects under native graphics into bitmaps sized to the sticker's own width
 * and height. It checks what each effect adds by counting pixels close to a colour. Plain black
 * text has none of the red, blue or green used by the stroke, shadow and base box, so any of those
 * colours found later comes from the effect that was set. A second test finds where the ink of a
 * short first line sits across the width to check the three alignments.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextStickerTest {
    private fun sticker(text: String = "Hello") = TextSticker(RuntimeEnvironment.getApplication()).apply {
        this.text = text
        setColor(Color.BLACK, 1)
    }

    private fun render(sticker: TextSticker): Bitmap {
        // The bitmap takes the sticker's current size, so an effect that widens the sticker widens
        // the render too.
        val bitmap = Bitmap.createBitmap(sticker.width, sticker.height, Bitmap.Config.ARGB_8888)
        sticker.draw(Canvas(bitmap))
        return bitmap
    }

    // Pixels near the colour: mostly its hue, little of the others.
    private fun count(bitmap: Bitmap, color: Int): Int {
        var n = 0
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            val p = bitmap.getPixel(x, y)
            // Alpha over 128 and each channel within 60 of the target let anti-aliased edge pixels
            // still count.
            if (Color.alpha(p) > 128 && Math.abs(Color.red(p) - Color.red(color)) < 60 &&
                Math.abs(Color.green(p) - Color.green(color)) < 60 && Math.abs(Color.blue(p) - Color.blue(color)) < 60
            ) n++
        }
        return n
    }

    @Test
    fun strokeShadowAndBaseBoxEachAddTheirColourToWhatIsDrawn() {
        val plain = render(sticker())
        assertTrue(count(plain, Color.BLACK) > 50)
        for (c in listOf(Color.RED, Color.BLUE, Color.GREEN)) assertEquals(0, count(plain, c))

        val stroked = sticker().apply { setStroke(Color.RED, 6, 2) }
        assertTrue(count(render(stroked), Color.RED) > 50)
        // A stroke width of 6 adds 6 to the sticker's width.
        assertEquals(plain.width + 6, stroked.width)

        val shadowed = sticker().apply { setTextShadow(1f, 6f, 6f, Color.BLUE, 3, 1f) }
        assertTrue(count(render(shadowed), Color.BLUE) > 50)

        val based = render(sticker().apply { setTextBase(Color.GREEN, 4, 0, 255) })
        // The box fills the padding round the text too.
        assertEquals(Color.GREEN, based.getPixel(based.width / 2, 1))
        assertEquals(0, Color.alpha(plain.getPixel(plain.width / 2, 1)))
        val halfOpaque = render(sticker().apply { setTextBase(Color.GREEN, 4, 0, 128) })
        // A base alpha of 128 shows in the rendered pixel, within 2.
        assertEquals(128f, Color.alpha(halfOpaque.getPixel(halfOpaque.width / 2, 1)).toFloat(), 2f)

        // a faded text leaves the canvas as it came, for what is drawn after it
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        sticker().apply { setAlpha(128) }.draw(canvas)
        // A save count of 1 means draw restored every canvas save it made.
        assertEquals(1, canvas.saveCount)
    }

    @Test
    fun alignmentMovesTheShortLineAcrossTheWidestOne() {
        // The ink of the first line (a short "I") sits left, centre or right of the wide second line.
        fun firstLineInk(align: Layout.Alignment): Float {
            val bitmap = render(sticker("I\nWWWWWW").apply { textAlign = align })
            // Columns with any ink in the top half belong to the first line, "I".
            val xs = (0 until bitmap.width).filter { x ->
                (0 until bitmap.height / 2).any { y -> Color.alpha(bitmap.getPixel(x, y)) > 128 }
            }
            // The mean ink column as a fraction of the width should fall below 0.3 for left,
            // between 0.4 and 0.6 for centre, and above 0.7 for right.
            return xs.average().toFloat() / bitmap.width
        }
        val left = firstLineInk(Layout.Alignment.ALIGN_NORMAL)
        val centre = firstLineInk(Layout.Alignment.ALIGN_CENTER)
        val right = firstLineInk(Layout.Alignment.ALIGN_OPPOSITE)
        assertTrue("$left $centre $right", left < 0.3f && centre > 0.4f && centre < 0.6f && right > 0.7f)
    }
}

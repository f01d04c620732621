package com.pelrebex.photo.collage.maker.pic.grid.editor.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max
import kotlin.math.min

/**
 * Background of free style: a solid colour, or a photo centre-cropped and blurred by blurRadius.
 */
class FreeStyleBgAppCompatImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** True while the background is a solid colour rather than a photo. */
    var isSetColor = false
        private set

    /** The photo before blurring (and before any filter, see isFromFilter). */
    var bitmapBlurCopy: Bitmap? = null
        private set

    var blurRadius = 0
        private set

    /** Whether the photo came from the collage's own photos rather than a custom image. */
    var isBitmapList = false
        private set

    /** Set before setBlurBitmap with a filtered photo, so bitmapBlurCopy keeps the unfiltered one. */
    var isFromFilter = false

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setBlurBitmap(radius: Int, bitmap: Bitmap?, isBitmapList: Boolean) {
        if (!isFromFilter) bitmapBlurCopy = bitmap
        isFromFilter = false
        this.isBitmapList = isBitmapList
        blurRadius = radius
        isSetColor = false
        setImageBitmap(bitmap?.let { blur(it, radius) })
    }

    /** Blurs the current photo again with the new radius; with a colour background only stores it. */
    fun setBlurRadius(radius: Int) {
        blurRadius = radius
        val source = bitmapBlurCopy
        if (!isSetColor && source != null) setImageBitmap(blur(source, radius))
    }

    override fun setBackgroundColor(color: Int) {
        isSetColor = true
        setImageDrawable(null)
        super.setBackgroundColor(color)
    }

    companion object {
        private const val MAX_SIDE = 400

        /**
         * A copy of bitmap blurred by radius (0 gives an unblurred copy). Large photos are first
         * scaled down to MAX_SIDE, which a background does not miss, then three box-blur passes
         * each way approximate a Gaussian.
         */
        @JvmStatic
        fun blur(bitmap: Bitmap, radius: Int): Bitmap {
            val scale = min(1f, MAX_SIDE.toFloat() / max(bitmap.width, bitmap.height))
            val w = max(1, (bitmap.width * scale).toInt())
            val h = max(1, (bitmap.height * scale).toInt())
            val small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true)
            val r = (radius * scale).toInt()
            if (r < 1) return small
            val pixels = IntArray(w * h)
            small.getPixels(pixels, 0, w, 0, 0, w, h)
            val temp = IntArray(w * h)
            repeat(3) {
                boxBlur(pixels, temp, w, h, r, 1, w)
                boxBlur(temp, pixels, h, w, r, w, 1)
            }
            small.setPixels(pixels, 0, w, 0, 0, w, h)
            return small
        }

        // One pass along lines of length n (step apart) over count lines (lineStep apart).
        private fun boxBlur(src: IntArray, dst: IntArray, n: Int, count: Int, r: Int, step: Int, lineStep: Int) {
            val window = 2 * r + 1
            for (line in 0 until count) {
                val base = line * lineStep
                var a = 0; var red = 0; var g = 0; var b = 0
                for (k in -r..r) {
                    val p = src[base + k.coerceIn(0, n - 1) * step]
                    a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
                }
                for (i in 0 until n) {
                    dst[base + i * step] = ((a / window) shl 24) or ((red / window) shl 16) or ((g / window) shl 8) or (b / window)
                    val out = src[base + (i - r).coerceIn(0, n - 1) * step]
                    val inn = src[base + (i + r + 1).coerceIn(0, n - 1) * step]
                    a += (inn ushr 24) - (out ushr 24)
                    red += ((inn shr 16) and 0xff) - ((out shr 16) and 0xff)
                    g += ((inn shr 8) and 0xff) - ((out shr 8) and 0xff)
                    b += (inn and 0xff) - (out and 0xff)
                }
            }
        }
    }
}

/*
 * Stateless helpers for sticker geometry: aspect-preserving bitmap scaling, bounding a flat list
 * of point coordinates, and mapping a seekbar position onto a value range.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object StickerUtils {
    /**
     * Fits bitmap inside maxWidth x maxHeight and keeps its aspect ratio; on any throw, such as
     * createBitmap given a non-positive size, the input bitmap comes back unscaled.
     */
    @JvmStatic
    fun resizeBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        var newWidth = maxWidth
        var original = bitmap
        var newHeight = maxHeight
        val floatNewWidth = newWidth.toFloat()
        val floatNewHeight = newHeight.toFloat()
        try {
            val ratioSrc = bitmap.width / floatNewWidth
            val ratioDst = bitmap.height / floatNewHeight
            // The larger ratio sets the fitting side: 400x200 into 100x100 gives ratios 4 and 2,
            // so the height becomes 100/400*200 = 50.
            if (ratioSrc >= ratioDst) {
                newHeight = (floatNewWidth / bitmap.width * bitmap.height).toInt()
            } else {
                newWidth = (floatNewHeight / bitmap.height * bitmap.width).toInt()
            }
            val background = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
            val ratioX = newWidth / bitmap.width.toFloat()
            val ratioY = newHeight / bitmap.height.toFloat()
            val middleX = newWidth / 2.0f
            val middleY = newHeight / 2.0f
            val scaleMatrix = Matrix()
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
            val canvas = Canvas(background)
            canvas.setMatrix(scaleMatrix)
            // Scaling about the centre maps the offset origin to 0: drawing at (-150,-75) about
            // (50,25) by 0.25 lands at x = 50 + (-200)*0.25 = 0.
            canvas.drawBitmap(bitmap, middleX - bitmap.width / 2, middleY - bitmap.height / 2, null)
            original = background
        } catch (ignored: Throwable) {
        }
        return original
    }

    @JvmStatic
    fun trapToRect(r: RectF, array: FloatArray) {
        // The infinities mean the first point sets every edge; for an empty array sort leaves the
        // edges at negative and positive infinity.
        r.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        var i = 1
        while (i < array.size) {
            // Reads the array as x,y pairs and rounds each value to one decimal, e.g. 1.26 becomes
            // 1.3; with an odd length the last value is skipped.
            val x = (array[i - 1] * 10).roundToInt() / 10f
            val y: Float = (array[i] * 10).roundToInt() / 10f
            r.left = min(x, r.left)
            r.top = min(y, r.top)
            r.right = max(x, r.right)
            r.bottom = max(y, r.bottom)
            i += 2
        }
        r.sort()
    }

    @JvmStatic
    fun getSeekbarProgress(maxProgress: Float, currentProgress: Float, min: Float, max: Float): Float {
        // Maps 0..maxProgress linearly onto min..max, e.g. 50 of 100 with range 0..2 gives 1; a
        // maxProgress of 0 yields a non-finite result.
        return currentProgress / maxProgress * (max - min) + min
    }
}

/*
 * Runs once after the drawing view changes size. It moves each free-style sticker so that its
 * position keeps the same proportion of the view, then unregisters itself.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.graphics.Matrix
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.OnDrawViewSizeChange
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.Sticker

class StickerSizeChangeListener(
    private val activity: CollageEditorActivity,
    private val arrayListFreeStyleSticker: ArrayList<Sticker>,
    private val oldWd: Int,
    private val oldHt: Int
) : OnDrawViewSizeChange {
    override fun onSizeChange(width: Int, height: Int) {
        // Rescale each sticker's position from the old view size to the new one
        for (i in 0 until activity.binding.stickerViewFreeStyle.stickers.size) {
            val sticker: Sticker = activity.binding.stickerViewFreeStyle.stickers[i]
            // arrayListFreeStyleSticker is read by the same index, so it must hold at least as
            // many entries as the view's sticker list.
            val old: Sticker = arrayListFreeStyleSticker[i]
            val values = FloatArray(9)
            old.matrix.getValues(values)
            val scale = old.currentScale
            val angle = old.currentAngle
            // values[2] and values[5] are the old x and y translation; for example, an old width
            // of 1000, a new width of 500 and an x of 200 give 100.
            val x: Float = (width * values[2]) / oldWd
            val y: Float = (height * values[5]) / oldHt
            val matrix = Matrix()
            matrix.postTranslate(x, y)
            // Scale and rotation are rebuilt around the new point from currentScale and
            // currentAngle, dropping anything else in the old matrix.
            matrix.postScale(scale, scale, x, y)
            matrix.postRotate(angle, x, y)
            sticker.matrix = matrix
        }
        activity.binding.stickerViewFreeStyle.invalidate()
        activity.drawView.setOnDrawViewSizeChange(null)
    }
}

package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * A round handle drawn on one corner of the selected sticker; touches on it go to iconEvent.
 */
class BitmapStickerIcon(
    private val drawable: Drawable,
    val position: Int,
    val iconEvent: StickerIconEvent
) {
    var x = 0f
    var y = 0f
    var radius = 30f

    fun draw(canvas: Canvas) {
        drawable.setBounds((x - radius).toInt(), (y - radius).toInt(), (x + radius).toInt(), (y + radius).toInt())
        drawable.draw(canvas)
    }

    fun contains(touchX: Float, touchY: Float): Boolean {
        val dx = touchX - x
        val dy = touchY - y
        return dx * dx + dy * dy <= radius * radius
    }

    companion object {
        const val LEFT_TOP = 0
        const val RIGHT_TOP = 1
        const val LEFT_BOTTOM = 2
        const val RIGHT_BOTTOM = 3
    }
}

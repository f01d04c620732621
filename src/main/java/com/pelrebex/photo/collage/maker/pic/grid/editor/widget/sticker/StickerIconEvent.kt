/*
 * Callbacks that receive a StickerView and the MotionEvent for the down, move and up phases of a
 * touch.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker

import android.view.MotionEvent

interface StickerIconEvent {
    fun onActionDown(stickerView: StickerView, event: MotionEvent)
    fun onActionMove(stickerView: StickerView, event: MotionEvent)
    fun onActionUp(stickerView: StickerView, event: MotionEvent)
}

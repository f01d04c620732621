package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker

import android.view.MotionEvent

/**
 * Rotation corner: dragging it turns the current sticker about its centre.
 */
class RotateIconEvent : StickerIconEvent {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {
        stickerView.rotateCurrentSticker(event)
    }

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {}
}

package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker

import android.view.MotionEvent

/**
 * Removes the current sticker when the close icon is released.
 */
class DeleteIconEvent : StickerIconEvent {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.removeCurrentSticker()
    }
}

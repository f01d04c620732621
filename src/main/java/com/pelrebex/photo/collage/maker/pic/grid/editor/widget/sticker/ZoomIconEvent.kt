package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker

import android.view.MotionEvent

/**
 * Resize corner: dragging it scales the current sticker about its centre.
 */
class ZoomIconEvent : StickerIconEvent {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {
        stickerView.zoomCurrentSticker(event)
    }

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {}
}

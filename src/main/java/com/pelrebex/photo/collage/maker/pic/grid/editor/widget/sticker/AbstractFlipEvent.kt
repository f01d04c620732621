package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker

import android.view.MotionEvent

/**
 * Flips the current sticker when the icon is released; subclasses give the direction
 * (StickerView.FLIP_HORIZONTALLY, FLIP_VERTICALLY, or both or-ed).
 */
abstract class AbstractFlipEvent : StickerIconEvent {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.flipCurrentSticker(getFlipDirection())
    }

    abstract fun getFlipDirection(): Int
}

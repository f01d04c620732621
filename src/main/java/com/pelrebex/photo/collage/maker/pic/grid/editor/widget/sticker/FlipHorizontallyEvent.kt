package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker

/**
 * Supplies flip direction FLIP_HORIZONTALLY to the shared AbstractFlipEvent handling.
 */
class FlipHorizontallyEvent : AbstractFlipEvent() {
    override fun getFlipDirection(): Int {
        return StickerView.FLIP_HORIZONTALLY
    }
}

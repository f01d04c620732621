package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker

/**
 * Supplies flip direction 1 to the shared AbstractFlipEvent handling.
 */
class FlipHorizontallyEvent : AbstractFlipEvent() {
    override fun getFlipDirection(): Int {
        return 1
    }
}

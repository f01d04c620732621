package com.pelrebex.photo.collage.maker.pic.grid.editor.widget

/**
 * Told by DrawView when its size changes, so views laid out against the old size can follow.
 */
interface OnDrawViewSizeChange {
    fun onSizeChange(width: Int, height: Int)
}

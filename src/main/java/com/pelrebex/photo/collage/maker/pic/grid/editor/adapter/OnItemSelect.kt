/*
 * Callback the adapters use to report a tapped row's position.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

interface OnItemSelect {
    fun itemSelect(position: Int)
}

/*
 * Data class pairing a text label with an Int thumb value.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.models

data class CollageBottomModel(
    var text:String,
    var thumb:Int,
)

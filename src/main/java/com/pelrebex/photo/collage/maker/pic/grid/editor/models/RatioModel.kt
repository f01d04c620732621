/*
 * Data class holding a text label, an Int thumb and two Float multipliers, mulX and mulY.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.models

data class RatioModel(
    var text:String,
    var thumb:Int,
    var mulX:Float,
    var mulY:Float
)

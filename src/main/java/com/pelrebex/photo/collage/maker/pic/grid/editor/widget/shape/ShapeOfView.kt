package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.shape

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

/** Clips its children to a drawable's shape (the frame's mask), as the shapeofview library has it. */
class ShapeOfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    io.github.florent37.shapeofview.ShapeOfView(context, attrs) {

    /** The frame screen's name for the library's setDrawable. */
    fun setDrawable1(drawable: Drawable?) = setDrawable(drawable)
}

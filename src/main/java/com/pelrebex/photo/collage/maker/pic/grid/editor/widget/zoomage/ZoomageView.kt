package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.zoomage

import android.content.Context
import android.util.AttributeSet

/** The pinch-zoom image view of the frame screen, as the zoomage library has it. */
class ZoomageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.jsibbold.zoomage.ZoomageView(context, attrs)

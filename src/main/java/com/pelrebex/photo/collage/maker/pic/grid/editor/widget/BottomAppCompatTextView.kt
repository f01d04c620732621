package com.pelrebex.photo.collage.maker.pic.grid.editor.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Bottom-menu label coloured with the theme's bottomSelect colour when selected, bottomNormal otherwise.
 */
class BottomAppCompatTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setSelection(false)
    }

    fun setSelection(selected: Boolean) {
        bottomColor(context, selected)?.let { setTextColor(it) }
    }
}

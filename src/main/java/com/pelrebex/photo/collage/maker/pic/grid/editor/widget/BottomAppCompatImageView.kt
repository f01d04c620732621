package com.pelrebex.photo.collage.maker.pic.grid.editor.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import com.pelrebex.photo.collage.maker.pic.grid.editor.R

/**
 * Bottom-menu icon tinted with the theme's bottomSelect colour when selected, bottomNormal otherwise.
 */
class BottomAppCompatImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setSelection(false)
    }

    fun setSelection(selected: Boolean) {
        bottomColor(context, selected)?.let { setColorFilter(it) }
    }
}

/**
 * The theme's bottomSelect or bottomNormal colour, or null under a theme without them.
 */
internal fun bottomColor(context: Context, selected: Boolean): Int? {
    val value = TypedValue()
    val attr = if (selected) R.attr.bottomSelect else R.attr.bottomNormal
    return if (context.theme.resolveAttribute(attr, value, true)) value.data else null
}

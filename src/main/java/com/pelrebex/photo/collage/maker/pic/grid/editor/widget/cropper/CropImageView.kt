package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.cropper

import android.content.Context
import android.util.AttributeSet

/** The crop window over an image of the crop screen, as the cropper library has it. */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.edmodo.cropper.CropImageView(context, attrs)

/*
 * Data class pairing a title with a LayoutData that may be null.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.models

import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData

data class MaterialModel(
    var title:String,
    var layoutData: LayoutData?
)

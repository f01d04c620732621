/*
 * Describes one element: its id, image URL, and premium and editable flags.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getElements

import com.google.gson.annotations.SerializedName

/**
 * isPremium and isEditable are decoded as text rather than booleans, so callers compare them as
 * strings.
 */
data class SubElementsItem(

    @field:SerializedName("elementId")
    val elementId: String? = null,

    @field:SerializedName("is_premium")
    val isPremium: String? = null,

    @field:SerializedName("isEditable")
    val isEditable: String? = null,

    @field:SerializedName("imageUrl")
    val imageUrl: String? = null
)

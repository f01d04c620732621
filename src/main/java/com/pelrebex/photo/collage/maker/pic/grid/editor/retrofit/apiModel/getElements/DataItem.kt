/*
 * Describes one category in an elements reply: its thumbnail, colour text, id, name and the
 * elements under it.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getElements

import com.google.gson.annotations.SerializedName

/**
 * subElements may be null, and so may any entry inside it, so callers need to check both.
 */
data class DataItem(

    @field:SerializedName("thumbImage")
    val thumbImage: String? = null,

    @field:SerializedName("backColor")
    val backColor: String? = null,

    @field:SerializedName("categoryName")
    val categoryName: String? = null,

    @field:SerializedName("subElements")
    val subElements: List<SubElementsItem?>? = null,

    @field:SerializedName("categoryId")
    val categoryId: String? = null
)

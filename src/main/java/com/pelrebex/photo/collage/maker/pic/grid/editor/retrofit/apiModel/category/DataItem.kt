/*
 * Pairs one category's id with its display name, as read from the categories reply.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.category

import com.google.gson.annotations.SerializedName

/**
 * catId is read from the JSON key categoryId.
 */
data class DataItem(

    @field:SerializedName("categoryId")
    val catId: String? = null,

    @field:SerializedName("categoryName")
    val catName: String? = null
)

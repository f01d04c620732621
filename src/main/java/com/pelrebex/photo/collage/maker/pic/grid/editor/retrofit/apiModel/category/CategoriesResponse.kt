/*
 * Holds a decoded categories reply: its status code, message and list of categories.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.category

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these through the annotated keys, and any key missing from the JSON stays null.
 */
data class CategoriesResponse(

    @field:SerializedName("data")
    val data: List<DataItem?>? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: Int? = null
)

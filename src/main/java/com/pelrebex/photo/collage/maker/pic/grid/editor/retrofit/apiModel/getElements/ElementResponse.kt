/*
 * Holds a decoded elements reply that wraps category entries, each with its own sub-elements.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getElements

import com.google.gson.annotations.SerializedName

/**
 * status and message are not checked here, and any key missing from the JSON stays null.
 */
data class ElementResponse(

    @field:SerializedName("data")
    val data: List<DataItem?>? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: Int? = null
)

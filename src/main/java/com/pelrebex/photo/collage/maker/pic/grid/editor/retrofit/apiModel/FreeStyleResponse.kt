package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

/**
 * Free-style layouts grouped by photo count; the largest noOfLayouts is the free-style photo limit.
 */
class FreeStyleResponse {
    @SerializedName("status")
    var status: String = ""

    @SerializedName("message")
    var message: String = ""

    @SerializedName("data")
    var data: List<LayoutImage>? = null

    override fun toString(): String {
        return "FreeStyleResponse(status='$status', message='$message', data=$data)"
    }


}

/*
 * Top-level Gson model for a layout reply: status and message strings plus a nullable list of
 * LayoutImage groups.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

class LayoutResponse {
    /**
     * The empty-string defaults apply only when the key is absent; Gson can still write null here.
     */
    @SerializedName("status")
    var status: String = ""

    @SerializedName("message")
    var message: String = ""

    @SerializedName("data")
    var data: List<LayoutImage>? = null

    override fun toString(): String {
        return "LayoutResponse(status='$status', message='$message', data=$data)"
    }


}

/*
 * Serializable Gson model for a generic reply whose status is an integer, unlike the string status
 * of the other responses.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ServerResponse : Serializable {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status = 0


}

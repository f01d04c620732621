/*
 * Holds the feedback reply as Gson parses it. Here `status` is an Int that stays 0 when the key is
 * absent, and being Serializable lets the reply travel in a Bundle or Intent extra.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FeedbackResponse : Serializable {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status = 0

    override fun toString(): String {
        return "FeedbackResponse(status=$status, message=$message)"
    }


}

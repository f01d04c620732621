/*
 * Gson model for a pattern reply: nullable status and message strings and a nullable list of
 * PatternData, each of which may itself be null.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

class PatternResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: List<PatternData>? = null

    override fun toString(): String {
        return "PatternResponse(status=$status, message=$message, data=$data)"
    }


}

/*
 * Top-level Gson model for a sticker reply: nullable status and message strings and a single
 * StickerData object.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

class StickerResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * A single object rather than a list, reached before the category list.
     */
    @SerializedName("data")
    var data: StickerData? = null

    override fun toString(): String {
        return ("StickerResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}')
    }


}

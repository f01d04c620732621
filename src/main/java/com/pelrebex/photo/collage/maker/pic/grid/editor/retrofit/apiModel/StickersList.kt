/*
 * Gson model for one sticker item with nullable imageId and image strings.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

class StickersList {
    @SerializedName("imageId")
    var imageId: String? = null

    @SerializedName("image")
    var image: String? = null

    override fun toString(): String {
        return """
            StickersList{
            imageId = '$imageId
            ,image = '$image
            }
            """.trimIndent()
    }


}

/*
 * Gson wrapper holding the nullable category list of a sticker reply.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

class StickerData {
    @SerializedName("category")
    var category: List<StickerCategory>? = null

    override fun toString(): String {
        return ("StickerData{" +
                "category = '" + category + '\'' +
                "}")
    }


}

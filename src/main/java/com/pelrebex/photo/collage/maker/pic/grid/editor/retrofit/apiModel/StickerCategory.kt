/*
 * Gson model for one sticker category: name, id, thumbnail and a nullable list of StickersList
 * items.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

class StickerCategory {
    /**
     * These are val properties, so after construction only Gson's reflective field writes can set
     * them.
     */
    @SerializedName("categoryName")
    val categoryName: String? = null

    @SerializedName("categoryId")
    val categoryId: String? = null

    @SerializedName("catThumb")
    val catThumb: String? = null

    @SerializedName("stickersList")
    val stickersList: List<StickersList>? = null


    /**
     * trimIndent strips the shared indentation, leaving each field on its own line.
     */
    override fun toString(): String {
        return """
            StickerCategory{
            categoryName = '$categoryName
            ,categoryId = '$categoryId
            ,catThumb = '$catThumb
            ,stickersList = '$stickersList
            }
            """.trimIndent()
    }


}

/*
 * Gson model for one pattern entry with nullable thumb and imagePath strings.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

class PatternData {
    @SerializedName("thumb")
    var thumb: String? = null

    @SerializedName("imagePath")
    var imagePath: String? = null

    /**
     * Not annotated and not shown by toString.
     */
    var isProgressVisible = false


    override fun toString(): String {
        return "PatternData(thumb=$thumb, imagePath=$imagePath)"
    }


}

package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

/**
 * The featured layouts: the same LayoutData entries that LayoutResponse groups by photo count.
 */
class CollageFeaturedLayoutResponse {
    @SerializedName("status")
    var status: String = ""

    @SerializedName("message")
    var message: String = ""

    /**
     * Callers cast this to ArrayList<LayoutData>; Gson fills a List field with an ArrayList.
     */
    @SerializedName("data")
    var data: List<LayoutData>? = null

    override fun toString(): String {
        return "CollageFeaturedLayoutResponse(status='$status', message='$message', data=$data)"
    }


}

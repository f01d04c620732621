package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

class BgData {
    /**
     * Background images by category name, in the server's order (Gson keeps the key order): one
     * BgTabModel a key, with catName the key and arrayList its images.
     */
    @SerializedName("category")
    var category: Map<String, ArrayList<BgSubData>>? = null

    override fun toString(): String {
        return "BgData(category=$category)"
    }


}

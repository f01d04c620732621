package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

/**
 * One background image of a category.
 */
class BgSubData {
    @SerializedName("thumb")
    var thumb: String? = null

    @SerializedName("image")
    var image: String? = null

    /**
     * Lock level: Constant.lockNone, lockAd or lockPremium.
     */
    @SerializedName("is_premium")
    var isPremium = 0

    var isProgressVisible = false


    override fun toString(): String {
        return "BgSubData(thumb=$thumb, image=$image, isPremium=$isPremium)"
    }


}

/*
 * Gson model for an ads reply: status and message strings plus a nullable list of
 * PhotoNativeAdsData read from the photoNativeAds key.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

class PhotoAdsResponse {
    @SerializedName("status")
    var status: String = ""

    /**
     * As with status, the empty default holds only when the key is missing.
     */
    @SerializedName("message")
    var message: String = ""

    @SerializedName("photoNativeAds")
    var photoNativeAds: List<PhotoNativeAdsData>? = null

    override fun toString(): String {
        return "PhotoAdsResponse(status='$status', message='$message', photoNativeAds=$photoNativeAds)"
    }


}

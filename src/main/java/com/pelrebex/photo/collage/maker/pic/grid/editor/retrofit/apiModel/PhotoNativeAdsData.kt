/*
 * Serializable Gson model for one native ad entry: a native string and an appUrl string, each
 * empty when absent.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PhotoNativeAdsData : Serializable {
    @SerializedName("native")
    var native: String = ""

    @SerializedName("appUrl")
    var appUrl: String = ""


    override fun toString(): String {
        return "PhotoNativeAdsData(native='$native', appUrl='$appUrl')"
    }


}

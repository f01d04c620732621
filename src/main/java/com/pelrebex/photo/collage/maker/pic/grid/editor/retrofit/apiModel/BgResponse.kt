package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

class BgResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * A single object, cached alone under "bgResponse" and read back with BgDataTypeToken.
     */
    @SerializedName("data")
    var data: BgData? = null

    override fun toString(): String {
        return "BgResponse(status=$status, message=$message, data=$data)"
    }


}

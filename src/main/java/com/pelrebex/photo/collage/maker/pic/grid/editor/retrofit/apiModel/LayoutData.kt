/*
 * Gson model for one collage layout: an id, thumbnail string, editable and premium flags, and a
 * nullable list of LayoutSubData cells. It is Serializable so a whole layout, cells included, can
 * be passed through Java serialization.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LayoutData : Serializable {
    @SerializedName("id")
    var id = 0

    @SerializedName("previewThumb")
    var previewThumb: String = ""

    @SerializedName("editable")
    var editable = false

    /**
     * Gson sets fields by reflection, so is_cross fills this private field directly; Kotlin code
     * reads and writes it only through isCross() and setCross().
     */
    @SerializedName("is_cross")
    private var isCross = false

    /**
     * Kept as the raw JSON integer rather than a Boolean.
     */
    @SerializedName("is_premium")
    var isPremium = 0

    fun isCross(): Boolean {
        return isCross
    }

    fun setCross(isCross: Boolean) {
        this.isCross = isCross
    }

    @SerializedName("subData")
    var subData: List<LayoutSubData>? = null
    /**
     * With no SerializedName, Gson maps this field under its own name.
     */
    var isProgressVisible = false


    override fun toString(): String {
        return "LayoutData(id=$id, previewThumb='$previewThumb', editable=$editable, isCross=$isCross, subData=$subData, isProgressVisible=$isProgressVisible)"
    }


}

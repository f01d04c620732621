/*
 * Gson model for one cell of a layout: position, size, four named coordinate pairs and a shape
 * string. It is Serializable so it can travel inside a serialized LayoutData.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LayoutSubData : Serializable {
    @SerializedName("x")
    var x = 0f

    @SerializedName("y")
    var y = 0f

    /**
     * Each coordinate is an independent float; any key missing from the JSON stays at 0f.
     */
    @SerializedName("leftX")
    var leftX = 0f

    @SerializedName("leftBottomX")
    var leftBottomX = 0f

    @SerializedName("leftY")
    var leftY = 0f

    @SerializedName("leftBottomY")
    var leftBottomY = 0f

    @SerializedName("rightX")
    var rightX = 0f

    @SerializedName("rightBottomX")
    var rightBottomX = 0f

    @SerializedName("rightY")
    var rightY = 0f

    @SerializedName("rightBottomY")
    var rightBottomY = 0f

    @SerializedName("width")
    var width = 0f

    @SerializedName("height")
    var height = 0f

    @SerializedName("shape")
    var shape: String = ""

    /**
     * Prints only position, size and shape, not the corner coordinates.
     */
    override fun toString(): String {
        return "LayoutSubData(x=$x, y=$y, width=$width, height=$height, shape='$shape')"
    }


}

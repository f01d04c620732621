/*
 * Gson model pairing a layout count, noOfLayouts, with a nullable list of LayoutData; the count is
 * read separately and is not checked against the list.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel

import com.google.gson.annotations.SerializedName

class LayoutImage {
    @SerializedName("noOfLayouts")
    var noOfLayouts = 0

    @SerializedName("layouts")
    var layouts: List<LayoutData>? = null

    override fun toString(): String {
        return "LayoutImage(noOfLayouts=$noOfLayouts, layouts=$layouts)"
    }


}

/*
 * Mutable holder for one background tab: its category name, its list of background items and which
 * item is selected.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.models

import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.BgSubData
import java.util.ArrayList

class BgTabModel {
    var isNormal: Boolean = true
    var arrayList: ArrayList<BgSubData>? = null
    var catName: String? = null
    /**
     * Starts at -1, which is not a valid list index.
     */
    var selectedIndex: Int = -1
}

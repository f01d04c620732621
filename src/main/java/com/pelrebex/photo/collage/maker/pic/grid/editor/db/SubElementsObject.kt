/*
 * Mutable, Serializable holder for one sub-element whose id, image URL and two flags are all
 * strings; TemplateSubDataConverter turns lists of it into JSON and back with Gson.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.db

import java.io.Serializable

class SubElementsObject: Serializable {
    var elementId: String? = null
    var imageUrl: String? = null
    var is_premium: String? = null
    var isEditable: String? = null

    constructor(elementId: String, imageUrl: String, is_premium: String, isEditable: String){
        this.elementId = elementId
        this.imageUrl = imageUrl
        this.is_premium = is_premium
        this.isEditable = isEditable
    }
    /**
     * The no-argument constructor leaves every field null, and Gson builds objects through it.
     */
    constructor()
    /**
     * Both flags start false; as plain fields, Gson writes them into stored JSON too.
     */
    var isSelected: Boolean = false
    var isDownloading: Boolean = false
    override fun toString(): String {
        return "TemplateSubObject(" + "elementId=" + elementId +
                ", imageUrl=" + imageUrl + ", is_premium=" + is_premium + ", isEditable=" + isEditable + ", isSelected=" + isSelected + ')'
    }
}

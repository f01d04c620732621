package com.pelrebex.photo.collage.maker.pic.grid.editor.db

data class TemplateCategory(val catId: String, val catName: String?){
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isSelected: Boolean = false
    override fun toString(): String {
        return "TemplateCategory(" + "catId=" + catId + ", catName=" + catName + ')'
    }
}

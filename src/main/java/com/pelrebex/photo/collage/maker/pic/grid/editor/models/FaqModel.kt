/*
 * Mutable FAQ entry with title, description and an isOpen flag that starts false.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.models

class FaqModel {
    var title: String? = null
    var description: String? = null
    var isOpen: Boolean = false
}

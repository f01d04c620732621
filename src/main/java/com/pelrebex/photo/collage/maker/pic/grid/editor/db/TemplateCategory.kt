/*
 * Room entity for templateCategory keyed by catId; selected is @Ignore, so Room never stores it
 * and it reads back false.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.db

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "templateCategory")
data class TemplateCategory(@PrimaryKey val catId: String, val catName: String?){
    @Ignore
    var selected: Boolean = false
    override fun toString(): String {
        return "TemplateCategory(" + "catId=" + catId + ", catName=" + catName + ')'
    }
}

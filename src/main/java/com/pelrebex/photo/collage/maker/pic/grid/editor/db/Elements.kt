/*
 * Room entity for one element category, stored in the elements table and keyed by categoryId.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.db

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "elements")
data class Elements(@NonNull @PrimaryKey var categoryId: String,
                    var thumbImage : String,
                    var categoryName : String?,
                    var backColor : String?,
                    var subElements : List<SubElementsObject>) {
    /**
     * Ignored by Room, so each loaded row starts false; it also stays out of toString, equals and
     * hashCode.
     */
    @Ignore
    var isSelected: Boolean = false

    override fun toString(): String {
        return "Elements(categoryId='$categoryId', thumbImage='$thumbImage', categoryName=$categoryName, backColor=$backColor, subElements=$subElements)"
    }
}

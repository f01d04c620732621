/*
 * Room row in table fontsData; inserting with id 0 makes Room generate the key.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fontsData")
data class FontData(@PrimaryKey(autoGenerate = true) val id: Long, val fileName: String, val fontName: String, val fontPath: String, val isLocal: Boolean)

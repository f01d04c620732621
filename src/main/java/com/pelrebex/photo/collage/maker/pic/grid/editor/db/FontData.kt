package com.pelrebex.photo.collage.maker.pic.grid.editor.db

/**
 * Being a data class, two entries with equal fields compare equal, including id.
 */
data class FontData(val id: Long, val fileName: String, val fontName: String, val fontPath: String, val isLocal: Boolean)

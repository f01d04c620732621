/*
 * Holds one element of a template as Gson parses it from JSON: its position, size and rotation,
 * flip flags, an image URL or text, and text styling such as font, spacing, alpha, alignment and
 * shadow. Every property is nullable with a null default, so a key missing from the JSON leaves
 * that property null, and callers must check before use.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.templateResponce

import com.google.gson.annotations.SerializedName

data class SubObjectsItem(

	@field:SerializedName("textSize")
	val textSize: Int? = null,

	@field:SerializedName("subObjectId")
	val subObjectId: Int? = null,

	@field:SerializedName("subObjectHeight")
	val subObjectHeight: Double? = null,

	@field:SerializedName("subObjectColor")
	val subObjectColor: String? = null,

	@field:SerializedName("flipHorizontal")
	val flipHorizontal: Int? = null,

	@field:SerializedName("subObjectUrl")
	val subObjectUrl: String? = null,

	@field:SerializedName("letterSpacing")
	val letterSpacing: Int? = null,

	@field:SerializedName("flipVertical")
	val flipVertical: Int? = null,

	@field:SerializedName("subObjectRotation")
	val subObjectRotation: Float? = null,

	@field:SerializedName("linSpacing")
	val linSpacing: Int? = null,

	@field:SerializedName("textAlpha")
	val textAlpha: Int? = null,

	@field:SerializedName("subObjectText")
	val subObjectText: String? = null,

	@field:SerializedName("textCaseStyle")
	val textCaseStyle: Int? = null,

	@field:SerializedName("fontName")
	val fontName: String? = null,

	@field:SerializedName("shadowRadius")
	val shadowRadius: Int? = null,

	@field:SerializedName("shadowX")
	val shadowX: Int? = null,

	@field:SerializedName("shadowY")
	val shadowY: Int? = null,

	@field:SerializedName("textAlignment")
	val textAlignment: Int? = null,

	@field:SerializedName("subObjectType")
	val subObjectType: Int? = null,

	@field:SerializedName("subObjectX")
	val subObjectX: Double? = null,

	@field:SerializedName("shadowColor")
	val shadowColor: String? = null,

	@field:SerializedName("subObjectY")
	val subObjectY: Double? = null,

	@field:SerializedName("subObjectWidth")
	val subObjectWidth: Double? = null
)

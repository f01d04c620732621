/*
 * Describes one frame entry decoded from JSON with Gson, each key bound by its SerializedName
 * annotation; every decoded field is nullable, so a key missing from the JSON leaves its field
 * null.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getFrames

import com.google.gson.annotations.SerializedName

/**
 * isPremium and isEditable are Int values, not Booleans, while isDownloading has no SerializedName
 * and is a var, so it can change after decoding.
 */
data class FrameItem(

	@SerializedName("thumbImage")
	val thumbImage: String? = null,

	@SerializedName("is_premium")
	val isPremium: Int? = null,

	@SerializedName("frontImage")
	val frontImage: String? = null,

	@SerializedName("isEditable")
	val isEditable: Int? = null,

	@SerializedName("frameId")
	val frameId: String? = null,

	@SerializedName("objectHeight")
	val objectHeight: Double? = null,

	@SerializedName("baseImage")
	val baseImage: String? = null,

	@SerializedName("objectY")
	val objectY: Double? = null,

	@SerializedName("objectX")
	val objectX: Double? = null,

	@SerializedName("objectWidth")
	val objectWidth: Double? = null,

	var isDownloading: Boolean = false




)

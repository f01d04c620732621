/*
 * Holds one template entry that Gson reads from a JSON response, with each property bound to its
 * JSON key through @field:SerializedName.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.templateResponce

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor, and any
 * key missing from the JSON leaves its property null; note that the key categoryId fills catId.
 */
data class DataItem(

	@field:SerializedName("imageWidth")
	val imageWidth: Int? = null,

	@field:SerializedName("previewUrl")
	val previewUrl: String? = null,

	@field:SerializedName("appStoreProductId")
	val appStoreProductId: String? = null,

	@field:SerializedName("playStoreProductId")
	val playStoreProductId: String? = null,

	@field:SerializedName("templateId")
	val templateId: String? = null,

	@field:SerializedName("templateGrid")
	val templateGrid: String? = null,

	@field:SerializedName("imageHeight")
	val imageHeight: Int? = null,

	@field:SerializedName("templateUrl")
	val templateUrl: String? = null,

	@field:SerializedName("subObjects")
	val subObjects: List<SubObjectsItem?>? = null,

	@field:SerializedName("is_premium")
	val isPremium: Int? = null,

	@field:SerializedName("templateTag")
	val templateTag: String? = null,

	@field:SerializedName("categoryId")
	val catId: String? = null,

	@field:SerializedName("downloadCount")
	val downloadCount: String? = null,
)

/*
 * Wraps a template API reply: a status code, a message and a list of DataItem entries, each left
 * null when its key is absent.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.templateResponce

import com.google.gson.annotations.SerializedName

data class TemplateResponse(

	@field:SerializedName("data")
	val data: List<DataItem>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Int? = null
)

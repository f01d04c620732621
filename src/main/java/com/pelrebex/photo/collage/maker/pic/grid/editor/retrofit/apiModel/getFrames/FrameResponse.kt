/*
 * Wraps a frame list response: data holds FrameItem entries, any of which may be null, beside a
 * message and a status.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getFrames

import com.google.gson.annotations.SerializedName

data class FrameResponse(

	@SerializedName("data")
	val data: List<FrameItem?>? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: Int? = null
)

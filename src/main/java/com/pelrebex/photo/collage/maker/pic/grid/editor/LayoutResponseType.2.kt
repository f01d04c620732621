package com.pelrebex.photo.collage.maker.pic.grid.editor

import com.google.gson.reflect.TypeToken
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutResponse

/**
 * The subclass keeps the generic type at runtime, so Gson can parse into LayoutResponse.
 */
class LayoutResponseType: TypeToken<LayoutResponse>() {
}

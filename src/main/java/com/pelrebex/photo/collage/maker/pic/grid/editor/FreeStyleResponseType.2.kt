package com.pelrebex.photo.collage.maker.pic.grid.editor

import com.google.gson.reflect.TypeToken
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.FreeStyleResponse

/**
 * The subclass keeps the generic type at runtime, so Gson can parse into FreeStyleResponse.
 */
class FreeStyleResponseType: TypeToken<FreeStyleResponse>() {
}

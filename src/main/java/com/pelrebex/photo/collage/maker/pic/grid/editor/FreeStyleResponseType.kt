/*
 * Gson type token that carries the FreeStyleResponse type for deserialization.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import com.google.gson.reflect.TypeToken
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.FreeStyleResponse

class FreeStyleResponseType : TypeToken<FreeStyleResponse>()

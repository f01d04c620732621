/*
 * Gives Gson a concrete TypeToken subclass that captures the nullable PatternResponse type for
 * deserializing.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import com.google.gson.reflect.TypeToken
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.PatternResponse

class PatternResponseType : TypeToken<PatternResponse?>()

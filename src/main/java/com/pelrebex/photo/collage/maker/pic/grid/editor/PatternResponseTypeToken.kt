/*
 * Gives Gson the full type of PatternResponse for parsing JSON responses.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import com.google.gson.reflect.TypeToken
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.PatternResponse

class PatternResponseTypeToken : TypeToken<PatternResponse>()

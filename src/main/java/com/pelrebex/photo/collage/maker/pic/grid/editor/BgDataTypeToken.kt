/*
 * Gives Gson the full type of BgData for JSON deserialization.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import com.google.gson.reflect.TypeToken
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.BgData

class BgDataTypeToken : TypeToken<BgData>()

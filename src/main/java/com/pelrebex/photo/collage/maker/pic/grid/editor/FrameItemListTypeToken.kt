/*
 * Captures the generic List<FrameItem?> type so Gson can deserialize frame lists with the element
 * type kept.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import com.google.gson.reflect.TypeToken
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getFrames.FrameItem

class FrameItemListTypeToken : TypeToken<List<FrameItem?>?>() {
    
}

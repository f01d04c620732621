/*
 * Gson TypeToken that keeps PhotoAdsResponse's full type for reflective deserialization.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import com.google.gson.reflect.TypeToken
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.PhotoAdsResponse

class PhotoAdsResponseType : TypeToken<PhotoAdsResponse>() {
}

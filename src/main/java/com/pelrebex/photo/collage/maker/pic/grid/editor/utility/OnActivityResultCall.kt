/*
 * Callback contract passing a request code, result code and optional Intent.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.utility

import android.content.Intent

interface OnActivityResultCall {

    fun activityResultCall(requestCode: Int, resultCode: Int, data: Intent?)
}

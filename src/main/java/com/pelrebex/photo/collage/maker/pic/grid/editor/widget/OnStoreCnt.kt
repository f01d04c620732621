package com.pelrebex.photo.collage.maker.pic.grid.editor.widget

import android.graphics.Bitmap

/**
 * Receives a stored DrawView step on the UI thread: the decoded bitmap, or null when it is missing.
 */
interface OnStoreCnt {
    fun onStore(bitmap: Bitmap?)
}

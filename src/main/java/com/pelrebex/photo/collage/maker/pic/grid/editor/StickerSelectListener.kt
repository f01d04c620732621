/*
 * Turns a sticker bitmap picked in StickerAdapter into a DrawableSticker and adds it to
 * stickerView. The sticker is scaled so its longer side is 110dp, with the aspect ratio kept.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.StickerAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.DrawableSticker

class StickerSelectListener(
    private val activity: CollageEditorActivity
) : StickerAdapter.OnStickerSelect {
    override fun stickerSelect(bitmap: Bitmap?) {
        try {
            val sticker = DrawableSticker(BitmapDrawable(activity.resources, bitmap))
            // A null bitmap throws here, and the catch swallows the exception, so nothing is
            // added.
            val width = bitmap!!.width
            val height = bitmap.height
            val stickerWidth: Int
            val stickerHeight: Int
            // Example: if 110dp is 330 px, a 400x200 bitmap gives 330x165. Square bitmaps take the
            // else branch, and integer division truncates.
            if (width > height) {
                stickerWidth = Utility.dpToPx(110)
                stickerHeight = height * stickerWidth / bitmap.width
            } else {
                stickerHeight = Utility.dpToPx(110)
                stickerWidth = width * stickerHeight / bitmap.height
            }
            activity.binding.stickerView.addSticker(
                sticker,
                stickerWidth,
                stickerHeight,
                bitmap.width,
                bitmap.height
            )
        } catch (e: Exception) {
        }
    }
}

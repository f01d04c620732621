package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.StickerAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.DrawableSticker

class StickerSelectListener(
    private val activity: CollageEditorActivity
) : StickerAdapter.OnStickerSelect {
    /**
     * Adds the chosen bitmap as a sticker whose longer side is 110dp, keeping the aspect ratio.
     */
    override fun stickerSelect(bitmap: Bitmap?) {
        try {
            val sticker = DrawableSticker(BitmapDrawable(activity.resources, bitmap))
            // A null bitmap throws here, and the empty catch drops the selection without adding a
            // sticker.
            val width = bitmap!!.width
            val height = bitmap.height
            val bitmapWidth: Int
            val bitmapHeight: Int
            // Example: 400x200 gives width dpToPx(110) and a height half of that. Square bitmaps
            // take the else branch. The integer division truncates.
            if (width > height) {
                bitmapWidth = Utility.dpToPx(110)
                bitmapHeight = height * bitmapWidth / bitmap.width
            } else {
                bitmapHeight = Utility.dpToPx(110)
                bitmapWidth = width * bitmapHeight / bitmap.height
            }
            activity.binding.stickerView.addSticker(
                sticker,
                bitmapWidth,
                bitmapHeight,
                bitmap.width,
                bitmap.height
            )
        } catch (e: Exception) {
        }
    }
}

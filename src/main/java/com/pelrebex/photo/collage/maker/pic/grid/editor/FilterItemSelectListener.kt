/*
 * Applies the tapped filter from activity.arrayListFilter while a progress overlay is shown, doing
 * the work in a block posted to the main looper that hides the overlay when done. Depending on the
 * llCollageSelectFilter tag, it filters either a single target or everything. The single target is
 * the given bitmap, placed into the selected collage cell or into drawableSticker. Everything
 * means the background plus every photo or free-style sticker. Each run filters a fresh copy of a
 * source bitmap, so a new choice replaces the previous filter instead of adding to it.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.OnItemSelect
import com.pelrebex.photo.collage.maker.pic.grid.editor.collagelib.CollageView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.DrawableSticker
import com.zomato.photofilters.utils.ThumbnailItem

class FilterItemSelectListener(
    private val activity: CollageEditorActivity,
    private val bitmap: Bitmap,
    private val drawableSticker: DrawableSticker?
) : OnItemSelect {
    override fun itemSelect(position: Int) {
        // Tapping the current filter again does nothing.
        if (activity.filterAdapter.selectedPosition == position) return
        activity.binding.stickerView.deselectAll()
        try {
            activity.binding.layProgress.llProgress.visibility = View.VISIBLE
            val handler = Handler(Looper.getMainLooper())
            // The block runs on a later main-thread pass, so by then selectedPosition at the end
            // of itemSelect has already been set.
            handler.post {
                val item: ThumbnailItem = activity.arrayListFilter!![position]!!
                val filter = item.filter
                // A ThumbnailItem with no filter leaves every image unchanged, but the overlay is
                // still hidden below.
                filter?.let {
                    if (activity.binding.llCollageSelectFilter.tag.toString() == "0") {
                        // A mutable copy of the constructor's bitmap keeps the source unfiltered
                        // for the next choice.
                        val copy: Bitmap = bitmap.copy(bitmap.config, true)
                        // In free style the target is drawableSticker, which must be non-null
                        // here; otherwise it is whichever collage cell is selected.
                        if (activity.isFreeStyle) {
                            drawableSticker!!.setBitmap(it.processFilter(copy))
                            activity.binding.stickerViewFreeStyle.invalidate()
                        } else {
                            activity.collageView.replaceSelectedBitmap(it.processFilter(copy))
                            activity.collageView.invalidate()
                        }
                    } else {
                        if (activity.isFreeStyle) {
                            // When isSetColor is true the background is left as it is; otherwise
                            // its bitmapBlurCopy is copied, filtered and passed back with the
                            // current blurRadius and isBitmapList values.
                            if (!activity.binding.ivFreeStyleBg.isSetColor) {
                                val blurSource: Bitmap? =
                                    activity.binding.ivFreeStyleBg.bitmapBlurCopy
                                val copy: Bitmap? = Utility.getCopyBitmap(blurSource!!)
                                activity.binding.ivFreeStyleBg.isFromFilter = true
                                activity.binding.ivFreeStyleBg.setBlurBitmap(
                                    activity.binding.ivFreeStyleBg.blurRadius,
                                    it.processFilter(copy),
                                    activity.binding.ivFreeStyleBg.isBitmapList
                                )
                            }
                            for (sticker in activity.binding.stickerViewFreeStyle.stickers) {
                                // A sticker that throws, for example one whose bitmapCopy is null,
                                // is skipped so the remaining stickers are still filtered.
                                try {
                                    if (sticker is DrawableSticker) {
                                        val source: Bitmap? = sticker.bitmapCopy
                                        val copy: Bitmap? = Utility.getCopyBitmap(source!!)
                                        sticker.setBitmap(it.processFilter(copy))
                                    }
                                } catch (e: Exception) {

                                }
                            }
                            activity.binding.stickerViewFreeStyle.invalidate()
                        } else {
                            // In DISPLAY_BLUR the background is rebuilt from originalBitmap, so
                            // filters do not stack on the blur.
                            if (activity.collageView.displayMode == CollageView.DISPLAY_BLUR) {
                                var background: Bitmap = activity.collageView.originalBitmap
                                background = background.copy(background.config, true)
                                activity.collageView.keepOriginal = true
                                activity.collageView.setBlurredBitmap(
                                    activity.blurRadius,
                                    false,
                                    it.processFilter(background)
                                )
                            }
                            // Photo i is filtered from a copy of bitmapList[i] and set into cell
                            // i, so bitmapList and the collage cells must share the same indexes.
                            for (i in activity.bitmapList.indices) {
                                var photo: Bitmap = activity.bitmapList[i]
                                photo = photo.copy(photo.config, true)
                                activity.collageView.setBitmapAt(
                                    i,
                                    it.processFilter(photo)
                                )
                            }
                            activity.collageView.invalidate()
                        }
                    }
                }
                activity.binding.layProgress.llProgress.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            // Reached by failures while showing the overlay or posting the block; the overlay is
            // hidden again so it does not stay on screen.
            e.printStackTrace()
            activity.binding.layProgress.llProgress.visibility = View.GONE
        }
        // This is set right away, before the posted filtering runs, so a second tap on the same
        // item is ignored even while that work is pending.
        activity.filterAdapter.selectedPosition = position
    }
}

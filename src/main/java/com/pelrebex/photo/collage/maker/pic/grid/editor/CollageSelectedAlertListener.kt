/*
 * Handles confirmation of removing the selected item in the collage editor. In free-style mode it
 * removes the current sticker. Otherwise it rebuilds the layout list on a worker thread for one
 * fewer photo. Then, on the main thread, it removes the selected bitmap, recreates the adapters,
 * restores the saved selections and taps a layout. All state is read from and written to the
 * passed activity.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.os.Handler
import android.os.Looper
import android.view.View
import com.pelrebex.photo.collage.maker.pic.grid.editor.collagelib.CollageView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.OnCustomAlert
import java.util.concurrent.Executors

class CollageSelectedAlertListener(
    private val activity: CollageEditorActivity
) : OnCustomAlert {
    override fun onPositive() {
        if (activity.isFreeStyle) {
            activity.binding.stickerViewFreeStyle.remove(activity.binding.stickerViewFreeStyle.currentSticker)
        } else {
            activity.collageView.hideProgress()

            // The selections and the custom image are captured here because setAdapter runs later,
            // and these values are written back after it.
            val selectedLayoutPos = activity.ratioAdapter.selectedPosition
            val selectedBgPos = activity.blurBgImagesAdapter.selectedPosition
            val customImage = activity.blurBgImagesAdapter.customImage
            activity.binding.layProgress.llProgress.visibility = View.VISIBLE
            val executorService = Executors.newSingleThreadExecutor()
            executorService.execute {
                // The list is built for bitmapList.size - 1 because the bitmap is only removed
                // afterwards, on the main thread; with four photos, layouts for three are loaded.
                activity.initLayoutList(activity.bitmapList.size - 1)
                // UI work is posted to the main looper because this block runs on the executor
                // thread.
                Handler(Looper.getMainLooper()).post {
                    activity.binding.layProgress.llProgress.visibility = View.GONE

                    val currentSelectedPos = activity.collageView.selectedShapeIndex
                    activity.collageView.removeBitmap(currentSelectedPos)
                    activity.setAdapter()
                    activity.ratioAdapter.selectedPosition = selectedLayoutPos
                    activity.blurBgImagesAdapter.customImage = customImage
                    // The saved selection is restored first, and the checks below may change it.
                    // Example with a custom image and selectedBgPos 3: removing shape 2 matches 3
                    // - 1 and clears the selection, while removing shape 1 gives 2 > 1, so the
                    // selection becomes 2.
                    activity.blurBgImagesAdapter.selectedPosition = selectedBgPos
                    // A custom image occupies the first slot, shifting the background positions by one
                    if (if (customImage == null) selectedBgPos == currentSelectedPos else (selectedBgPos - 1) == currentSelectedPos) {
                        activity.collageView.displayMode = CollageView.DISPLAY_COLOR
                        activity.collageView.invalidate()
                        // When the background selection pointed at the removed image, fall back to
                        // DISPLAY_COLOR and clear the selection.
                        activity.blurBgImagesAdapter.selectedPosition = -1
                    } else if ((if (customImage == null) selectedBgPos else selectedBgPos - 1) > currentSelectedPos) {
                        // A photo after the removed one moved up a row.
                        activity.blurBgImagesAdapter.selectedPosition = selectedBgPos - 1
                    }

                    // Stays 0 when no layout has isPremium == 0, so in that case the first layout
                    // is tapped.
                    var firstFreePos = 0
                    for (i in activity.arrayListLayout.indices) {
                        if (activity.arrayListLayout[i].isPremium == 0) {
                            firstFreePos = i
                            break
                        }
                    }

                    if (firstFreePos >= 0) {
                        activity.collageView.selectionEnabled = true
                        activity.layoutItemTap(firstFreePos)
                        activity.binding.rcLayout.scrollToPosition(firstFreePos)
                    }

                    if (activity.isShowBottomSheetView(activity.binding.llBackgroundBlurSub)) {
                        activity.onBackPressedDispatcher.onBackPressed()
                    }

                    activity.setVisibilityForSingleImage()
                }
            }
            // The already queued task still runs to completion, and the single thread is then
            // released.
            executorService.shutdown()
        }
    }

    override fun onNegative() {

    }
}

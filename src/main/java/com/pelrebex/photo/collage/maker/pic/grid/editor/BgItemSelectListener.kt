/*
 * Handles a tap on a background thumbnail. It ignores throttled taps, the item already selected
 * and an item whose progress is showing. It then stops any other background download still in
 * progress and starts downloading the tapped one.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.OnItemSelect
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class BgItemSelectListener(private val activity: CollageEditorActivity) : OnItemSelect {
    override fun itemSelect(position: Int) {
        if (!Utility.stopClick()
            || (activity.bgTabImagesAdapter!!.selectedPosition == position)
            || activity.bgTabImagesAdapter!!.getBgSubData(position)
                .isProgressVisible
        ) return
        activity.binding.stickerView.deselectAll()
        activity.binding.stickerViewFreeStyle.deselectAll()
        // A lastRunningPos of -1 means there is no earlier download to check or stop.
        if (activity.bgTabImagesAdapter!!.lastRunningPos != -1) {
            if (activity.bgTabImagesAdapter!!.getBgSubData(activity.bgTabImagesAdapter!!.lastRunningPos).isProgressVisible)
                activity.stopBgDownloading()
        }
        activity.downloadBg(position)
    }
}

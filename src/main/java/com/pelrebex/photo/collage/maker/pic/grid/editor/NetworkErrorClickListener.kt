/*
 * Handles the two buttons of a network-error dialog in CreateFrameActivity, holding the frame
 * download arguments so a retry repeats the same startDownloadFrame call.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class NetworkErrorClickListener(
    private val tvNo: AppCompatTextView,
    private val activity: CreateFrameActivity,
    private val tvYes: AppCompatTextView,
    private val baseImage: String,
    private val frontImage: String,
    private val baseFileName: String,
    private val frontFileName: String,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!Utility.stopClick()) {
            return
        }
        if (v == tvNo) {
            // No leaves the screen through the back dispatcher rather than only closing the
            // dialog.
            activity.onBackPressedDispatcher.onBackPressed()
        } else if (v == tvYes) {
            // While still offline, Yes does nothing and the dialog stays open.
            if (Utility.isOnline(activity.createFrameActivity)) {
                activity.dialog.dismiss()
                activity.startDownloadFrame(baseImage, frontImage, baseFileName, frontFileName, position)
            }
        }
    }

}

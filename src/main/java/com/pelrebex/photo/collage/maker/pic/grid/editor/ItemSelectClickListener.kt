/*
 * Handles a frame dialog whose confirm button opens PremiumActivity and, only if the user is
 * premium once that screen returns, selects the frame at the given position in CreateFrameActivity
 * and starts its download. The dialog is dismissed on any accepted click, before the premium
 * result arrives.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class ItemSelectClickListener(
    private val tvYes: AppCompatTextView,
    private val activity: CreateFrameActivity,
    private val dialog: Dialog,
    private val position: Int,
) : View.OnClickListener{

    override fun onClick(v: View?) {
        if (!Utility.stopClick()) {
            return
        }
        if(v == tvYes){
            // The callback runs after PremiumActivity returns; frameItems, frameAdapter and the
            // chosen item's image fields are force-unwrapped, so they must be set by then.
            activity.betterActivityResult.launch(Intent(activity.createFrameActivity,PremiumActivity::class.java)) {
                if(Utility.isPremium(activity.createFrameActivity)){
                    activity.curFrame = position
                    activity.binding.recFrames.scrollToPosition(position)
                    activity.frameAdapter!!.setSelectedThumb(activity.frameItems!![position].thumbImage!!)
                    activity.frameAdapter!!.notifyDataSetChanged()
                    activity.startDownloadFrame(activity.frameItems!![position].baseImage!!,
                        activity.frameItems!![position].frontImage!!,
                        "frame_base_${activity.frameItems!![position].frameId}",
                        "frame_front_${activity.frameItems!![position].frameId}",
                        position)
                }
            }
        }
        dialog.dismiss()
    }

}

/*
 * Confirms use of a material item from a dialog. For a layout whose isPremium equals 1, a rewarded
 * ad is requested, and materialItemTap runs only if the ad reports success; a toast asking the
 * user to watch appears when showRewardAds returns false. For any other value, PremiumActivity is
 * launched, and on return the item is applied and the adapter refreshed only if Utility.isPremium
 * is then true. Every tap that passes Utility.stopClick dismisses the dialog.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class MaterialItemSelectClickListener(
    private val tvYes: AppCompatTextView,
    private val layoutData: LayoutData,
    private val activity: MainActivity,
    private val dialog: Dialog,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!Utility.stopClick())
            return
        else {
            if (view == tvYes) {
                if (layoutData.isPremium == 1) {
                    if (!Utility.showRewardAds(
                            activity.mActivity,
                            object : Utility.RewardedCallback {
                                override fun onAdDismissed(isSuccess: Boolean) {
                                    if (isSuccess) {
                                        activity.materialItemTap(position)
                                    }
                                }
                            })
                    )
                        Toast.makeText(
                            activity.mActivity, activity.resources.getString(
                                R.string.text_download_watch_message
                            ), Toast.LENGTH_SHORT
                        ).show()
                } else {
                    // The returned result itself is unused; premium status is rechecked through
                    // Utility.isPremium instead.
                    activity.betterActivityResult.launch(
                        Intent(
                            activity.mActivity,
                            PremiumActivity::class.java
                        )
                    ) { result ->
                        if (Utility.isPremium(activity.mActivity)) {
                            activity.materialItemTap(position)
                            activity.materialAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            // This runs right after the launch, so the dialog is already gone when the
            // PremiumActivity result callback fires.
            dialog.dismiss()
        }
    }
}

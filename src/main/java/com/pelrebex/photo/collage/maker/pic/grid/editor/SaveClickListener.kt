/*
 * Handles the two buttons of the save prompt. One opens PremiumActivity and calls premiumNotify
 * when it returns. The other shows a rewarded interstitial and saves only if the ad reports
 * success. Any click that passes stopClick dismisses the dialog.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class SaveClickListener(
    private val tvYes: AppCompatTextView,
    private val activity: CollageEditorActivity,
    private val tvNo: AppCompatTextView,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!Utility.stopClick()) {
            return
        }
        if (view == tvYes) {
            val intent = Intent(activity.mActivity, PremiumActivity::class.java)
            // premiumNotify runs in the betterActivityResult callback after PremiumActivity
            // finishes.
            activity.betterActivityResult.launch(intent) {
                activity.premiumNotify()
            }
        } else if (view == tvNo) {
            val isShown = Utility.showRewardInterstitialAds(activity.mActivity,
                object : Utility.RewardedCallback {
                    override fun onAdDismissed(isSuccess: Boolean) {
                        if (isSuccess) {
                            // isAdVideo, which is set true when the ad is shown, is cleared here,
                            // and isFromAdVideo is set before save(true) runs.
                            activity.isAdVideo = false
                            activity.isFromAdVideo = true
                            activity.save(true)
                        }
                    }
                })
            // When no ad could be shown, the user sees a toast and nothing is saved.
            if (!isShown) {
                Toast.makeText(
                    activity.mActivity,
                    activity.resources.getString(R.string.text_download_watch_message),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                activity.isAdVideo = true
            }
        }
        dialog.dismiss()
    }
}

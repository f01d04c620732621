/*
 * Handles clicks in the locked-layout dialog for the layout at position. On the yes button, a
 * layout with isPremium 1 is unlocked by a rewarded ad, but only when the device is online. Any
 * other isPremium value opens PremiumActivity, and on return the layout is shown only if the user
 * is now premium. Every click that passes the throttle closes the dialog, whichever view it came
 * from.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class PremiumDialogClickListener(
    private val tvYes: AppCompatTextView,
    private val layoutData: LayoutData,
    private val activity: CollageEditorActivity,
    private val position: Int,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A throttled tap returns before dismiss, so the dialog stays open.
        if (!Utility.stopClick())
            return
        when (view) {
            tvYes -> {
                if (layoutData.isPremium == 1) {
                    if (Utility.isOnline(activity.mActivity)) {
                        // The Boolean result picks the branch: true records position through
                        // setLayoutItemPos, false shows a toast; the unlock itself waits for the
                        // callback.
                        if (Utility.showRewardAds(activity.mActivity,
                                object : Utility.RewardedCallback {
                                    override fun onAdDismissed(isSuccess: Boolean) {
                                        // Only a successful reward unlocks. The layout is shown,
                                        // and isPremium becomes 4 so it no longer takes the ad
                                        // branch. The list entry and the adapter are then
                                        // refreshed.
                                        if (isSuccess) {
                                            activity.collageView.selectionEnabled = true
                                            activity.collageView.showLayout(position)
                                            layoutData.isPremium = 4
                                            activity.arrayListLayout[position] = layoutData
                                            activity.layoutAdapter.notifyDataSetChanged()
                                        }
                                    }
                                })
                        ) {
                            activity.setLayoutItemPos(position)
                        } else {
                            Toast.makeText(activity.mActivity,
                                activity.resources.getString(R.string.text_download_watch_message),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            activity.mActivity,
                            activity.getString(R.string.msgConnectToInternet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    activity.betterActivityResult.launch(
                        Intent(
                            activity.mActivity,
                            PremiumActivity::class.java
                        )
                    ) {
                        // Premium status is checked again on return, so leaving PremiumActivity
                        // without buying keeps the layout locked.
                        if (Utility.isPremium(activity.mActivity)) {
                            activity.collageView.selectionEnabled = true
                            activity.layoutItemTap(position)
                            activity.premiumNotify()
                        }
                    }
                }
            }
        }
        dialog.dismiss()
    }
}

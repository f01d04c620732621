/*
 * Handles taps in an exit dialog. The close view finishes MainActivity, and the rate view opens
 * the app's Play Store page and sets isRate. Any tap that gets past Utility.stopClick then
 * dismisses the dialog held in the shared reference, and taps are dropped whenever stopClick
 * returns false.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import kotlin.jvm.internal.Ref

class ExitCloseRateClickListener(
    private val tvClose: AppCompatTextView,
    private val activity: MainActivity,
    private val tvRate: AppCompatTextView,
    private val dialogExit: Ref.ObjectRef<AlertDialog?>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!Utility.stopClick())
            return
        else {
            if (view == tvClose) {
                activity.finish()
            } else if (view == tvRate) {
                // If the launch throws, for example because no app handles the view intent, isRate
                // stays unset and the error is swallowed, but the dialog is still dismissed.
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "http://play.google.com/store/apps/details?id=" + activity.packageName
                            )
                        )
                    )
                    activity.isRate = true
                } catch (e: Exception) {
                }
            }
            // The reference is read at click time, so the dialog can be assigned after this
            // listener is built, and a null element skips dismissal.
            dialogExit.element?.dismiss()
        }
    }
}

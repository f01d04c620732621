/*
 * Handles taps in an exit dialog. A tap on the yes view finishes MainActivity, and a tap on any
 * view dismisses the dialog. Clicks are ignored when Utility.stopClick returns false.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import kotlin.jvm.internal.Ref

class ExitYesClickListener(
    private val tvYes: AppCompatTextView,
    private val activity: MainActivity,
    private val dialogExit: Ref.ObjectRef<AlertDialog?>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!Utility.stopClick())
            return
        else {
            if (view == tvYes) {
                activity.finish()
            }
            // The element is read at click time, so a null reference simply leaves nothing to
            // dismiss.
            dialogExit.element?.dismiss()
        }
    }
}

/*
 * Confirms leaving the editor: the positive choice requests an in-app review and then finishes the
 * activity, while the negative choice does nothing.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.OnCustomAlert
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class ExitAlertListener(private val activity: CollageEditorActivity) : OnCustomAlert {
    override fun onPositive() {
        Utility.inAppReview(activity.mActivity)
        activity.finish()
    }

    override fun onNegative() {

    }
}

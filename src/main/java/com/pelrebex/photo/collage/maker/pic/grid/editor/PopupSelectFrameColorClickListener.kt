/*
 * Confirming copies CreateFrameActivity's selectedColor into the colour adapter and into
 * customSelectedColor, marks position pos as selected, and applies the colour to imgOverlay as a
 * colour filter.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Dialog
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

/**
 * Click handler for the frame colour dialog: ivClose only dismisses, tvSelect tints the overlay.
 */
class PopupSelectFrameColorClickListener(
    private val ivClose: AppCompatImageView, private val dialog: Dialog,
    private val tvSelect: AppCompatTextView, private val activity: CreateFrameActivity,
    private val pos: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!Utility.stopClick()) {
            return
        }
        if(v == ivClose){
            dialog.dismiss()
        }else if (v == tvSelect){
            // customSelectedColor is assigned before setColorFilter reads it, so the overlay gets
            // the colour as selectedColor stands at the moment of the click.
            activity.addTextColorAdapter.setCustomColor(activity.selectedColor)
            activity.addTextColorAdapter.setSelectedPosition(pos)
            activity.customSelectedColor = activity.selectedColor
            activity.binding.imgOverlay.setColorFilter(activity.customSelectedColor)
            dialog.dismiss()
        }
    }

}

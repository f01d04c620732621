package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Dialog
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import kotlin.jvm.internal.Ref

/**
 * Ref holders are read at click time, so the dialog and views may be assigned after this listener
 * is built.
 */
class PopupSelectFrameColorClickListener(
    private val ivClose: Ref.ObjectRef<AppCompatImageView>, private val dialog: Ref.ObjectRef<Dialog>,
    private val tvSelect: Ref.ObjectRef<AppCompatTextView>, private val activity: CreateFrameActivity,
    private val pos: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!Utility.stopClick()) {
            return
        }
        if(v == ivClose.element){
            dialog.element.dismiss()
        }else if (v == tvSelect.element){
            // The picked color is stored as the custom color at pos and becomes the overlay tint.
            activity.addTextColorAdapter!!.setCustomColor(activity.selectedColor)
            activity.addTextColorAdapter!!.setSelectedPosition(pos)
            activity.customSelectedColor = activity.selectedColor
            activity.binding.imgOverlay.setColorFilter(activity.customSelectedColor)
            dialog.element.dismiss()
        }
    }

}

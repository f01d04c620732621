/*
 * Handles taps in a color-picker popup: the close icon dismisses the dialog, and the select label
 * applies the activity's selectedColor to the part of the current sticker that selectColorOption
 * names, then dismisses. Each branch follows the same order: the matching adapter stores the color
 * as its custom color, the sticker takes it together with pos, the sticker view is invalidated to
 * redraw, and the adapter marks pos as selected. All state is read from the activity's fields, so
 * the adapter and sticker used by the chosen branch must be non-null before the select tap.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Dialog
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.pelrebex.photo.collage.maker.pic.grid.editor.EditTemplateActivity.SelectColorOption
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

/**
 * pos is the swatch slot handed to the sticker and marked as selected in the adapter; the three
 * views must be the ones shown in dialog.
 */
internal class PopupSelectColorOnClickListener(
    private val ivClose: AppCompatImageView,
    val dialog: Dialog,
    val tvSelect: AppCompatTextView,
    private val selectColorOption: SelectColorOption,
    private val activity: EditTemplateActivity,
    private val pos: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // When Utility.stopClick() returns false the tap is dropped, including a tap on the close
        // icon.
        if (!Utility.stopClick()) return
        // Views are matched by equality against the stored views; a tap from any other view does
        // nothing and leaves the dialog open.
        when (view) {
            ivClose -> dialog.dismiss()

            tvSelect -> {
                when (selectColorOption) {
                    SelectColorOption.TEXT_COLOR -> {
                        // The adapter is updated first because the sticker's setColor reads the
                        // color back from addTextColorAdapter.customColor.
                        activity.addTextColorAdapter!!.setCustomColor(activity.selectedColor)
                        activity.currentTextSticker!!.setTextColor(activity.selectedColor)
                        activity.currentTextSticker!!.setColor(activity.addTextColorAdapter!!.customColor, pos)
                        activity.binding.stickerView.invalidate()
                        activity.addTextColorAdapter!!.setSelectedPosition(pos)
                        // The pattern adapter is re-selected at the sticker's own patternPos after
                        // the color changes.
                        activity.addTextPatternAdapter!!.setSelectedPosition(activity.currentTextSticker!!.patternPos)

                    }

                    SelectColorOption.ADD_TEXT_SHADOW -> {

                        activity.addTextShadowColorAdapter!!.setCustomColor(activity.selectedColor)
                        activity.currentTextSticker!!.setCustomShadowColor(activity.selectedColor)
                        // The shadow color is rebuilt from the adapter's custom color with the
                        // sticker's shadowOpacityFactor applied as alpha, while radius and offsets
                        // are passed back unchanged.
                        val color = activity.addTextShadowColorAdapter!!.customColor
                        val alphaColor = Utility.adjustAlpha(
                            color,
                            activity.currentTextSticker!!.shadowOpacityFactor
                        )
                        activity.currentTextSticker!!.setTextShadow(
                            activity.currentTextSticker!!.shadowRadius,
                            activity.currentTextSticker!!.shadowDx,
                            activity.currentTextSticker!!.shadowDy,
                            alphaColor,
                            pos,
                            activity.currentTextSticker!!.shadowOpacityFactor
                        )
                        if (activity.addTextShadowColorAdapter != null) activity.addTextShadowColorAdapter!!.setSelectedPosition(
                            pos
                        )
                        activity.binding.stickerView.invalidate()
                        activity.addTextShadowColorAdapter!!.setSelectedPosition(pos)
                    }

                    SelectColorOption.ADD_TEXT_STROKE -> {
                        activity.addTextStrokeColorAdapter!!.setCustomColor(activity.selectedColor)
                        activity.currentTextSticker!!.setCustomStrokeColor(activity.selectedColor)
                        // Stroke width comes from the current progress of the sbAddTextStrokeSize
                        // seek bar.
                        activity.currentTextSticker!!.setStroke(
                            activity.addTextStrokeColorAdapter!!.customColor,
                            activity.binding.sbAddTextStrokeSize.progress,
                            pos
                        )
                        activity.binding.stickerView.invalidate()
                        activity.addTextStrokeColorAdapter!!.setSelectedPosition(pos)
                    }

                    SelectColorOption.ADD_TEXT_BASE -> {
                        activity.addTextBaseColorAdapter!!.setCustomColor(activity.selectedColor)
                        activity.currentTextSticker!!.setCustomTextBaseColor(activity.selectedColor)
                        // Corner rounding and opacity are taken from the current progress of their
                        // two seek bars.
                        activity.currentTextSticker!!.setTextBase(
                            activity.addTextBaseColorAdapter!!.customColor,
                            pos,
                            activity.binding.sbAddTextBaseRoundCorner.progress,
                            activity.binding.sbAddTextBaseOpacity.progress
                        )
                        activity.binding.stickerView.invalidate()
                        activity.addTextBaseColorAdapter!!.setSelectedPosition(pos)
                    }

                    SelectColorOption.IMAGE_STICKER -> {
                        activity.imageStickerColorAdapter!!.setCustomColor(activity.selectedColor)
                        // The image sticker receives the color, its custom color and pos through
                        // three separate calls.
                        activity.currentDrawableSticker!!.setColor(activity.selectedColor)
                        activity.currentDrawableSticker!!.setCustomColor(activity.selectedColor)
                        activity.currentDrawableSticker!!.setColorPos(pos)
                        activity.binding.stickerView.invalidate()
                        activity.imageStickerColorAdapter!!.setSelectedPosition(pos)
                    }

                    else -> {}
                }
                // Reached for every option, including those with no branch, so any select tap
                // closes the dialog.
                dialog.dismiss()
            }
        }
    }
}

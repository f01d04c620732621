/*
 * Applies a colour chosen in a popup to the target named by selectColorOption, then closes the
 * popup. For each target it stores selectedColor as that adapter's custom colour and marks pos as
 * the adapter's selected slot. It also pushes the colour into the affected view or text sticker,
 * invalidating stickerView when text changes. The close icon only dismisses the popup.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Dialog
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pelrebex.photo.collage.maker.pic.grid.editor.collagelib.CollageView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class PopupSelectColorClickListener(
    private val ivClose: AppCompatImageView,
    private val dialog: Dialog,
    private val tvSelect: AppCompatTextView,
    private val selectColorOption: CollageEditorActivity.SelectColorOption,
    private val activity: CollageEditorActivity,
    private val pos: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Utility.stopClick returns false for clicks it rejects, and those clicks are ignored
        // before any view is compared.
        if (!Utility.stopClick()) {
            return
        }
        // Views are matched by equality against the two stored views; a click from any other view
        // does nothing, not even dismiss.
        when (view) {
            ivClose -> {
                dialog.dismiss()
            }

            tvSelect -> {
                when (selectColorOption) {
                    CollageEditorActivity.SelectColorOption.BG_COLOR -> {
                        if (activity.isFreeStyle) {
                            // The free-style background is a separate view from collageView, so
                            // its blur is zeroed and its colour is set directly.
                            activity.binding.ivFreeStyleBg.setBlurRadius(0)
                            activity.binding.ivFreeStyleBg.setBackgroundColor(activity.selectedColor)
                        } else {
                            activity.collageView.displayMode = CollageView.DISPLAY_COLOR
                            activity.collageView.setBgColor(activity.selectedColor)
                        }
                        activity.binding.constraintLayoutCollage.visibility = View.GONE
                        // The previous sub-tab index is copied to the Temp field only when one was
                        // set, so choosing colours twice in a row does not overwrite it with -1.
                        if (activity.bgTabSubSelectedPosition != -1) {
                            activity.bgTabSubSelectedPositionTemp = activity.bgTabSubSelectedPosition
                        }
                        activity.bgTabSubSelectedPosition = -1
                        // Clearing the image-background selection and selecting pos in the colour
                        // adapter leaves only the colour marked as the background.
                        activity.blurBgImagesAdapter.selectedPosition = -1
                        activity.selectBgColorAdapter.selectedPosition = pos
                        activity.selectBgColorAdapter.customColor = activity.selectedColor
                    }

                    CollageEditorActivity.SelectColorOption.TEXT_COLOR -> {
                        // customColor is set before setColor because the sticker is given the
                        // adapter's customColor, not selectedColor directly. textSticker must be
                        // non-null here and in the other text branches, or !! throws.
                        activity.addTextColorAdapter.customColor = activity.selectedColor
                        activity.textSticker!!.textColor = activity.selectedColor
                        activity.textSticker!!.setColor(activity.addTextColorAdapter.customColor, pos)
                        activity.binding.stickerView.invalidate()
                        activity.addTextColorAdapter.selectedPosition = pos
                        // The pattern adapter is resynced to the sticker's patternPos after the
                        // colour change.
                        activity.addTextPatternAdapter.selectedPosition =
                            activity.textSticker!!.patternPos
                    }
                    CollageEditorActivity.SelectColorOption.ADD_TEXT_SHADOW -> {
                        activity.addTextShadowColorAdapter.customColor = activity.selectedColor
                        activity.textSticker!!.customShadowColor = activity.selectedColor
                        // The current shadow radius and offsets are passed back unchanged, so only
                        // the colour changes.
                        activity.textSticker!!.setTextShadow(
                            activity.textSticker!!.shadowRadius,
                            activity.textSticker!!.shadowDx, activity.textSticker!!.shadowDy,
                            activity.addTextShadowColorAdapter.customColor, pos
                        )
                        activity.binding.stickerView.invalidate()
                        activity.addTextShadowColorAdapter.selectedPosition = pos
                    }

                    CollageEditorActivity.SelectColorOption.ADD_TEXT_STROKE -> {
                        activity.addTextStrokeColorAdapter.customColor = activity.selectedColor
                        activity.textSticker!!.customStrokeColor = activity.selectedColor
                        // The stroke width comes from the current sbAddTextStrokeSize progress, so
                        // the slider and the sticker stay matched.
                        activity.textSticker!!.setStroke(
                            activity.addTextStrokeColorAdapter.customColor,
                            activity.binding.sbAddTextStrokeSize.progress,
                            pos
                        )
                        activity.binding.stickerView.invalidate()
                        activity.addTextStrokeColorAdapter.selectedPosition = pos
                    }

                    CollageEditorActivity.SelectColorOption.ADD_TEXT_BASE -> {
                        activity.addTextBaseColorAdapter.customColor = activity.selectedColor
                        activity.textSticker!!.customTextBaseColor = activity.selectedColor
                        // Corner radius and opacity are read from their seekbars, so the base
                        // keeps the values currently set.
                        activity.textSticker!!.setTextBase(
                            activity.addTextBaseColorAdapter.customColor,
                            pos,
                            activity.binding.sbAddTextBaseRoundCorner.progress,
                            activity.binding.sbAddTextBaseOpacity.progress
                        )
                        activity.binding.stickerView.invalidate()
                        activity.addTextBaseColorAdapter.selectedPosition = pos
                    }
                    CollageEditorActivity.SelectColorOption.DRAW_COLOR -> {
                        activity.drawColorAdapter.customColor = activity.selectedColor
                        activity.drawView.setDrawColor(activity.selectedColor)
                        activity.drawColorAdapter.selectedPosition = pos
                    }
                    CollageEditorActivity.SelectColorOption.FREE_STYLE_BORDER -> {
                        // The free-style border colour goes to stickerViewFreeStyle, not to
                        // stickerView.
                        activity.binding.stickerViewFreeStyle.setBorderColor(activity.selectedColor)
                        activity.freeStyleBorderColorAdapter.customColor = activity.selectedColor
                        activity.freeStyleBorderColorAdapter.selectedPosition = pos
                    }
                    else -> Unit
                }
                // Dismissal follows every option, including those the else branch ignores.
                dialog.dismiss()
            }
        }
    }
}

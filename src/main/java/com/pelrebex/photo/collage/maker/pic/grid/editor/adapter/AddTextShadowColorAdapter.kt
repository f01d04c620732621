/*
 * Shows shadow colour swatches with one card for each string in arrayList. Colour strings go
 * through Color.parseColor, while the literal "Custom Color" row shows customColor with a tinted
 * ivSelect icon. Every card is set to the width given as size when its holder is created, and each
 * row gets start and end padding by its list position. Clicks are forwarded to onItemSelect, and
 * the highlight moves only when the caller sets selectedPosition, which rebinds all rows.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GallerySquareImageView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class AddTextShadowColorAdapter(private val context: Context, private val arrayList: ArrayList<String>, private val size: Int) :
    RecyclerView.Adapter<AddTextShadowColorAdapter.AddTextShadowColorHolder>() {
    // Public too, under renamed accessors, for callers that write selectedPosition = p and
    // customColor = c; setting the position through either form rebinds the rows.
    var selectedPosition = -1
        @JvmName("selectedPositionValue") get
        @JvmName("selectedPositionValue") set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Only the "Custom Color" row reads this, and assigning it does not notify, so the swatch
     * shows the new value on the next rebind.
     */
    var customColor = Color.WHITE
        @JvmName("customColorValue") get
        @JvmName("customColorValue") set
    var onItemSelect: OnItemSelect? = null
    @JvmName("setOnItemSelectListener") fun setOnItemSelect(onItemSelect: OnItemSelect?) { this.onItemSelect = onItemSelect }
    /**
     * These spacings are in pixels from Utility.dpToPx and are computed once per adapter. Edge
     * rows get dp4 on their outer side and dp2 inside, so two neighbours add up to a 4dp gap, the
     * same as at each end.
     */
    private val dp4 = Utility.dpToPx(4)
    private val dp2 = Utility.dpToPx(2)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddTextShadowColorHolder {
        return AddTextShadowColorHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_text_shadow_color, parent, false))
    }

    fun getCustomColor(): Int {
        return customColor
    }

    fun setCustomColor(color: Int) {
        customColor = color
    }

    override fun onBindViewHolder(holder: AddTextShadowColorHolder, position: Int) {
        // Padding is set only when Utility.isLtrLng returns true. With 10 entries, row 0 gets 4dp
        // start and 2dp end, row 9 gets 2dp start and 4dp end, and rows 1 to 8 get 2dp on each
        // side. A single-entry list takes the first branch.
        if (Utility.isLtrLng(context)) {
            if (position == 0) {
                holder.rlBase.setPadding(dp4, 0, dp2, 0)
                holder.rlBase.setPaddingRelative(dp4, 0, dp2, 0)
            } else if (position == arrayList.size - 1) {
                holder.rlBase.setPadding(dp2, 0, dp4, 0)
                holder.rlBase.setPaddingRelative(dp2, 0, dp4, 0)
            } else {
                holder.rlBase.setPadding(dp2, 0, dp2, 0)
                holder.rlBase.setPaddingRelative(dp2, 0, dp2, 0)
            }
        }
        // The label must match exactly; every other entry must be a string Color.parseColor
        // accepts, or binding throws IllegalArgumentException.
        if (arrayList[position] == "Custom Color") {
            holder.imageView.setBackgroundColor(customColor)
            holder.ivSelect.setColorFilter(Utility.getComplementaryColor(customColor))
            holder.ivSelect.visibility = View.VISIBLE
        } else {
            holder.imageView.setBackgroundColor(Color.parseColor(arrayList[position]))
            holder.ivSelect.visibility = View.GONE
        }
        holder.cvContainer.setCardBackgroundColor(Utility.getColorFromAttrs(context, if (selectedPosition == position) R.attr.bottomSelect else R.attr.bottom_menu_color))

        // The click uses the holder's current adapterPosition and skips NO_POSITION (-1) or any
        // index at or beyond itemCount.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount)
                onItemSelect?.itemSelect(holder.adapterPosition)
        }
    }


    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    inner class AddTextShadowColorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rlBase: RelativeLayout = itemView.findViewById(R.id.rlBase)
        var cvContainer: CardView = itemView.findViewById(R.id.cvContainer)
        var imageView: GallerySquareImageView = itemView.findViewById(R.id.imageView)
        var ivSelect: GallerySquareImageView = itemView.findViewById(R.id.ivSelect)

        init {
            // This runs once per created holder, so every card, recycled or not, takes the width
            // passed in as size, in the pixels that layout params use.
            cvContainer.layoutParams.width = size
        }

    }
}

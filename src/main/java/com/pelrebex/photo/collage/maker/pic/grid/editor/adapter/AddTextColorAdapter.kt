/*
 * Feeds a RecyclerView of text colour swatches, with one card for each string in arrayList. Each
 * entry is a colour string for Color.parseColor, except the literal "Custom Color", which shows
 * customColor with a tinted ivSelect icon. Clicks are only reported through onItemSelect. The
 * highlighted card changes only when a caller sets selectedPosition, which rebinds every row.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GallerySquareImageView
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class AddTextColorAdapter(private val context: Context, private val arrayList: ArrayList<String>) :
    RecyclerView.Adapter<AddTextColorAdapter.AddTextColorHolder>() {
    /**
     * -1 means nothing is selected, so no card gets the bottomSelect colour.
     */
    // Public too, under renamed accessors, for callers that write selectedPosition = p and
    // customColor = c; setting the position through either form rebinds the rows.
    var selectedPosition = -1
        @JvmName("selectedPositionValue") get
        @JvmName("selectedPositionValue") set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Only the "Custom Color" row reads this, and assigning it does not notify the adapter, so the
     * swatch shows the new value on the next rebind, such as a selectedPosition change.
     */
    var customColor = Color.WHITE
        @JvmName("customColorValue") get
        @JvmName("customColorValue") set
    var onItemSelect: OnItemSelect? = null
    @JvmName("setOnItemSelectListener") fun setOnItemSelect(onItemSelect: OnItemSelect?) { this.onItemSelect = onItemSelect }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddTextColorHolder {
        return AddTextColorHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_text_color, parent, false))
    }

    fun getCustomColor(): Int {
        return customColor
    }

    fun setCustomColor(color: Int) {
        customColor = color
    }

    override fun onBindViewHolder(holder: AddTextColorHolder, position: Int) {
        // The label must match exactly and case-sensitively. Any other entry must parse with
        // Color.parseColor, which throws IllegalArgumentException otherwise: "#FF0000" parses, but
        // "red1" does not.
        if (arrayList[position] == "Custom Color") {
            holder.imageView.setBackgroundColor(customColor)
            holder.ivSelect.setColorFilter(Utility.getComplementaryColor(customColor))
            holder.ivSelect.visibility = View.VISIBLE
        } else {
            holder.imageView.setBackgroundColor(Color.parseColor(arrayList[position]))
            holder.ivSelect.visibility = View.GONE
        }
        // The selected row gets the theme's bottomSelect colour and all others get
        // bottom_menu_color, so with selectedPosition at -1 every row takes the second.
        holder.cvContainer.setCardBackgroundColor(Utility.getColorFromAttrs(context, if (selectedPosition == position) R.attr.bottomSelect else R.attr.bottom_menu_color))

        // The click reads adapterPosition when it happens rather than the position it was bound
        // with, so a moved row reports its current index. The range check drops clicks while the
        // position is NO_POSITION (-1) or past the end.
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

    inner class AddTextColorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cvContainer: CardView = itemView.findViewById(R.id.cvContainer)
        var imageView: GallerySquareImageView = itemView.findViewById(R.id.imageView)
        var ivSelect: GallerySquareImageView = itemView.findViewById(R.id.ivSelect)
    }
}

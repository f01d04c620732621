/*
 * Lists font names as cards, each drawn in its own name's typeface from FontCache, and highlights
 * the card at selectedPosition. Clicks only forward the row index to onItemSelect. The caller then
 * calls setSelectedPosition, which rebinds just the old and the new rows.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.FontCache
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class AddTextFontAdapter(private val context: Context, private val arrayListFont: ArrayList<String>) :
    RecyclerView.Adapter<AddTextFontAdapter.AddTextFontHolder>() {
    /**
     * This is private, so only setSelectedPosition moves it, and -1 leaves every card in
     * bottom_menu_color.
     */
    private var selectedPosition = -1
    var onItemSelect: OnItemSelect? = null
    @JvmName("setOnItemSelectListener") fun setOnItemSelect(onItemSelect: OnItemSelect?) { this.onItemSelect = onItemSelect }

    override fun getItemCount(): Int {
        return arrayListFont.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddTextFontHolder {
        return AddTextFontHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_text_font, parent, false))
    }

    override fun onBindViewHolder(holder: AddTextFontHolder, position: Int) {
        holder.tvFont.typeface = FontCache.get(context, arrayListFont[position], true)
        holder.cvContainer.setCardBackgroundColor(Utility.getColorFromAttrs(context, if (selectedPosition == position) R.attr.bottomSelect else R.attr.bottom_menu_color))
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount)
                onItemSelect?.itemSelect(holder.adapterPosition)
        }
    }

    inner class AddTextFontHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cvContainer: CardView = itemView.findViewById(R.id.cvContainer)
        var tvFont: AppCompatTextView = itemView.findViewById(R.id.tvFont)
    }

    /**
     * Rebinds only what changed: moving from 3 to 5 notifies row 3, stores 5, then notifies row 5,
     * so the old card loses the highlight and the new one gains it. Passing the current index
     * again returns without any rebind. If a notify throws, the value is still stored and every
     * row is rebound.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        if (this.selectedPosition == selectedPosition)
            return
        try {
            notifyItemChanged(this.selectedPosition)
            this.selectedPosition = selectedPosition
            notifyItemChanged(this.selectedPosition)
        } catch (e: Exception) {
            this.selectedPosition = selectedPosition
            notifyDataSetChanged()
        }
    }
}

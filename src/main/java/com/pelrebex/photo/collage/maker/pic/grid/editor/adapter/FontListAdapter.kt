/*
 * Lists FontData entries and renders each row's text in the font that entry points to, with one
 * row highlighted. Typefaces come from FontCache, keyed by fontPath and fileName joined with a
 * slash, together with the isLocal flag. The caller pushes the selection in through
 * setSelectedPosition, which refreshes only the old and new rows. Taps are reported through
 * onItemSelect and do not move the highlight by themselves.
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
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.FontData
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.FontCache
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class FontListAdapter(private val context: Context, private val arrayListFont: ArrayList<FontData>) :
    RecyclerView.Adapter<FontListAdapter.AddTextFontHolder>() {
    @JvmField var onItemSelect: OnItemSelect? = null

    override fun getItemCount(): Int {
        return arrayListFont.size
    }

    fun setOnItemSelect(onItemSelect: OnItemSelect?) {
        this.onItemSelect = onItemSelect
    }

    /**
     * -1 until the first selection, so no row is highlighted.
     */
    private var selectedPosition: Int = -1

    fun setSelectedPosition(selectedPosition: Int) {
        // Re-selecting the current row returns early and skips the rebinds.
        if (this.selectedPosition == selectedPosition)
            return
        // Only the previous and the new row rebind; moving from 2 to 5 notifies rows 2 and 5. If a
        // notification throws, the new value is still stored and every row rebinds.
        try {
            notifyItemChanged(this.selectedPosition)
            this.selectedPosition = selectedPosition
            notifyItemChanged(selectedPosition)
        } catch (e: Exception) {
            this.selectedPosition = selectedPosition
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: AddTextFontHolder, position: Int) {

        val tvFont = holder.tvFont
        // fontPath "fonts" with fileName "a.ttf" becomes the key "fonts/a.ttf".
        val typeface = FontCache.get(
            context,
            "${arrayListFont[position].fontPath}/${arrayListFont[position].fileName}",
            arrayListFont[position].isLocal
        )
        tvFont.typeface = typeface

        holder.cvContainer.setCardBackgroundColor(
            Utility.getColorFromAttrs(
                context, if (selectedPosition == position) R.attr.bottomSelect else R.attr.bottom_menu_color
            )
        )

        // The position is taken at click time and range-checked; when onItemSelect is null, the
        // tap does nothing.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                onItemSelect?.itemSelect(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddTextFontHolder {
        return AddTextFontHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_add_text_font, parent, false)
        )
    }

    inner class AddTextFontHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvFont: AppCompatTextView = itemView.findViewById(R.id.tvFont)
        var cvContainer: CardView = itemView.findViewById(R.id.cvContainer)
    }
}

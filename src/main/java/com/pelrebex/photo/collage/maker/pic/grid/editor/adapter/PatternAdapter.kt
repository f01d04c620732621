/*
 * Binds PatternData thumbs into the same item_bg_images row that BgTabImagesAdapter uses. It reads
 * only the card, image and progress views, so no lock badge ever shows. The owner sets
 * onItemSelect, reads the tapped item through getPatternData, and highlights a row through
 * selectedPosition or setSelectedPosition. Both of these rebind every row.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.PatternData
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

/**
 * The text patterns of the cached "patternResponse": each pattern's thumb, with progress while
 * its image downloads (PatternData.isProgressVisible).
 */
class PatternAdapter(private val context: Context, private val arrayList: List<PatternData>) :
    RecyclerView.Adapter<PatternAdapter.PatternHolder>() {
    // Both forms, as AddTextColorAdapter has them: selectedPosition = p and setSelectedPosition(p).
    var selectedPosition = -1
        /**
         * The JVM accessors are renamed so the property setter doesn't clash with the explicit
         * setSelectedPosition(Int) below, which has the same JVM signature.
         */
        @JvmName("selectedPositionValue") get
        @JvmName("selectedPositionValue") set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onItemSelect: OnItemSelect? = null

    /**
     * This goes through the property setter, so it also calls notifyDataSetChanged.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    /**
     * A position outside 0 until itemCount throws IndexOutOfBoundsException.
     */
    fun getPatternData(position: Int): PatternData = arrayList[position]

    override fun getItemCount(): Int = arrayList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatternHolder =
        PatternHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bg_images, parent, false))

    override fun onBindViewHolder(holder: PatternHolder, position: Int) {
        val item = arrayList[position]
        Glide.with(context).load(item.thumb).into(holder.ivP)
        holder.flLoad.visibility = if (item.isProgressVisible) View.VISIBLE else View.GONE
        holder.cvContainer.setCardBackgroundColor(Utility.getColorFromAttrs(context,
            if (selectedPosition == position) R.attr.bottomSelect else R.attr.bottom_menu_color))
        holder.itemView.setOnClickListener {
            // The tap is dropped when adapterPosition is -1 (NO_POSITION) or not below itemCount.
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount)
                onItemSelect?.itemSelect(holder.adapterPosition)
        }
    }

    inner class PatternHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cvContainer: CardView = itemView.findViewById(R.id.cvContainer)
        val ivP: AppCompatImageView = itemView.findViewById(R.id.ivP)
        val flLoad: View = itemView.findViewById(R.id.flLoad)
    }
}

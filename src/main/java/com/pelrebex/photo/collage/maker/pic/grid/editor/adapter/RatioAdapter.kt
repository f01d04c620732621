/*
 * Binds ratio models to rows that show a thumbnail and a caption, switching both views into their
 * selected state for the row at selectedPosition. A tap reports the row's current position to
 * OnItemSelect without changing the selection. The caller sets selectedPosition, and that redraws
 * every row. Every row gets the same fixed width, taken from the width passed in.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.models.RatioModel
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatImageView
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatTextView

class RatioAdapter(
    var context: Context,
    var arrayList: ArrayList<RatioModel>,
    var width: Int
) : RecyclerView.Adapter<RatioAdapter.RatioHolder>() {
    var onItemSelect: OnItemSelect? = null
    @JvmName("setOnItemSelectListener") fun setOnItemSelect(onItemSelect: OnItemSelect?) { this.onItemSelect = onItemSelect }

    /**
     * Starts at 0, so the first ratio shows as selected. A full refresh clears the old selection
     * whatever its index was.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: RatioHolder, position: Int) {
        holder.ivThumb.setImageResource(arrayList[position].thumb)
        holder.tvName.text = arrayList[position].text
        // Both views get true or false on every bind, so a recycled row never keeps an old
        // selected state.
        holder.ivThumb.setSelection(position == selectedPosition)
        holder.tvName.setSelection(position == selectedPosition)
        holder.itemView.setOnClickListener {
            // This drops taps that land while the row has no valid position, such as -1 during a
            // removal.
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                onItemSelect?.itemSelect(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatioHolder {
        return RatioHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_ratio_row, parent, false)
        )
    }

    inner class RatioHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlBase: RelativeLayout = itemView.findViewById(R.id.rlBase)
        val ivThumb: BottomAppCompatImageView = itemView.findViewById(R.id.ivThumb)
        val tvName: BottomAppCompatTextView = itemView.findViewById(R.id.tvName)

        /**
         * For example, a width of 1080 gives rows of 154 px, because toInt drops the fraction.
         */
        init {
            // Each item takes a seventh of the available width
            rlBase.layoutParams.width = (width / 7f).toInt()
        }
    }
}

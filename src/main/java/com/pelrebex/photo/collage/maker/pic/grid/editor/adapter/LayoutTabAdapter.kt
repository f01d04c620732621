/*
 * Binds a list of label strings to rows, giving the row at selectedPosition a highlight background
 * and passing taps to the OnItemSelect listener. Changing selectedPosition redraws only the old
 * and new rows, and falls back to a full refresh if that throws. The first and last rows get extra
 * start and end padding, so the list has a margin at each end. callItemSelect lets a caller
 * trigger a selection in code.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class LayoutTabAdapter(
    var context: Context,
    var arrayList: ArrayList<String>
) : RecyclerView.Adapter<LayoutTabAdapter.LayoutTabHolder>() {
    var onItemSelect: OnItemSelect? = null
    @JvmName("setOnItemSelectListener") fun setOnItemSelect(onItemSelect: OnItemSelect?) { this.onItemSelect = onItemSelect }

    private val dp10 = Utility.dpToPx(10)

    /**
     * Starts at 1, so the second label is highlighted before anything is set. A value of -1
     * highlights no row.
     */
    var selectedPosition = 1
        set(value) {
            try {
                // The old index is notified before it is replaced so that its row redraws without
                // the highlight. For example, going from 1 to 3 redraws rows 1 and 3.
                notifyItemChanged(field)
                field = value
                notifyItemChanged(field)
            } catch (e: Exception) {
                field = value
                notifyDataSetChanged()
            }
        }

    // Clears the highlighted tab and reports the position as a tap
    fun callItemSelect(position: Int) {
        onItemSelect?.let {
            // This whole block runs only when a listener is set. Without one, even the highlight
            // stays as it is.
            selectedPosition = -1
            notifyDataSetChanged()
            // The flag is set before the listener runs, so the listener can already read it.
            Utility.setTapFlag(true)
            it.itemSelect(position)
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: LayoutTabHolder, position: Int) {
        if (position == 0) {
            // Every branch sets the padding because rows are recycled. The relative call comes
            // last, so start and end win and mirror in right-to-left layouts.
            holder.flBase.setPadding(dp10, 0, 0, 0)
            holder.flBase.setPaddingRelative(dp10, 0, 0, 0)
        } else if (position == arrayList.size - 1) {
            holder.flBase.setPadding(0, 0, dp10, 0)
            holder.flBase.setPaddingRelative(0, 0, dp10, 0)
        } else {
            holder.flBase.setPadding(0, 0, 0, 0)
            holder.flBase.setPaddingRelative(0, 0, 0, 0)
        }
        holder.tvName.text = arrayList[position]
        // A resource of 0 removes the background, so a recycled row does not keep a stale
        // highlight.
        holder.tvName.setBackgroundResource(if (selectedPosition == position) R.drawable.rect_select else 0)
        holder.itemView.setOnClickListener {
            // The position is read at tap time and can be -1 while a row is being removed. Such
            // taps are dropped. Tapping never changes selectedPosition here; the listener has to
            // do that.
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                onItemSelect?.itemSelect(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutTabHolder {
        return LayoutTabHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_layout_tab_row,
                parent,
                false
            )
        )
    }

    inner class LayoutTabHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlBase: RelativeLayout = itemView.findViewById(R.id.rlBase)
        val flBase: FrameLayout = itemView.findViewById(R.id.flBase)
        var tvName: AppCompatTextView = itemView.findViewById(R.id.tvName)
    }
}

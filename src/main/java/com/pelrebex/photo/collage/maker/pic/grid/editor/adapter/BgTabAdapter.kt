/*
 * Shows a horizontal strip of background category names from BgTabModel items, and highlights the
 * row at selectedPosition with the rect_select drawable. Tapping a row reports its current adapter
 * position to onItemSelect without moving the highlight. Callers move the highlight by assigning
 * selectedPosition, whose setter rebinds only the old and new rows, or clear it through
 * callItemSelect.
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
import com.pelrebex.photo.collage.maker.pic.grid.editor.models.BgTabModel
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class BgTabAdapter(var context: Context, var arrayList: ArrayList<BgTabModel>) :
    RecyclerView.Adapter<BgTabAdapter.BgTabHolder>() {
    var onItemSelect: OnItemSelect? = null
    @JvmName("setOnItemSelectListener") fun setOnItemSelect(onItemSelect: OnItemSelect?) { this.onItemSelect = onItemSelect }
    /**
     * The setter notifies the old row before storing the new value. Both rows rebind later against
     * the new value, so the old row loses rect_select and the new row gains it. Any exception
     * falls back to a full refresh.
     */
    var selectedPosition = 0
        set(pos) {
            try {
                notifyItemChanged(field)
                field = pos
                notifyItemChanged(pos)
            } catch (ex: Exception) {
                field = pos
                notifyDataSetChanged()
            }
        }

    /**
     * Does nothing when no listener is set. Otherwise it clears the highlight, since -1 matches no
     * row, and rebinds every row before handing position to the listener.
     */
    fun callItemSelect(position: Int) {
        if (onItemSelect != null) {
            selectedPosition = -1
            notifyDataSetChanged()
            Utility.setTapFlag(true)
            onItemSelect!!.itemSelect(position)
        }
    }

    private val dp10 = Utility.dpToPx(10)

    override fun getItemCount(): Int = arrayList.size

    /**
     * Only the first and last tabs get dp10 outer padding, at the start and the end. With a single
     * item, only the first branch runs, so that tab gets start padding only. setPaddingRelative
     * runs last, so its start and end values override the left and right ones.
     */
    override fun onBindViewHolder(holder: BgTabHolder, position: Int) {
        if (position == 0) {
            holder.flBase.setPadding(dp10, 0, 0, 0)
            holder.flBase.setPaddingRelative(dp10, 0, 0, 0)
        } else if (position == arrayList.size - 1) {
            holder.flBase.setPadding(0, 0, dp10, 0)
            holder.flBase.setPaddingRelative(0, 0, dp10, 0)
        } else {
            holder.flBase.setPadding(0, 0, 0, 0)
            holder.flBase.setPaddingRelative(0, 0, 0, 0)
        }
        holder.tvName.text = arrayList[position].catName
        holder.tvName.setBackgroundResource(if (selectedPosition == position) R.drawable.rect_select else 0)
        // adapterPosition is read again at tap time because the bound position may be stale.
        // Values out of range, such as NO_POSITION (-1), are ignored.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                if (onItemSelect != null) {
                    onItemSelect!!.itemSelect(holder.adapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BgTabHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bg_tab_row, parent, false)
        return BgTabHolder(view)
    }

    inner class BgTabHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val rlBase: RelativeLayout = itemView.findViewById(R.id.rlBase)
        val flBase: FrameLayout = itemView.findViewById(R.id.flBase)
        var tvName: AppCompatTextView = itemView.findViewById(R.id.tvName)

    }
}

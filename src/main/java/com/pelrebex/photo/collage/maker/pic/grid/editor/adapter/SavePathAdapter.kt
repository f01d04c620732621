/*
 * Lists files by name and shows a check image only on the row at selectedPosition. Taps are
 * reported to OnItemSelect with the row's current position. Unlike the other adapters, setting
 * selectedPosition here notifies nothing, so the caller must refresh the rows after changing it.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.pelrebex.photo.collage.maker.pic.grid.editor.R

import java.io.File

class SavePathAdapter(
    var context: Context,
    var arrayList: ArrayList<File>
) : RecyclerView.Adapter<SavePathAdapter.SavePathHolder>() {
    var onItemSelect: OnItemSelect? = null
    @JvmName("setOnItemSelectListener") fun setOnItemSelect(onItemSelect: OnItemSelect?) { this.onItemSelect = onItemSelect }

    /**
     * A value of -1 shows the check on no row.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: SavePathHolder, position: Int) {
        val file = arrayList[position]
        holder.tvName.text = file.name
        // The visibility is set on every bind so recycled rows don't keep a visible check. GONE
        // also removes the space the icon would take up.
        holder.ivSelect.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // This skips taps that come while the row has no valid position, for example during
            // removal.
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                onItemSelect?.itemSelect(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavePathHolder {
        return SavePathHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_save_path_row, parent, false)
        )
    }

    inner class SavePathHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: AppCompatTextView = itemView.findViewById(R.id.tvName)
        val ivSelect: AppCompatImageView = itemView.findViewById(R.id.ivSelect)
    }
}

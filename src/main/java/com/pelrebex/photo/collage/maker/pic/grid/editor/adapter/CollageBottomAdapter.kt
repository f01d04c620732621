/*
 * Binds a list of CollageBottomModel entries to rows that show a thumbnail and a label, and
 * reports taps to an OnItemSelect listener by adapter position. If no listener is set, taps do
 * nothing. callItemSelect lets outside code start the same selection path, setting
 * selectedPosition to -1 first. Every write to selectedPosition rebinds the whole list.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.models.CollageBottomModel
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatImageView
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatTextView

class CollageBottomAdapter(
        var context: Context,
        var arrayList: ArrayList<CollageBottomModel>,
        var width: Int,
        var isFixed: Boolean
) : RecyclerView.Adapter<CollageBottomAdapter.CollageBottomHolder>() {

    /**
     * A plain Java field, so callers can assign it directly or through setOnItemSelect; null means
     * taps are ignored.
     */
    @JvmField var onItemSelect: OnItemSelect? = null

    fun setOnItemSelect(onItemSelect: OnItemSelect?) {
        this.onItemSelect = onItemSelect
    }

    /**
     * Does nothing without a listener; otherwise it sets selectedPosition to -1, then calls
     * Utility.setTapFlag(true), and only after both hands position to the listener.
     */
    fun callItemSelect(position: Int) {
        if (this.onItemSelect != null) {
            selectedPosition = -1
            notifyDataSetChanged()
            Utility.setTapFlag(true)
            onItemSelect!!.itemSelect(position)
        }
    }

    /**
     * The custom setter rebinds every row on each assignment, even when the value is unchanged.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: CollageBottomHolder, position: Int) {

        holder.ivThumb.setImageResource(arrayList[position].thumb)
        holder.tvName.text = arrayList[position].text

        holder.itemView.setOnClickListener {
            // The position is read again at tap time, because the bound position can be out of
            // date after items move, and -1 means the row has left the adapter.
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                this.onItemSelect?.itemSelect(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollageBottomHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem = layoutInflater.inflate(R.layout.item_collage_bottom_row, parent, false)
        return CollageBottomHolder(listItem)
    }

    inner class CollageBottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlBase: RelativeLayout = itemView.findViewById(R.id.rlBase)
        val ivThumb: BottomAppCompatImageView = itemView.findViewById(R.id.ivThumb)
        val tvName: BottomAppCompatTextView = itemView.findViewById(R.id.tvName)
    }
}

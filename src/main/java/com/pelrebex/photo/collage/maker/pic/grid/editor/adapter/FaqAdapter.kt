/*
 * Shows FAQ entries as expandable rows. Each bind reads the model's isOpen flag to show or hide
 * the answer view and flip the icon. A tap toggles that flag in the list and rebinds only that
 * row. Because the list holds the open state, that state survives scrolling and view recycling.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.models.FaqModel
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class FaqAdapter(
    var context: Context,
    var arrayList: ArrayList<FaqModel>
) : RecyclerView.Adapter<FaqAdapter.FaqHolder>() {

    private var dp15 = Utility.dpToPx(15)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: FaqHolder, position: Int) {

        // Only the bottom padding changes: the last row gets dp15 and every other row gets 0,
        // which also removes the space when a holder that last showed the final row is reused.
        holder.rlBase.setPadding(
            holder.rlBase.paddingLeft,
            holder.rlBase.paddingTop,
            holder.rlBase.paddingRight,
            if (position == arrayList.size - 1) dp15 else 0
        )

        val model = arrayList[position]

        holder.tvQes.text = model.title
        holder.tvAns.text = model.description
        // A scaleY of -1 mirrors the icon vertically for an open entry, so one image serves both
        // states.
        holder.ivIcon.scaleY = if (model.isOpen) -1.0f else 1.0f
        holder.cvAns.visibility = if (model.isOpen) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Acts only when Utility.stopClick() returns true. The position is then read again
                // from the holder, since -1 means the row is no longer in the adapter.
                if (Utility.stopClick()) {
                    if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                        val model = arrayList[holder.adapterPosition]
                        model.isOpen = !model.isOpen
                        arrayList[holder.adapterPosition] = model
                        // If notifyItemChanged throws, for example while RecyclerView is computing
                        // a layout, the whole list is rebound instead so the toggled state still
                        // shows.
                        try {
                            notifyItemChanged(
                                holder.adapterPosition
                            )
                        } catch (e: java.lang.Exception) {
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem = layoutInflater.inflate(R.layout.item_faq_row, parent, false)
        return FaqHolder(listItem)
    }

    inner class FaqHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rlBase: RelativeLayout = itemView.findViewById(R.id.rlBase)
        var ivIcon: AppCompatImageView = itemView.findViewById(R.id.ivIcon)
        var tvQes: AppCompatTextView = itemView.findViewById(R.id.tvQes)
        var cvAns: View = itemView.findViewById(R.id.cvAns)
        var tvAns: AppCompatTextView = itemView.findViewById(R.id.tvAns)
    }
}

/*
 * Shows the languages returned by Utility.getLanguageList as rows with a name and a check icon,
 * and marks the row at selectedPos. A tap moves selectedPos to that row and rebinds all rows. No
 * callback is made, so the caller reads selectedPos to learn the choice.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.models.LanguageModel
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class LanguageAdapter(var mActivity: Activity, var selectedPos: Int) :
    RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {

    /**
     * Fetched once when the adapter is constructed.
     */
    val arrayList: ArrayList<LanguageModel> = Utility.getLanguageList(mActivity)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {

        val languageModel = arrayList[position]
        holder.tvName.text = languageModel.name
        // Only the row whose position equals selectedPos is checked. A selectedPos outside the
        // list leaves every row unchecked.
        holder.ivIcon.setImageResource(if (position == selectedPos) R.drawable.ic_check else R.drawable.ic_uncheck)

        holder.itemView.setOnClickListener {
            // A tap is handled only when Utility.stopClick() returns true. Tapping the row that is
            // already selected changes nothing. Otherwise the full rebind clears the old check and
            // draws the new one.
            if (Utility.stopClick()) {
                if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                    if (selectedPos != holder.adapterPosition) {
                        selectedPos = holder.adapterPosition
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder {
        return LanguageHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_language_row, parent, false)
        )
    }

    inner class LanguageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rlBase: RelativeLayout = itemView.findViewById(R.id.rlBase)
        var ivIcon: AppCompatImageView = itemView.findViewById(R.id.ivIcon)
        var tvName: AppCompatTextView = itemView.findViewById(R.id.tvName)
    }
}

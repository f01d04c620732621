package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ItemLayoutRowBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

/**
 * The collage editor's layout strip: each row shows the layout's preview (the unzipped preview
 * file when there is one, else its URL), tinted when it is the selected layout, and a lock badge
 * while the layout is locked (isPremium other than 0 and 4, for a user without premium).
 */
class LayoutAdapter(var mActivity: Activity, var arrayList: ArrayList<LayoutData>) :
    RecyclerView.Adapter<LayoutAdapter.LayoutHolder>() {
    var onItemSelect: OnItemSelect? = null

    var selectedPosition = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: LayoutHolder, position: Int) {
        val layoutData = arrayList[position]
        val locked = layoutData.isPremium != 0 && layoutData.isPremium != 4 && !Utility.isPremium(mActivity)
        holder.binding.ivPremium.visibility = if (locked) View.VISIBLE else View.GONE
        holder.binding.ivPremium.setImageResource(if (layoutData.isPremium == 1) R.drawable.ic_lock_ad else R.drawable.ic_premium_list)
        holder.binding.ivThumb.setSelection(position == selectedPosition)
        loadLayoutPreview(mActivity, layoutData, holder.binding.ivThumb, holder.binding.flLoadImage)
        holder.binding.flBase.setOnClickListener {
            if (Utility.stopClick() && holder.adapterPosition in 0 until itemCount) {
                onItemSelect?.itemSelect(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutHolder {
        return LayoutHolder(ItemLayoutRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class LayoutHolder(val binding: ItemLayoutRowBinding) : RecyclerView.ViewHolder(binding.root)
}

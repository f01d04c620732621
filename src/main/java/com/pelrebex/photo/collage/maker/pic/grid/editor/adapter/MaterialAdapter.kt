/*
 * Binds LayoutData previews into card rows through loadLayoutPreview. Taps go through stopClick
 * and then callItemSelect to the listener set by setOnItemSelect. The adapter's bind never reads
 * selectedPosition.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ItemMaterialRowBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

/**
 * The featured layouts on the home screen: each row shows the layout's preview (the unzipped
 * preview file when there is one, else its URL) and a lock badge for a locked layout.
 */
class MaterialAdapter(var mActivity: Activity, var arrayList: ArrayList<LayoutData>) :
    RecyclerView.Adapter<MaterialAdapter.MaterialHolder>() {
    private var onItemSelect: OnItemSelect? = null
    var selectedPosition = -1

    fun setOnItemSelect(onItemSelect: OnItemSelect) {
        this.onItemSelect = onItemSelect
    }

    /**
     * Public, so the owner can trigger a selection directly. Positions outside 0 until itemCount
     * are ignored, including the -1 that adapterPosition gives for a removed holder.
     */
    fun callItemSelect(position: Int) {
        if (position >= 0 && position < itemCount) {
            onItemSelect?.itemSelect(position)
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: MaterialHolder, position: Int) {
        val layoutData = arrayList[position]
        // Only isPremium 0 or a premium user hides the badge. For example, isPremium 4 shows a
        // badge here, while LayoutAdapter treats 4 as unlocked.
        holder.binding.ivPremium.visibility =
            if (layoutData.isPremium == 0 || Utility.isPremium(mActivity)) View.GONE else View.VISIBLE
        // isPremium 1 gets the ad icon, and every other value gets the premium icon.
        holder.binding.ivPremium.setImageResource(if (layoutData.isPremium == 1) R.drawable.ic_lock_ad else R.drawable.ic_premium_list)
        loadLayoutPreview(mActivity, layoutData, holder.binding.ivThumb, holder.binding.flLoadImage)
        holder.binding.cvBase.setOnClickListener {
            // When stopClick returns false, the tap is dropped.
            if (Utility.stopClick()) {
                callItemSelect(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialHolder {
        return MaterialHolder(ItemMaterialRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class MaterialHolder(val binding: ItemMaterialRowBinding) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Shows one mixed list, arrayList, where each String becomes a header row and each other entry a
 * LayoutData row. getItemViewType picks the type from the runtime class of the entry, and
 * onCreateViewHolder and onBindViewHolder branch on it. Only layout rows get a click listener. The
 * positions passed to onItemSelect index the mixed list, headers included, so the owner must look
 * them up in arrayList and not in a list of layouts alone.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ItemMaterialListHeaderRowBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ItemMaterialListRowBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

/**
 * All layouts in sections: a String entry is a section header, a LayoutData entry a layout that
 * shows its preview (the unzipped preview file when there is one, else its URL) and a lock badge
 * for a locked layout.
 */
class MaterialListAdapter(var mActivity: Activity, var arrayList: ArrayList<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemSelect: OnItemSelect? = null
    var selectedPosition = -1

    fun setOnItemSelect(onItemSelect: OnItemSelect) {
        this.onItemSelect = onItemSelect
    }

    fun callItemSelect(position: Int) {
        if (position >= 0 && position < itemCount) {
            onItemSelect?.itemSelect(position)
        }
    }

    /**
     * Lets callers compare getItemViewType(p) with the header type without seeing the private
     * constant.
     */
    fun getHeaderView(): Int = HEADER_VIEW

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a String is treated as a layout row. An entry of another type then
        // fails the LayoutData cast in onBindViewHolder with ClassCastException.
        return if (arrayList[position] is String) HEADER_VIEW else ITEM_VIEW
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows only take their text and get no click listener, so a header can never reach
        // onItemSelect.
        if (holder is HeaderHolder) {
            holder.binding.tvHeader.text = arrayList[position] as String
            return
        }
        val binding = (holder as MaterialListHolder).binding
        val layoutData = arrayList[position] as LayoutData
        // Only isPremium 0 or a premium user hides the badge. isPremium 1 then shows the ad icon,
        // and any other value shows the premium icon.
        binding.ivPremium.visibility =
            if (layoutData.isPremium == 0 || Utility.isPremium(mActivity)) View.GONE else View.VISIBLE
        binding.ivPremium.setImageResource(if (layoutData.isPremium == 1) R.drawable.ic_lock_ad else R.drawable.ic_premium_list)
        loadLayoutPreview(mActivity, layoutData, binding.ivThumb, binding.flLoadImage)
        binding.rlBase.setOnClickListener {
            // When stopClick returns false, the tap is dropped. callItemSelect drops positions out
            // of range, such as -1.
            if (Utility.stopClick()) {
                callItemSelect(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every viewType other than HEADER_VIEW inflates a layout row.
        return if (viewType == HEADER_VIEW) {
            HeaderHolder(ItemMaterialListHeaderRowBinding.inflate(inflater, parent, false))
        } else {
            MaterialListHolder(ItemMaterialListRowBinding.inflate(inflater, parent, false))
        }
    }

    inner class HeaderHolder(val binding: ItemMaterialListHeaderRowBinding) : RecyclerView.ViewHolder(binding.root)

    inner class MaterialListHolder(val binding: ItemMaterialListRowBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val HEADER_VIEW = 0
        private const val ITEM_VIEW = 1
    }
}

package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager

import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.RowFrameColorItemBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.getFrames.FrameItem
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

/**
 * The frame screen's frame strip: each row shows the frame's thumbnail, the selected marker on the
 * frame whose thumbnail is selected, the premium badge on a premium frame (is_premium 1) for a user
 * without premium, and progress while its images download.
 */
class FrameAdapter(
    private val context: Context,
    private val arrayList: ArrayList<FrameItem>,
    private val requestManager: RequestManager,
) : RecyclerView.Adapter<FrameAdapter.FrameHolder>() {
    private var selectedThumb = ""
    var onItemSelect: OnItemSelect? = null
    @JvmName("setOnItemSelectListener") fun setOnItemSelect(onItemSelect: OnItemSelect?) { this.onItemSelect = onItemSelect }

    /** Selects the frame with this thumbnail; the caller refreshes the rows. */
    fun setSelectedThumb(thumbImage: String) {
        selectedThumb = thumbImage
    }

    /** Selects the frame at this position; the caller refreshes the rows. */
    fun setSelectedPosition(position: Int) {
        selectedThumb = arrayList[position].thumbImage ?: ""
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: FrameHolder, position: Int) {
        val frameItem = arrayList[position]
        requestManager.load(frameItem.thumbImage).into(holder.binding.imgColor)
        holder.binding.imgColorSelected.visibility = if (frameItem.thumbImage == selectedThumb) View.VISIBLE else View.GONE
        holder.binding.imgPremium.visibility =
            if (frameItem.isPremium == 1 && !Utility.isPremium(context)) View.VISIBLE else View.GONE
        holder.binding.progressBar.visibility = if (frameItem.isDownloading) View.VISIBLE else View.GONE
        holder.binding.cardMain.setOnClickListener {
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                onItemSelect?.itemSelect(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameHolder {
        return FrameHolder(RowFrameColorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class FrameHolder(val binding: RowFrameColorItemBinding) : RecyclerView.ViewHolder(binding.root)
}

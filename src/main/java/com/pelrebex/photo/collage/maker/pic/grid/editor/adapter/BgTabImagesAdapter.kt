/*
 * Binds a list of BgSubData into card rows and reports each tap to onItemSelect as an adapter
 * position. The owner sets onItemSelect, reads the tapped item back through getBgSubData, and
 * moves the highlight by assigning selectedPosition, which rebinds every row. Nothing in the
 * adapter reads lastRunningPos; the owner keeps it. Item flags such as isProgressVisible are read
 * only at bind time, so a change to them shows after the owner notifies the adapter.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.BgSubData
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

/**
 * The server backgrounds of one category: each thumb, tinted when it is the background in use,
 * with progress while its image downloads (BgSubData.isProgressVisible) and a lock badge while it
 * is locked (isPremium other than lockNone, for a user without premium).
 */
class BgTabImagesAdapter(private val context: Context, private val arrayList: List<BgSubData>) :
    RecyclerView.Adapter<BgTabImagesAdapter.BgTabImagesHolder>() {
    var onItemSelect: OnItemSelect? = null

    /**
     * -1 highlights no row. Every assignment, even of the current value, rebinds all rows through
     * notifyDataSetChanged.
     */
    var selectedPosition = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The row whose image downloads last started, -1 for none. */
    var lastRunningPos = -1

    /**
     * A position outside 0 until itemCount throws IndexOutOfBoundsException.
     */
    fun getBgSubData(position: Int): BgSubData = arrayList[position]

    override fun getItemCount(): Int = arrayList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BgTabImagesHolder =
        BgTabImagesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bg_images, parent, false))

    override fun onBindViewHolder(holder: BgTabImagesHolder, position: Int) {
        val item = arrayList[position]
        Glide.with(context).load(item.thumb).into(holder.ivP)
        holder.flLoad.visibility = if (item.isProgressVisible) View.VISIBLE else View.GONE
        // A premium user never sees the badge. For other users it shows for any isPremium other
        // than lockNone: with lockAd it shows ic_lock_ad, and with any other value it shows
        // ic_premium_list.
        val locked = item.isPremium != Constant.lockNone && !Utility.isPremium(context)
        holder.ivPremium.visibility = if (locked) View.VISIBLE else View.GONE
        // The icon is set even while the badge is hidden, so a recycled row never keeps the
        // previous item's icon.
        holder.ivPremium.setImageResource(if (item.isPremium == Constant.lockAd) R.drawable.ic_lock_ad else R.drawable.ic_premium_list)
        holder.cvContainer.setCardBackgroundColor(Utility.getColorFromAttrs(context,
            if (selectedPosition == position) R.attr.bottomSelect else R.attr.bottom_menu_color))
        holder.itemView.setOnClickListener {
            // adapterPosition is read at tap time because the bound position can be stale after
            // the list changes. It is -1 (NO_POSITION) for a removed holder, and the range check
            // drops that tap.
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount)
                onItemSelect?.itemSelect(holder.adapterPosition)
        }
    }

    inner class BgTabImagesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cvContainer: CardView = itemView.findViewById(R.id.cvContainer)
        val ivP: AppCompatImageView = itemView.findViewById(R.id.ivP)
        val flLoad: View = itemView.findViewById(R.id.flLoad)
        val ivPremium: AppCompatImageView = itemView.findViewById(R.id.ivPremium)
    }
}

/*
 * Binds SubElementsObject items into ItemElementBottomRowBinding rows and reports taps to
 * onItemSelect by adapter position. It keeps no selection: each row is drawn only from its item's
 * imageUrl, isDownloading and is_premium at bind time, plus the user's premium state. For changes
 * to show, the owner must notify the adapter.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ItemElementBottomRowBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.SubElementsObject
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

/**
 * The elements of one category of the template editor: each image (the placeholder until it
 * shows), with progress while its file downloads (SubElementsObject.isDownloading) and a lock
 * badge while it is locked (is_premium other than lockNone, for a user without premium).
 */
class ElementAdapter(private val context: Context, private val arrayList: List<SubElementsObject>) :
    RecyclerView.Adapter<ElementAdapter.ElementHolder>() {
    var onItemSelect: OnItemSelect? = null

    override fun getItemCount(): Int = arrayList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElementHolder =
        ElementHolder(ItemElementBottomRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ElementHolder, position: Int) {
        val item = arrayList[position]
        val row = holder.binding
        // The placeholder is reset on every bind because a recycled row may still have it hidden
        // from its previous item. The listener hides it once this item's image is ready.
        row.ivPlaceHolder.visibility = View.VISIBLE
        Glide.with(context).load(item.imageUrl).listener(object : RequestListener<Drawable> {
            // Returning false leaves failure handling to Glide, and the placeholder stays visible
            // over the empty icon.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // Returning false lets Glide still put the drawable into ivIcon.
                row.ivPlaceHolder.visibility = View.GONE
                return false
            }
        }).into(row.ivIcon)
        row.pbLoad.visibility = if (item.isDownloading) View.VISIBLE else View.GONE
        // is_premium is a nullable String. Null or non-numeric text such as "x" counts as lockNone
        // and shows no badge, while "1" parses to 1 and is compared as usual.
        val lock = item.is_premium?.toIntOrNull() ?: Constant.lockNone
        row.imgPremium.visibility = if (lock != Constant.lockNone && !Utility.isPremium(context)) View.VISIBLE else View.GONE
        row.imgPremium.setImageResource(if (lock == Constant.lockAd) R.drawable.ic_lock_ad else R.drawable.ic_premium_list)
        holder.itemView.setOnClickListener {
            // The tap is dropped when adapterPosition is -1, which happens after the holder is
            // removed or while a data change is waiting for layout.
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount)
                onItemSelect?.itemSelect(holder.adapterPosition)
        }
    }

    inner class ElementHolder(val binding: ItemElementBottomRowBinding) : RecyclerView.ViewHolder(binding.root)
}

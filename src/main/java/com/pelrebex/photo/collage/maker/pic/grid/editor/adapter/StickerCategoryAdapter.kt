/*
 * Binds each category's name and a Glide-loaded thumbnail to a row, and reports the tapped row's
 * position through onItemSelect. The row's pbLoad is shown at every bind. The request listener
 * hides it when the thumbnail load either succeeds or fails, so a failed thumbnail does not leave
 * it showing.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.app.Activity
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
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ItemStickerCategoryRowBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.StickerCategory

/** The sticker categories of the cached "stickerResponse": thumb (progress until it shows) and name. */
class StickerCategoryAdapter(private val activity: Activity, private val arrayList: List<StickerCategory>) :
    RecyclerView.Adapter<StickerCategoryAdapter.StickerCategoryHolder>() {
    /**
     * Left null, taps on rows do nothing.
     */
    var onItemSelect: OnItemSelect? = null

    override fun getItemCount(): Int = arrayList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerCategoryHolder =
        StickerCategoryHolder(ItemStickerCategoryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: StickerCategoryHolder, position: Int) {
        val binding = holder.binding
        binding.tvLabel.text = arrayList[position].categoryName
        // Set again at each bind because a recycled holder keeps the hidden state of the row it
        // showed before.
        binding.pbLoad.visibility = View.VISIBLE
        Glide.with(activity).load(arrayList[position].catThumb)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    binding.pbLoad.visibility = View.GONE
                    // Returning false lets Glide go on to put the error result on ivIcon itself;
                    // the listener only hides the progress.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    binding.pbLoad.visibility = View.GONE
                    return false
                }
            })
            .into(binding.ivIcon)
        binding.root.setOnClickListener {
            // The position is read when tapped; -1 for a holder no longer bound fails this check.
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount)
                onItemSelect?.itemSelect(holder.adapterPosition)
        }
    }

    inner class StickerCategoryHolder(val binding: ItemStickerCategoryRowBinding) : RecyclerView.ViewHolder(binding.root)
}

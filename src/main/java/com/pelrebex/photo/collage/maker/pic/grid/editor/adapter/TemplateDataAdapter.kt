/*
 * Binds each template to a card sized by its image dimensions and shows a lock badge unless
 * Utility.isPremium reports a premium user. It loads the preview through the injected
 * RequestManager, with a cross-fade built from the given factory. Taps go to clickListener, which
 * onClickInterface sets, with the row's current position, catId and templateId. pbLoad is made
 * visible at each bind and hidden by the request listener whether the preview arrives or fails.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.RowTemplateDataBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.Templates
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

/**
 * The templates of one category: each row shows the template's preview in the template's own
 * proportions, a badge for a locked template (1 unlocks with a video, 2 needs premium) and a
 * progress until the preview has loaded.
 */
class TemplateDataAdapter(
    var context: Context,
    var templates: List<Templates>,
    var requestManager: RequestManager,
    var factory: DrawableCrossFadeFactory
) : RecyclerView.Adapter<TemplateDataAdapter.TemplateDataHolder>() {
    /**
     * Null until onClickInterface or a direct assignment sets it; taps are dropped meanwhile.
     */
    var clickListener: OnClickListener? = null

    fun onClickInterface(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    override fun onBindViewHolder(holder: TemplateDataHolder, position: Int) {
        val template = templates[position]
        val params = holder.binding.cardTemplateData.layoutParams as ConstraintLayout.LayoutParams
        // For imageWidth 1080 and imageHeight 1920 the ratio is "1080:1920", so the card keeps
        // 9:16 proportions; a null side counts as 1, so a missing height with width 4 gives "4:1".
        params.dimensionRatio = "${template.imageWidth ?: 1}:${template.imageHeight ?: 1}"
        // The params are set back so the view lays itself out again with the new ratio.
        holder.binding.cardTemplateData.layoutParams = params

        // Any isPremium other than 1 or 2 shows no badge; 1 or 2 shows it only to a non-premium
        // user.
        val locked = (template.isPremium == 1 || template.isPremium == 2) && !Utility.isPremium(context)
        holder.binding.imgPremium.visibility = if (locked) View.VISIBLE else View.GONE
        // The icon is chosen even when the badge is hidden: 1 gives ic_lock_ad, any other value
        // ic_premium_list.
        holder.binding.imgPremium.setImageResource(if (template.isPremium == 1) R.drawable.ic_lock_ad else R.drawable.ic_premium_list)

        // Shown again at each bind since a recycled holder may carry the hidden state of its
        // earlier row.
        holder.binding.pbLoad.visibility = View.VISIBLE
        requestManager.load(template.previewUrl)
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    holder.binding.pbLoad.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    holder.binding.pbLoad.visibility = View.GONE
                    return false
                }
            })
            .into(holder.binding.imgTemplateData)

        // No stopClick here: TemplatesActivity's download step throttles the tap itself.
        holder.binding.cardTemplateData.setOnClickListener {
            // Read at tap time so the ids come from the row's current position; -1 for an unbound
            // holder is rejected.
            val pos = holder.adapterPosition
            if (pos >= 0 && pos < itemCount) {
                clickListener?.onClick(pos, templates[pos].catId, templates[pos].templateId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateDataHolder {
        return TemplateDataHolder(RowTemplateDataBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    inner class TemplateDataHolder(val binding: RowTemplateDataBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnClickListener {
        fun onClick(position: Int, catId: String, templateId: String)
    }
}

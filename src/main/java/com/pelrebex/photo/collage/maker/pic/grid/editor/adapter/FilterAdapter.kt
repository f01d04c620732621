/*
 * Binds a list of ThumbnailItem filter previews into card rows and loads each image with Glide
 * using a cross-fade. Row 0 is special: it shows the separately supplied bitmapBg instead of its
 * item's image. The caller sets selectedPosition, which recolours the matching card and rebinds
 * every row. Taps are reported through onItemSelect with the tapped adapter position. When the
 * layout is left-to-right, the first and last rows get wider outer padding than the rows between
 * them.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import com.zomato.photofilters.utils.ThumbnailItem

class FilterAdapter(private val context: Context, var arrayListFilter: List<ThumbnailItem>) :
    RecyclerView.Adapter<FilterAdapter.FilterHolder>() {
    @JvmField var onItemSelect: OnItemSelect? = null
    /**
     * Built once and reused by every load in onBindViewHolder; with cross-fade enabled, the
     * previous drawable fades out while the new one fades in.
     */
    var factory: DrawableCrossFadeFactory =
        DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    /**
     * Used only by row 0; while it is null, row 0 shows no image.
     */
    private var bitmapBg: Bitmap? = null
    /**
     * Pixel values are computed once. The outer edges of the list get 10dp, and two neighbouring
     * rows are separated by 5dp + 5dp = 10dp.
     */
    private val dp10 = Utility.dpToPx(10)
    private val dp5 = Utility.dpToPx(5)

    override fun getItemCount(): Int {
        return arrayListFilter.size
    }

    fun setBitmapBg(bitmapBg: Bitmap?) {
        this.bitmapBg = bitmapBg
    }

    /**
     * -1 means no card is highlighted. Any assignment calls notifyDataSetChanged, so every visible
     * row rebinds, not only the old and new selection.
     */
    var selectedPosition: Int = -1
        set(selectedPosition) {
            field = selectedPosition
            notifyDataSetChanged()
        }

    /**
     * Has the same effect as assigning the public onItemSelect field directly.
     */
    fun setOnItemSelect(onItemSelect: OnItemSelect?) {
        this.onItemSelect = onItemSelect
    }

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        // Padding is set only when Utility.isLtrLng returns true. With 5 items, row 0 gets 10dp
        // left and 5dp right, row 4 gets 5dp and 10dp, and rows 1–3 get 5dp on both sides. Both
        // calls write the same values, so start and end match left and right.
        if (Utility.isLtrLng(context)) {
            if (position == 0) {
                holder.rlBase.setPadding(dp10, 0, dp5, 0)
                holder.rlBase.setPaddingRelative(dp10, 0, dp5, 0)
            } else if (position == arrayListFilter.size - 1) {
                holder.rlBase.setPadding(dp5, 0, dp10, 0)
                holder.rlBase.setPaddingRelative(dp5, 0, dp10, 0)
            } else {
                holder.rlBase.setPadding(dp5, 0, dp5, 0)
                holder.rlBase.setPaddingRelative(dp5, 0, dp5, 0)
            }
        }
        val item = arrayListFilter[position]
        if (position == 0) {
            // setBitmapBg does not rebind, so item 0 shows a new bitmap only on its next bind.
            // While bitmapBg is null, item 0 is cleared of any recycled thumbnail.
            if (bitmapBg != null) {
                Glide.with(context).load(bitmapBg)
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .into(holder.ivFilter)
            } else Glide.with(context).clear(holder.ivFilter)
        } else {
            Glide.with(context).load(item.image)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .into(holder.ivFilter)
        }
        // Both colours are theme attributes, so the highlighted and normal card shades follow the
        // current theme.
        holder.cvContainer.setCardBackgroundColor(
            Utility.getColorFromAttrs(
                context, if (selectedPosition == position) R.attr.bottomSelect else R.attr.bottom_menu_color
            )
        )
        // Reads adapterPosition at click time instead of the bound position, because the row may
        // have moved since binding. The range check drops taps while the position is negative
        // (unknown) or past the end.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                if (onItemSelect != null) {
                    onItemSelect!!.itemSelect(holder.adapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder {
        return FilterHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bg_images, parent, false)
        )
    }

    /**
     * Views are looked up once per holder. Center crop makes each thumbnail fill its card.
     */
    inner class FilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivFilter: AppCompatImageView
        var rlBase: RelativeLayout
        var cvContainer: CardView

        init {
            rlBase = itemView.findViewById(R.id.rlBase)
            cvContainer = itemView.findViewById(R.id.cvContainer)
            ivFilter = itemView.findViewById(R.id.ivP)
            ivFilter.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
}

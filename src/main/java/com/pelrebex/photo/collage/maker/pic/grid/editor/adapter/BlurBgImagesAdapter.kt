/*
 * Lists blur background thumbnails from a bitmap array, optionally preceded by one extra tile
 * decoded from the file path in customImage. Assigning customImage refreshes the whole list
 * because it shifts every index by one. selectedPosition counts adapter positions, so with a
 * custom image it is one more than the array index. The selected row's card gets the bottomSelect
 * color and every other card gets bottom_menu_color. Taps report the adapter position to
 * onItemSelect and leave the highlight to callers.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class BlurBgImagesAdapter(val context: Context, val arrayList: Array<Bitmap?>) :
    RecyclerView.Adapter<BlurBgImagesAdapter.BlurBgImagesHolder>() {
    private val dp10 = Utility.dpToPx(10)
    private val dp5 = Utility.dpToPx(5)
    var customImage: String? = null
        set(customImage) {
            field = customImage
            notifyDataSetChanged()
        }
    var onItemSelect: OnItemSelect? = null
    @JvmName("setOnItemSelectListener") fun setOnItemSelect(onItemSelect: OnItemSelect?) { this.onItemSelect = onItemSelect }
    /**
     * Starts at -1, so no card is highlighted at first. The setter notifies the old row first,
     * both rows then rebind against the new value, and any exception falls back to a full refresh.
     */
    var selectedPosition = -1
        set(pos) {
            try {
                notifyItemChanged(field)
                field = pos
                notifyItemChanged(pos)
            } catch (ex: Exception) {
                field = pos
                notifyDataSetChanged()
            }
        }

    /**
     * Does nothing without a listener. Otherwise it clears the highlight and rebinds every row
     * before passing position on.
     */
    fun callItemSelect(position: Int) {
        if (onItemSelect != null) {
            selectedPosition = -1
            notifyDataSetChanged()
            Utility.setTapFlag(true)
            onItemSelect!!.itemSelect(position)
        }
    }

    /**
     * The custom tile adds one row. For example, three bitmaps plus a custom image give 4 rows.
     */
    override fun getItemCount(): Int {
        return if (customImage == null) {
            arrayList.size
        } else arrayList.size + 1
    }

    override fun onBindViewHolder(holder: BlurBgImagesHolder, position: Int) {
        // Padding is set only for left-to-right languages; in other languages rows keep the
        // padding they already have. The first row gets dp5 at the end, the last row gets dp5 at
        // the start and dp10 at the end, and every other row gets dp5 on both sides.
        if (Utility.isLtrLng(context)) {
            if (position == 0) {
                holder.rlBase.setPadding(0, 0, dp5, 0)
                holder.rlBase.setPaddingRelative(0, 0, dp5, 0)
            } else if (position == itemCount - 1) {
                holder.rlBase.setPadding(dp5, 0, dp10, 0)
                holder.rlBase.setPaddingRelative(dp5, 0, dp10, 0)
            } else {
                holder.rlBase.setPadding(dp5, 0, dp5, 0)
                holder.rlBase.setPaddingRelative(dp5, 0, dp5, 0)
            }
        }
        // With a custom image, row 0 decodes the file again on every bind, and row n shows
        // arrayList[n - 1]. For example, row 2 shows arrayList[1].
        if (customImage != null) {
            if (position == 0) {
                holder.ivP.setImageBitmap(
                    BitmapFactory.decodeFile(
                        customImage
                    )
                )
            } else {
                holder.ivP.setImageBitmap(arrayList[position - 1])
            }
        } else {
            holder.ivP.setImageBitmap(arrayList[position])
        }
        holder.cvContainer.setCardBackgroundColor(
            Utility.getColorFromAttrs(context, if (selectedPosition == position) R.attr.bottomSelect else R.attr.bottom_menu_color)
        )
        // The position is checked again at tap time, and -1 or a stale value past itemCount is
        // dropped.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                if (onItemSelect != null) {
                    onItemSelect!!.itemSelect(holder.adapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlurBgImagesHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_blur_bg_images, parent, false)
        return BlurBgImagesHolder(view)
    }

    inner class BlurBgImagesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rlBase: RelativeLayout = itemView.findViewById(R.id.rlBase)
        var cvContainer: CardView = itemView.findViewById(R.id.cvContainer)
        var ivP: AppCompatImageView = itemView.findViewById(R.id.ivP)
    }
}

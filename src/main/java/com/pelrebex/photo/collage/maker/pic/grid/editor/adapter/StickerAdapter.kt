/*
 * Shows each sticker's image in a row and, when a row is tapped, fetches that sticker's file on a
 * background thread and passes the decoded bitmap to onStickerSelect. The set downloading joins
 * the tap path and the bind path. download adds the position and rebinds the row so its progress
 * view shows. The block posted back to the main looper then removes the position, rebinds again
 * and delivers the result. A position already in the set ignores further taps until its fetch
 * ends.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.StickersList
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import java.io.File
import java.util.concurrent.Executors

/**
 * The stickers of a category of the cached "stickerResponse". A tap downloads the sticker's image
 * into the sticker folder (once; progress on its row meanwhile) and hands its bitmap to
 * onStickerSelect, null when it could not be fetched.
 */
class StickerAdapter(private val context: Context, private val arrayList: List<StickersList>) :
    RecyclerView.Adapter<StickerAdapter.StickerHolder>() {

    interface OnStickerSelect {
        fun stickerSelect(bitmap: Bitmap?)
    }

    var onStickerSelect: OnStickerSelect? = null
    /**
     * Positions with a fetch running; changed only on the main thread, in the click handler and in
     * the posted block.
     */
    private val downloading = HashSet<Int>()

    override fun getItemCount(): Int = arrayList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerHolder =
        StickerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bg_images, parent, false))

    override fun onBindViewHolder(holder: StickerHolder, position: Int) {
        Glide.with(context).load(arrayList[position].image).into(holder.ivP)
        holder.flLoad.visibility = if (position in downloading) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // Read at tap time rather than captured at bind, since the row may have moved; an
            // unbound holder gives -1, which the range check rejects.
            val pos = holder.adapterPosition
            if (pos >= 0 && pos < itemCount && pos !in downloading) download(pos)
        }
    }

    private fun download(position: Int) {
        val item = arrayList[position]
        val file = File(Utility.getStickerFilePath(context, "Sticker", "${item.imageId}.png"))
        downloading.add(position)
        notifyItemChanged(position)
        Executors.newSingleThreadExecutor().execute {
            // Null when downloadFile returns false or the saved file cannot be decoded; a null
            // image URL is passed on as an empty string.
            val bitmap = if (Utility.downloadFile(item.image.orEmpty(), file)) BitmapFactory.decodeFile(file.path) else null
            Handler(Looper.getMainLooper()).post {
                downloading.remove(position)
                notifyItemChanged(position)
                onStickerSelect?.stickerSelect(bitmap)
            }
        }
    }

    inner class StickerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivP: AppCompatImageView = itemView.findViewById(R.id.ivP)
        val flLoad: View = itemView.findViewById(R.id.flLoad)
    }
}

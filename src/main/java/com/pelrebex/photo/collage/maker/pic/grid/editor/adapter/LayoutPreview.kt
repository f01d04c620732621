/*
 * LayoutAdapter, MaterialAdapter and MaterialListAdapter all call this loader, so changing it
 * changes the previews in all three lists.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.ImageFileUtility

/**
 * A layout's preview into imageView: the unzipped preview file when there is one, else its URL.
 * progress shows until the image is there or has failed.
 */
fun loadLayoutPreview(activity: Activity, layoutData: LayoutData, imageView: ImageView, progress: View) {
    progress.visibility = View.VISIBLE
    // The local file name comes from previewThumb. When that file is missing, the same
    // previewThumb string goes to Glide as a URL.
    val preview = ImageFileUtility.getCollageLayoutPreviewFileName(activity, layoutData.previewThumb)
    Glide.with(activity)
        .load(if (preview.exists()) preview else layoutData.previewThumb)
        .listener(object : RequestListener<Drawable> {
            // Failure also hides progress, so a broken preview never leaves a spinner running.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                progress.visibility = View.GONE
                return false
            }

            // Returning false lets Glide still set the drawable into imageView.
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                progress.visibility = View.GONE
                return false
            }
        })
        .into(imageView)
}

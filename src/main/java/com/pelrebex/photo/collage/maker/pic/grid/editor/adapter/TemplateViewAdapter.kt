/*
 * Shows one row per template category, each row holding its own nested list of that category's
 * templates. Binding a row queries the database for the category's templates, builds a
 * TemplateDataAdapter for them and forwards its clicks to the listener set through
 * onClickInterface. A category with no templates shows the empty-data text in place of the list.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.AppDatabase
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.TemplateCategory

/**
 * The no-argument constructor leaves every lateinit field unset, so any bind or count before the
 * five-argument constructor has filled them throws.
 */
class TemplateViewAdapter() : RecyclerView.Adapter<TemplateViewAdapter.TemplateViewHolder>() {
    lateinit var context: Context
    lateinit var category: List<TemplateCategory>
    lateinit var db: AppDatabase

    lateinit var requestManager: RequestManager
    lateinit var factory: DrawableCrossFadeFactory

    constructor(context: Context, category: List<TemplateCategory>, db: AppDatabase, requestManager: RequestManager, factory: DrawableCrossFadeFactory) : this() {
        this.context = context
        this.category = category
        this.db = db

        this.requestManager = requestManager
        this.factory = factory
    }

    /**
     * Null until onClickInterface is called; template clicks made before then are dropped.
     */
    var clickListener: OnClickListener? = null


    override fun getItemCount(): Int {
        return category.size
    }

    fun onClickInterface(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        // The query runs on every bind, on the calling thread, and the !! throws if the category's
        // catId is null.
        val templates = db.dAOTemplate().findByCatId(category[position].catId!!)
        if (templates.isNotEmpty()) {
            holder.txtEmptyData.visibility = View.GONE
            holder.recTemplate.visibility = View.VISIBLE
            // A new inner adapter on each bind, so a recycled row shows only the current
            // category's templates.
            val dataAdapter = TemplateDataAdapter(context, templates, requestManager, factory)
            dataAdapter.onClickInterface(object : TemplateDataAdapter.OnClickListener {
                override fun onClick(position: Int, catId: String, templateId: String) {
                    // The listener is read at click time, so one set after the row was bound still
                    // receives the click.
                    if (clickListener != null){
                        clickListener!!.onClick(position,catId,templateId)
                    }
                }
            })
            holder.recTemplate.adapter = dataAdapter
            // A row bound again keeps the one spacing it was given.
            if (holder.recTemplate.itemDecorationCount == 0) holder.recTemplate.addItemDecoration(SpacesItemDecoration(150))
        } else {
            holder.txtEmptyData.visibility = View.VISIBLE
            holder.recTemplate.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val view: View =
            LayoutInflater.from(this.context).inflate(R.layout.row_template, parent, false)
        return TemplateViewHolder(view)
    }

    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the last child of the inner list gets extra space; with 5 templates, layout
            // position 4 gets outRect.bottom = 150 while the others keep the zero offsets from
            // super.
            if (parent.childCount > 0 && parent.getChildLayoutPosition(view) == parent.adapter!!.itemCount - 1) {
                outRect.bottom = space
            }

        }
    }

    inner class TemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var recTemplate: RecyclerView = view.findViewById(R.id.recTemplate)
        var txtEmptyData: AppCompatTextView = view.findViewById(R.id.txtEmptyData)
    }

    interface OnClickListener {
        fun onClick(position: Int, catId:String, templateId:String)
    }
}

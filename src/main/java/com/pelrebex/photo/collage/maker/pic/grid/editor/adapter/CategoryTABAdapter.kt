/*
 * Shows template category names as horizontal tabs and highlights each TemplateCategory whose
 * selected flag is set. Tapping a row passes its current adapter position to the OnClickListener
 * registered through onClickInterface, and the adapter itself never changes any flag. Context and
 * category must be supplied, normally through the secondary constructor, before the list asks for
 * its size or its rows.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.TemplateCategory
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class CategoryTABAdapter() : RecyclerView.Adapter<CategoryTABAdapter.CategoryHolder>() {

    /**
     * Both are lateinit, and the no-argument constructor leaves them unset. Reading either one
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var category: List<TemplateCategory>
    private val dp10 = Utility.dpToPx(10)

    constructor(context: Context, category: List<TemplateCategory>) : this() {
        this.category = category
        this.context = context
    }

    /**
     * clickListener can also be assigned directly, including null to stop reporting taps.
     */
    fun onClickInterface(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    var clickListener: OnClickListener? = null
    override fun getItemCount(): Int {
        return category.size
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        // The first tab gets dp10 start padding and the last tab gets dp10 end padding. A one-item
        // list only takes the first branch. The relative call runs last, so start and end apply.
        if (position == 0) {
            holder.flBase.setPadding(dp10, 0, 0, 0)
            holder.flBase.setPaddingRelative(dp10, 0, 0, 0)
        } else if (position == category.size - 1) {
            holder.flBase.setPadding(0, 0, dp10, 0)
            holder.flBase.setPaddingRelative(0, 0, dp10, 0)
        } else {
            holder.flBase.setPadding(0, 0, 0, 0)
            holder.flBase.setPaddingRelative(0, 0, 0, 0)
        }
        holder.tvName.text = category[position].catName
        // Selection is read from each category's selected flag. Callers must update those flags
        // and notify the adapter themselves.
        holder.tvName.setBackgroundResource(if (category[position].selected) R.drawable.rect_select else 0)
        // Reads adapterPosition at tap time and ignores NO_POSITION or any index past itemCount.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                if (clickListener != null) {
                    clickListener!!.onClick(holder.adapterPosition)
                }
            }
        }
    }

    /**
     * Inflates with the adapter's own context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.row_category_tabs, parent, false)
        return CategoryHolder(view)
    }

    inner class CategoryHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val rlBase: RelativeLayout = itemView.findViewById(R.id.rlBase)
        val flBase: FrameLayout = itemView.findViewById(R.id.flBase)
        var tvName: AppCompatTextView = itemView.findViewById(R.id.tvName)


    }

    /**
     * Receives the tapped row's adapter position, which indexes category.
     */
    interface OnClickListener {
        fun onClick(position: Int)
    }
}

/*
 * Binds a list of Elements to text tabs and reports taps to an OnItemSelect listener by adapter
 * position. The first and last tabs get extra outer padding, and any entry whose isSelected is
 * true gets the rect_select background. The adapter never changes isSelected itself, so the caller
 * must update the list and notify the adapter to move the highlight.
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
import com.pelrebex.photo.collage.maker.pic.grid.editor.db.Elements
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class ElementTABAdapter : RecyclerView.Adapter<ElementTABAdapter.CategoryHolder> {
    /**
     * Both lateinit fields are set only by the two-argument constructor; with the empty
     * constructor they must be assigned before the adapter is attached, or the first access
     * throws.
     */
    lateinit var context: Context
    lateinit var element: ArrayList<Elements>
    private val dp10 = Utility.dpToPx(10)
    @JvmField var onItemSelect: OnItemSelect? = null

    constructor()

    constructor(context: Context, element: ArrayList<Elements>) : this() {
        this.element = element
        this.context = context
    }

    fun setOnItemSelect(onItemSelect: OnItemSelect?) {
        this.onItemSelect = onItemSelect
    }

    override fun getItemCount(): Int {
        return element.size
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {

        // Branches are tried in order, so a one-item list takes only the first branch and gets
        // start padding alone. With five items, position 0 gets dp10 at the start, 4 at the end
        // and 1 to 3 none. The else branch has to reset padding because a recycled holder keeps
        // whatever an earlier position set.
        when (position) {
            0 -> {
                holder.flBase.setPadding(dp10, 0, 0, 0)
                // The relative form sets start and end padding, so in a right-to-left layout the
                // dp10 goes on the start side.
                holder.flBase.setPaddingRelative(dp10, 0, 0, 0)
            }

            element.size - 1 -> {
                holder.flBase.setPadding(0, 0, dp10, 0)
                holder.flBase.setPaddingRelative(0, 0, dp10, 0)
            }

            else -> {
                holder.flBase.setPadding(0, 0, 0, 0)
                holder.flBase.setPaddingRelative(0, 0, 0, 0)
            }
        }

        holder.tvName.text = element[position].categoryName
        // A resource id of 0 clears the background, which keeps a reused holder from showing an
        // old highlight.
        holder.tvName.setBackgroundResource(if (element[position].isSelected) R.drawable.rect_select else 0)

        holder.itemView.setOnClickListener {
            if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                this.onItemSelect?.itemSelect(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val layoutInflater = LayoutInflater.from(context)
        val listItem = layoutInflater.inflate(R.layout.row_category_tabs, parent, false)
        return CategoryHolder(listItem)
    }

    inner class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rlBase: RelativeLayout = itemView.findViewById(R.id.rlBase)
        val flBase: FrameLayout = itemView.findViewById(R.id.flBase)
        var tvName: AppCompatTextView = itemView.findViewById(R.id.tvName)
    }
}

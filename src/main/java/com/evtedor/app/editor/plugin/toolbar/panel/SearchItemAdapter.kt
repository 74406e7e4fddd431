/*
 * Shows search results as single text rows, each name coloured over the ranges given by its
 * highlight pairs. setData replaces the whole list and redraws every row. Clicks are passed to one
 * listener with the bean and its position. Before any data is set, the list has zero rows.
 */
package com.evtedor.app.editor.plugin.toolbar.panel

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.editor.R
import androidx.core.content.ContextCompat

class SearchItemAdapter : RecyclerView.Adapter<SearchItemAdapter.ItemViewHolder>() {

    private var items: MutableList<AtSearchBean>? = null
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        listener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val bean = items!![position]
        val name = bean.name
        val spannableName = SpannableString(name)
        bean.highlights?.forEach {
            // A highlight is applied only if it is a [start, end) pair with start < end and end
            // within the name. For example, [0,3] on "travel" colours "tra", while [2,9] is
            // skipped.
            if (it.size == 2 && it[0] < it[1] && it[1] <= bean.name.length) {
                val colorName = ContextCompat.getColor(holder.itemView.context, R.color.editor_text_color_at_highlight_item)
                val colorSpan = ForegroundColorSpan(colorName)
                spannableName.setSpan(colorSpan, it[0], it[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        holder.textView.text = spannableName
        // The bean is looked up from the current list when clicked, using the position captured at
        // bind time.
        holder.itemView.setOnClickListener { listener?.onItemClick(items!![position], position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.editor_hash_tag_item_layout, parent, false)
        return ItemViewHolder(view)
    }

    fun setData(tags: MutableList<AtSearchBean>) {
        // The caller's list is kept by reference, so it is read again at each bind and click.
        items = tags
        notifyDataSetChanged()
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.hash_text)
    }

    fun interface OnItemClickListener {
        fun onItemClick(bean: AtSearchBean, position: Int)
    }
}

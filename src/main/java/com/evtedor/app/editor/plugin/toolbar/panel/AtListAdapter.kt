/*
 * Shows the mention search results in a RecyclerView and reports taps to a single listener.
 * setData swaps in the whole list and rebinds every row. onBindViewHolder picks one of two layouts
 * for each row. Tag rows, and document rows without a node, show a type icon and colour the title
 * using the index pairs already stored in the bean. Node rows show a dot icon and the node's HTML
 * text with every case-insensitive match of the search text coloured, plus the document name
 * underneath.
 */
package com.evtedor.app.editor.plugin.toolbar.panel

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.editor.R
import com.evtedor.app.editor.bean.AtListResponse
import java.util.regex.Pattern
import androidx.core.content.ContextCompat
import com.evtedor.app.util.DensityUtils

class AtListAdapter : RecyclerView.Adapter<AtListAdapter.ItemViewHolder>() {

    private var itemClickListener: OnItemClickListener? = null

    /**
     * items must have been set through setData before any row can be clicked, because the list is
     * read with !!.
     */
    fun onItemClick(position: Int, itemView: View) {
        itemClickListener?.onItemClick(items!![position], position)
    }

    fun interface OnItemClickListener {
        fun onItemClick(item: AtSearchBean, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.itemClickListener = listener
    }

    /**
     * Stays null until setData is called, and getItemCount treats that as an empty list.
     */
    private var items: List<AtSearchBean>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val bean = items!![position]
        val datum = bean.datum
        // The branch depends only on whether the datum carries a node. Tags never have a datum, so
        // they always take this first branch.
        if (datum?.node == null) {
            // Holders are recycled, so the padding added for node rows has to be reset to zero
            // here.
            holder.iconView.setPadding(0, 0, 0, 0)
            holder.iconView.setImageResource(
                    when (bean.type) {
                        "atDoc" -> R.drawable.editor_ic_at_doc
                        else -> R.drawable.editor_ic_at_tag
                    }
            )

            val builder = SpannableString(bean.name)
            val highlights = bean.highlights
            if (highlights != null) {
                for (highlight in highlights) {
                    // Each highlight is a [start, end) pair of indexes into the name. For example,
                    // "plan" in "Project plan" gives [8, 12]. Malformed or out-of-range pairs are
                    // skipped rather than allowed to throw from setSpan.
                    if (highlight.count() != 2) continue
                    val start = highlight[0]
                    val end = highlight[1]
                    if (start >= end || end > bean.name.length) continue
                    val span = ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context,
                                                                               R.color.editor_text_color_at_highlight_item))
                    builder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

            holder.titleText.text = builder
            // Visibility is set in both branches so that a recycled holder never keeps the state
            // of the other row kind.
            holder.nodeLayout.visibility = View.GONE
        } else {
            // The 9dp inset shrinks the dot drawable inside the same icon box that the tag and
            // document icons use.
            val padding = DensityUtils.dp2px(9).toInt()
            holder.iconView.setPadding(padding, padding, padding, padding)
            holder.iconView.setImageResource(R.drawable.list_node_dot)
            val text = datum.node?.text ?: ""

            val searchText = datum.highlightText
            if (!searchText.isNullOrEmpty() && text.isNotEmpty()) {
                // The match runs on the rendered text, not on the raw HTML, so the offsets line up
                // with the characters shown. For example, "<b>Plan</b> a" searched for "plan"
                // colours characters 0 to 4 of "Plan a".
                val content = Html.fromHtml(text)
                val span = android.text.SpannableString(content)

                // 搜索词按字面匹配，不作为正则
                val pattern = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE)
                val matcher = pattern.matcher(span)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    val color = ContextCompat.getColor(holder.itemView.context,
                                                            R.color.editor_text_color_at_highlight_item)
                    val foregroundColorSpan = ForegroundColorSpan(color)
                    span.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                holder.titleText.text = span
            } else {
                holder.titleText.text = Html.fromHtml(text)
            }


            holder.nodeLayout.visibility = View.VISIBLE
            holder.docText.text = bean.name
        }

        // The lambda captures the position at bind time, which stays correct only because setData
        // rebinds all rows.
        holder.itemView.setOnClickListener { onItemClick(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.editor_at_doc_item_layout, parent, false)
        return ItemViewHolder(itemView)
    }

    fun setData(items: List<AtSearchBean>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat the
     * findViewById calls.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.tv_at)
        val iconView: ImageView = itemView.findViewById(R.id.ic_at_type)
        val nodeLayout = itemView.findViewById<View>(R.id.nodeLayout)
        val docText = itemView.findViewById<TextView>(R.id.docTv)
    }
}

/*
 * Shows a list of search results as tag chips wrapped by a flexbox RecyclerView, colouring each
 * name's highlight ranges and passing taps on to a listener. Call attachRv to install the layout
 * manager and padding, then setData, which replaces the list and redraws every row.
 */
package com.evtedor.app.editor.plugin.toolbar.panel

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FixFlexboxLayoutManager
import com.evtedor.app.editor.R
import com.evtedor.app.util.ScreenUtil

class HashTagListAdapter : RecyclerView.Adapter<HashTagListAdapter.HashTagViewHolder>() {

    private var mData: List<SearchBean>? = null

    internal var onItemClickItem: OnItemClickItemListener? = null


    fun attachRv(rv: RecyclerView) {
        // Skips setup when this adapter is already attached, so repeated calls don't replace the
        // layout manager or change the padding again.
        if (rv.adapter != this) {
            rv.layoutManager = FixFlexboxLayoutManager(rv.context)
            rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, ScreenUtil.dip2px(10))
            rv.adapter = this
        }
    }

    fun setData(tags: MutableList<SearchBean>) {
        mData = tags
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashTagViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.editor_hash_tag_item_layout, parent, false)
        return HashTagViewHolder(itemView)
    }

    /**
     * Before setData the count is zero, so onBindViewHolder is never reached with a null list.
     */
    override fun getItemCount(): Int = mData?.size ?: 0

    override fun onBindViewHolder(holder: HashTagViewHolder, position: Int) {

        val string = SpannableString(mData!![position].name)
        mData!![position].highlights?.also {
            for (list in it) {
                // Each highlight pair is a start and an exclusive end, and is applied only if it
                // holds exactly two values with start < end <= name length; for example [0, 3] on
                // "android" colours "and".
                if (list.size == 2 && list[0] < list[1] && list[1] <= mData!![position].name.length) {
                    val color = ContextCompat.getColor(holder.itemView.context, R.color.editor_text_color_at_highlight_item)
                    string.setSpan(ForegroundColorSpan(color), list[0], list[1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        holder.tv.text = string

        // The listener is read when the tap happens, so it can be set after binding.
        holder.itemView.setOnClickListener {
            if (onItemClickItem != null) {
                onItemClickItem!!.onItemClickItem(mData!![position], position)
            }
        }
    }


    class HashTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tv: TextView = itemView.findViewById(R.id.hash_text)
    }

    internal interface OnItemClickItemListener {

        fun onItemClickItem(bean: SearchBean, position: Int)
    }

}

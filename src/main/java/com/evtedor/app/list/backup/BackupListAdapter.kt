/*
 * Shows a document's backups in a RecyclerView as one mixed list of String header rows and
 * DocumentBean rows. setData rebuilds that list, getItemViewType picks header or item by each
 * element's runtime type, and onCreateViewHolder and onBindViewHolder inflate and fill the
 * matching holder. The click, more-button and long-click listeners are attached once per item
 * holder. They all go through dispatchItemAction, which reads the holder's current adapter
 * position and passes that row's bean to the OnItemActionListener given to setListener.
 */
package com.evtedor.app.list.backup

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.DocumentBean
import app.listview.FocusableAdapter
import com.evtedor.app.list.folderlist.view.BaseItemViewHolder
import com.evtedor.app.list.folderlist.view.ListItemViewHolder
import com.evtedor.app.list.util.isValidPosition
import java.text.SimpleDateFormat
import java.util.ArrayList

class BackupListAdapter(
    private val mInfoProvideService: InfoProvideService,
    private val mContext: Context
) : FocusableAdapter<RecyclerView.ViewHolder>() {
    /**
     * Built once in init from the localized date pattern plus " HH:mm", then shared by every item
     * holder this adapter creates.
     */
    private val dateFormat: SimpleDateFormat
    /**
     * Rows in display order: a String is a header, and any other element is cast to DocumentBean
     * when bound.
     */
    private var items: ArrayList<Any>
    private var listener: OnItemActionListener? = null

    init {
        val dateString = mContext.getString(R.string.MubuNative_Util_DateTimeFormat) + " HH:mm"
        dateFormat = SimpleDateFormat(dateString)
        items = ArrayList()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only Strings count as headers, so setData must add nothing but header titles as Strings,
        // or binding will cast them wrongly.
        return if (items[position] is String) TYPE_TITLE else TYPE_ITEM
    }

    // The last document goes under the "last time exit" header, all others under "recent modifies".
    fun setData(newData: ArrayList<DocumentBean>) {
        items.clear()

        // Example: documents A, B, C give [RecentModifies, A, B, LastTimeExit, C], a single A
        // gives [LastTimeExit, A], and an empty list leaves no rows at all.
        if (newData.size > 0) {
            if (newData.size > 1) {
                items.add(mContext.getString(R.string.MubuNative_List_RecentModifies))
                items.addAll(newData.subList(0, newData.size - 1))
                items.add(mContext.getString(R.string.MubuNative_List_LastTimeExit))
                items.addAll(newData.subList(newData.size - 1, newData.size))
            } else {
                items.add(mContext.getString(R.string.MubuNative_List_LastTimeExit))
                items.addAll(newData)
            }
        }

        // Every position may have moved after the rebuild, so the whole list is invalidated rather
        // than single ranges.
        notifyDataSetChanged()
    }

    fun setListener(listener: OnItemActionListener?) {
        this.listener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Turns off child clipping on the attached RecyclerView, so item views may draw beyond
        // their own bounds.
        recyclerView.clipChildren = false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ITEM) {
            // This cast holds only while non-String rows are DocumentBeans; any other type would
            // throw ClassCastException here.
            val documentBean = items[position] as DocumentBean
            (holder as ListItemViewHolder).bindView(documentBean, false, false)
        } else {
            val headerViewHolder = holder as HeaderViewHolder
            headerViewHolder.textView.text = items[position] as String
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return if (type == TYPE_ITEM) {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_list_mode_item, parent, false)
            val holder = ListItemViewHolder(rootView, parent, dateFormat)
            // The int flag picks the callback: 0 for the more icon, 1 for a tap on the whole row.
            holder.itemView.findViewById<ImageView>(R.id.mIvMore)
                .setOnClickListener(BackupClickListener(this, holder, 0))
            // The listeners are bound at creation and look the position up at click time, so
            // recycled holders still report the row they currently show.
            holder.itemView.setOnClickListener(BackupClickListener(this, holder, 1))
            holder.itemView.setOnLongClickListener(
                ItemLongClickListener(this, holder)
            )
            holder
        } else {
            //Header
            val rootView =
                View.inflate(parent.context, R.layout.list_fragment_restore_header_item, null)
            HeaderViewHolder(rootView)
        }
    }

    private fun dispatchItemAction(
        viewHolder: RecyclerView.ViewHolder,
        action: String,
        consumer: (Int, BaseListItemBean) -> Boolean
    ): Boolean {
        val position = viewHolder.adapterPosition
        // Only hand the item on while the holder still has a valid adapter position
        return if (isValidPosition(position)) {
            // Header holders get no listeners, so only item rows reach this cast.
            consumer(position, items[position] as BaseListItemBean)
        } else {
            Log.e(TAG, "$action but position is invalid", null)
            false
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The header layout's root view must itself be a TextView, or this cast fails when the
         * holder is created.
         */
        val textView: TextView = itemView as TextView
    }

    internal inner class BackupClickListener(
        private val adapter: BackupListAdapter,
        private val viewHolder: BaseItemViewHolder,
        private val what: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Both branches return true from the lambda, but onClick ignores the result of
            // dispatchItemAction.
            if (what == 0) {
                adapter.dispatchItemAction(viewHolder, "mIvMore clicked") { position: Int, itemModel: BaseListItemBean ->
                    adapter.listener?.onMoreClick(viewHolder.itemView, position, itemModel)
                    true
                }
            } else {
                adapter.dispatchItemAction(viewHolder, "itemView clicked") { position: Int, itemModel: BaseListItemBean ->
                    adapter.listener?.onItemClick(position, itemModel)
                    true
                }
            }
        }
    }

    internal inner class ItemLongClickListener(
        private val adapter: BackupListAdapter,
        private val viewHolder: BaseItemViewHolder
    ) : View.OnLongClickListener {
        /**
         * Returns the listener's answer, or false when no listener is set or the position is
         * invalid, so the long press is then left unconsumed.
         */
        override fun onLongClick(v: View?): Boolean {
            return adapter.dispatchItemAction(viewHolder, "itemView longClicked") { position: Int, itemModel: BaseListItemBean ->
                adapter.listener?.onItemLongClick(viewHolder.itemView, position, itemModel)
                    ?: false
            }
        }
    }

    interface OnItemActionListener {
        fun onItemClick(position: Int, itemModel: BaseListItemBean)
        fun onMoreClick(v: View, position: Int, itemModel: BaseListItemBean)
        fun onItemLongClick(v: View, position: Int, itemModel: BaseListItemBean): Boolean
    }

    companion object {
        private const val TAG = "BackupListAdapter"
        /**
         * These ids only need to differ from each other.
         */
        private const val TYPE_ITEM = 2
        private const val TYPE_TITLE = 1
    }
}

/*
 * Routes a long click to one of three handlers, picked by the constructor that built the instance
 * and recorded as kind: 0 for a ShortCutListAdapter with a BaseItemViewHolder, 1 for a
 * StarHeaderListAdapter view holder with its adapter, 2 for a TemplatesAdapter with a
 * TemplateItemEntity. owner and target are stored untyped and cast back in onLongClick, so kind
 * must match how they were set. The returned Boolean tells Android whether the long click was
 * consumed.
 */
package com.evtedor.app.list.shortcut.view

import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.list.template.TemplatesAdapter
import app.list.search.BaseItemViewHolder

/**
 * 列表 item 的长按监听，根据 kind 分派到对应的处理逻辑
 *
 */
class ItemLongClickListener : View.OnLongClickListener {

    @JvmField
    val kind: Int
    @JvmField
    val owner: Any
    @JvmField
    val target: Any

    constructor(
        owner: ShortCutListAdapter,
        target: BaseItemViewHolder
    ) {
        kind = 0
        this.owner = owner
        this.target = target
    }

    constructor(
        owner: TemplatesAdapter,
        target: TemplateItemEntity
    ) {
        kind = 2
        this.owner = owner
        this.target = target
    }

    /**
     * The roles flip here: owner is the view holder and target is the adapter.
     */
    constructor(
        owner: StarHeaderListAdapter.ItemViewHolder,
        target: StarHeaderListAdapter
    ) {
        kind = 1
        this.owner = owner
        this.target = target
    }

    @Override
    override fun onLongClick(view: View): Boolean {
        // Any kind other than 0 or 1 falls through to the template handler.
        when (kind) {
            0 -> return (owner as ShortCutListAdapter).onItemLongClick(target as BaseItemViewHolder, view)
            1 -> {
                val vh = owner as StarHeaderListAdapter.ItemViewHolder
                val adapter = target as StarHeaderListAdapter
                val longClicked: Boolean
                val viewType = StarHeaderListAdapter.viewType
                val adapterPosition = vh.adapterPosition
                // The holder reports NO_POSITION while pending adapter updates or removal leave it
                // unbound; then nothing is dispatched and the click counts as unconsumed.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // Without an item listener the result is false; otherwise the listener gets
                    // the position and the dataList entry at that index, and its answer is
                    // returned.
                    longClicked = adapter.itemClickListener?.let {
                        adapter.itemClickListener!!.onItemLongClick(
                            adapterPosition,
                            adapter.dataList!![adapterPosition]
                        )
                    } ?: false
                } else {
                    longClicked = false
                    Log.e(
                        "StarHeaderListAdapter",
                        "itemView long clicked but position is invalid",
                        null
                    )
                }
                return longClicked
            }
            else -> return TemplatesAdapter.onItemLongClick(owner as TemplatesAdapter, target as TemplateItemEntity, view)
        }
    }
}

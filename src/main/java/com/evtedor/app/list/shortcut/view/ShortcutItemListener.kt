/*
 * Forwards clicks to whatever itemClickListener the ShortCutListAdapter holds at click time, so
 * replacing that listener later still takes effect.
 */
package com.evtedor.app.list.shortcut.view

import com.evtedor.app.contract.list.bean.BaseListItemBean

/**
 * 将点击事件转发给 ShortCutListAdapter 当前设置的监听
 */
class ShortcutItemListener internal constructor(private val adapter: ShortCutListAdapter) :
    StarHeaderListAdapter.ItemClickListener {

    override fun onItemClick(position: Int, itemModel: BaseListItemBean) {
        adapter.itemClickListener?.onItemClick(position, itemModel)
    }

    override fun onItemLongClick(
        position: Int, itemModel: BaseListItemBean
    ): Boolean {
        // With no listener the long click is reported as not consumed.
        if (adapter.itemClickListener != null) {
            return adapter.itemClickListener!!.onItemLongClick(position, itemModel)
        }
        return false
    }
}

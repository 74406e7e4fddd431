/*
 * Compares two item lists for DiffUtil, matching entries by id and checking their content with
 * equals.
 */
package com.evtedor.app.list.base.diff

import androidx.recyclerview.widget.DiffUtil
import com.evtedor.app.contract.list.bean.BaseListItemBean

class ListDiffCallback(
    private val oldList: List<BaseListItemBean>,
    private val newList: List<BaseListItemBean>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * DiffUtil calls this only for pairs already matched by id, so a bean with the same id but an
     * unequal field yields a change rather than a remove plus insert.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}

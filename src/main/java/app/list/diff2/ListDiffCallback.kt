/*
 * Tells DiffUtil how two snapshots of list beans line up: rows pair up by id, and a paired row
 * counts as changed only when the beans are unequal.
 */
package app.list.diff2

import androidx.recyclerview.widget.DiffUtil
import com.evtedor.app.contract.list.bean.BaseListItemBean

class ListDiffCallback(
    private val oldList: List<BaseListItemBean>,
    private val newList: List<BaseListItemBean>
) : DiffUtil.Callback() {


    /**
     * Only ids are compared, so a bean whose other fields changed is still the same row and goes
     * on to areContentsTheSame.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldBean = oldList[oldItemPosition]
        val newBean = newList[newItemPosition]
        return oldBean.id == newBean.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size
}

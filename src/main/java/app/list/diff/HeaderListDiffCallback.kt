/*
 * Tells DiffUtil how a list with a single header row on top changed. The header matches only the
 * header, items match by id, and contents are compared by equality.
 */
package app.list.diff

import androidx.recyclerview.widget.DiffUtil
import com.evtedor.app.contract.list.bean.BaseListItemBean

// Position 0 is the header row; list items start at position 1.
internal class HeaderListDiffCallback(
    private val oldHeaderList: List<BaseListItemBean>,
    private val newHeaderList: List<BaseListItemBean>,
    private val oldList: List<BaseListItemBean>,
    private val newList: List<BaseListItemBean>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        // Adds one slot for the header, so an empty list still has size 1.
        return oldList.size + 1
    }

    override fun getNewListSize(): Int {
        return newList.size + 1
    }

    /**
     * Item positions shift by one, so new position 3 reads newList[2]; a header position matches
     * only another header position.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (oldItemPosition < 1 || newItemPosition < 1) {
            oldItemPosition < 1 && oldItemPosition == newItemPosition
        } else oldList[oldItemPosition - 1].id == newList[newItemPosition - 1].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        return if (oldItemPosition < 1 || newItemPosition < 1) {
            if (oldItemPosition > 1 || newItemPosition > 1) {
                false
            } else oldHeaderList == newHeaderList
        } else oldList[oldItemPosition - 1] == newList[newItemPosition - 1]
    }
}

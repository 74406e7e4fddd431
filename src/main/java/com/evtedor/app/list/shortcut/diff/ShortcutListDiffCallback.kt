/*
 * Computes the RecyclerView diff for a list whose position 0 is one header slot, followed by the
 * document items. Positions from HEADER_COUNT up map to oldList or newList at the position minus
 * HEADER_COUNT. Both sizes add the header slot, so DiffUtil treats the header and the documents as
 * one list. Rows match by item id and compare content by equality, while the header counts as
 * unchanged only while the whole header lists are equal.
 */
package com.evtedor.app.list.shortcut.diff

import androidx.recyclerview.widget.DiffUtil
import com.evtedor.app.contract.list.bean.BaseListItemBean

// 列表顶部 header 占用的 item 数
private const val HEADER_COUNT = 1

/**
 *
 *     desc   :文档列表的diff策略
 */
/**
 * 构造一个ShortcutListDiffCallback。
 *
 * @param oldHeaderList 旧的header list
 * @param newHeaderList 新的header list
 * @param oldList 旧的实体列表
 * @param newList 新的实体列表
 */
class ShortcutListDiffCallback(
    private val oldHeaderList: List<BaseListItemBean>,
    private val newHeaderList: List<BaseListItemBean>,
    private val oldList: List<BaseListItemBean>,
    private val newList: List<BaseListItemBean>
) : DiffUtil.Callback() {
    /**
     * item 是否相同
     * 这里有两种item，一种是 Header， 一种是普通的文档实体
     * 这里在两个if中分别判断是否是通过id判断
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        // Document rows: old position 3 reads oldList[2], and the same id marks the same row even
        // if it moved.
        return if (oldItemPosition >= HEADER_COUNT && newItemPosition >= HEADER_COUNT) {
            oldList[oldItemPosition - HEADER_COUNT].id == newList[newItemPosition -
                    HEADER_COUNT].id
        } else {
            // A header only matches a header: old 0 against new 0 is true, and a header against a
            // document row is false.
            oldItemPosition < HEADER_COUNT && oldItemPosition == newItemPosition
        }
    }

    private fun isHeaderListIdEquals(
        oldHeaders: List<BaseListItemBean>,
        newHeaders: List<BaseListItemBean>
    ): Boolean {
        if (oldHeaders.size != newHeaders.size) {
            return false
        }
        val zipList = oldHeaders.zip(newHeaders)
        zipList.forEach { (first, second) ->
            if (first.id != second.id) {
                return false
            }
        }
        return true
    }

    /**
     * @return 旧列表的大小
     */
    override fun getOldListSize(): Int {
        // Three documents give 4 positions, the header included.
        return oldList.size + HEADER_COUNT
    }

    /**
     * @return 新数据列表的大小
     */
    override fun getNewListSize(): Int {
        return newList.size + HEADER_COUNT
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (oldItemPosition >= HEADER_COUNT && newItemPosition >= HEADER_COUNT) {
            oldList[oldItemPosition - HEADER_COUNT] == newList[newItemPosition - HEADER_COUNT]
        } else {
            // DiffUtil asks this only for pairs that areItemsTheSame matched, so this branch sees
            // the header at 0 and 0 and reports a change when the header lists differ.
            oldItemPosition <= HEADER_COUNT && newItemPosition <= HEADER_COUNT
                    && oldHeaderList == newHeaderList
        }

    }
}

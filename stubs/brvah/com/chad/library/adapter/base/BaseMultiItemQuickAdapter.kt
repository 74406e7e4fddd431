// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) v3, which no reachable registry serves: only the members the tree calls.
package com.chad.library.adapter.base

import android.util.SparseIntArray
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Adapter whose items pick their layout by their item type. */
abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(0, data) {

    private val layouts = SparseIntArray()

    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun getLayoutResId(viewType: Int): Int {
        val layout = layouts.get(viewType, 0)
        require(layout != 0) { "ViewType: $viewType found layoutResId，please use addItemType() first!" }
        return layout
    }
}

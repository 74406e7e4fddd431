// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) v3, which no reachable registry serves: only the members the tree calls.
package com.chad.library.adapter.base.entity

/** An item that says which of the adapter's view types shows it. */
interface MultiItemEntity {
    val itemType: Int
}

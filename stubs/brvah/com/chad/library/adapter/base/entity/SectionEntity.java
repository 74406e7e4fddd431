// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) v3, which no reachable registry serves: only the members the tree calls.
package com.chad.library.adapter.base.entity;

/** An item of a sectioned list: either a section header or an entry. */
public interface SectionEntity {
    boolean isHeader();
}

// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.loadmore.LoadMoreStatus): a plain stand-in, not the real library.
package com.chad.library.adapter.base.loadmore;

/** The states of a list's load-more footer. */
public enum LoadMoreStatus {
    Complete,
    Loading,
    Fail,
    End
}

// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.loadmore.BaseLoadMoreView): a plain stand-in, not the real library.
package com.chad.library.adapter.base.loadmore;

/** The view shown as a list's load-more footer. */
public abstract class BaseLoadMoreView {
}

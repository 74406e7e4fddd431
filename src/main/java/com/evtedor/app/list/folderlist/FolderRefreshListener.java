/*
 * Each refresh gesture calls the fragment's static onDragFinished handler with the fragment
 * captured here.
 */
package com.evtedor.app.list.folderlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The list's pull-to-refresh callback.
 */
public final class FolderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final FolderListFragment fragment;

    /**
     * The int argument is accepted and discarded.
     */
    public FolderRefreshListener(FolderListFragment fragment, int ignored) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        FolderListFragment.onDragFinished(fragment);
    }
}

package com.evtedor.app.list.folderlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Implements both refresh callback interfaces; only a() has a body here.
 */
public final class FolderRefreshListener implements SwipeRefreshLayout.h_2, SwipeRefreshLayout.g_2 {

    public final FolderListFragment fragment;

    /**
     * The second argument is not used.
     */
    public FolderRefreshListener(FolderListFragment fragment, int ignored) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        FolderListFragment.onDragFinished(fragment);
    }
}

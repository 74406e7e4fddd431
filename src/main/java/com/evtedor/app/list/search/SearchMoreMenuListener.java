/*
 * Callback for a search result's more-menu action that removes the result's row and reports a
 * deletion. The fragment, the row position and the item are captured when the menu is built, so
 * the position must still match that row when call runs.
 */
package com.evtedor.app.list.search;

import com.evtedor.app.contract.list.bean.BaseListItemBean;
import com.evtedor.app.list.folderlist.FolderListAdapter;
import com.evtedor.app.list.more.MoreMenu;

import app.analytics2.TraceReporter;

public final class SearchMoreMenuListener implements MoreMenu.ActionCallback {

    private final SearchFragment searchFragment;
    private final int position;
    private final BaseListItemBean baseListItemBean;

    SearchMoreMenuListener(SearchFragment searchFragment, int position, BaseListItemBean baseListItemBean) {
        this.searchFragment = searchFragment;
        this.position = position;
        this.baseListItemBean = baseListItemBean;
    }

    @Override
    public void call() {
        FolderListAdapter adapter = this.searchFragment.getAdapter();
        if (adapter != null) {
            adapter.removeItemAt(this.position);
        }
        // The report runs even when the fragment has no adapter. It is tagged with the "search"
        // source, the item id and its creation time.
        TraceReporter.instance.reportDocDelete(this.baseListItemBean.getId(), "search", this.baseListItemBean.getCreateTime());
    }
}

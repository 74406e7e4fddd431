/*
 * One Observer class serves four LiveData streams of the folder list fragment. The kind code set
 * at construction decides which static fragment handler gets each new value and what type the
 * value is cast to.
 */
package com.evtedor.app.list.folderlist;

import androidx.lifecycle.Observer;

import com.evtedor.app.facade.empty.EmptyStateSource;

public final class FolderLiveDataObserver implements Observer<Object> {

    public final int kind;
    public final FolderListFragment fragment;

    public FolderLiveDataObserver(FolderListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // Kinds 0 to 2 expect a Boolean and any other kind expects an EmptyStateSource.State, so
        // wiring a kind to the wrong stream throws ClassCastException on the first update.
        switch (kind) {
            case 0:
                FolderListFragment.onBannerVisibilityChanged(fragment, (Boolean) o);
                break;
            case 1:
                FolderListFragment.onShowSearchPageChanged(fragment, (Boolean) o);
                break;
            case 2:
                FolderListFragment.onRefreshResult(fragment, (Boolean) o);
                break;
            default:
                FolderListFragment.updateRefreshEnabled(fragment, (EmptyStateSource.State) o);
                break;
        }
    }
}

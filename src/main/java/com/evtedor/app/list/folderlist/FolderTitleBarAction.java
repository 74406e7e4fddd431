/*
 * A title-bar action, built with the given icon resource, whose click opens the fragment's search
 * page and ignores the clicked view, which may be null.
 */
package com.evtedor.app.list.folderlist;

import android.view.View;

import com.evtedor.app.basewidgets.CommonTitleBar;

import org.jetbrains.annotations.Nullable;

public final class FolderTitleBarAction extends CommonTitleBar.Builder.Action {

    final FolderListFragment fragment;

    FolderTitleBarAction(FolderListFragment fragment, int iconRes) {
        super(iconRes);
        this.fragment = fragment;
    }

    @Override
    public void onClick(@Nullable View v) {
        fragment.openSearchPage();
    }
}

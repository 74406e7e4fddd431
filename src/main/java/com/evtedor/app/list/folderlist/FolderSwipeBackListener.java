/*
 * Decides again on every drag state change whether swipe-back is allowed: it is off when the
 * fragment's folder id is "0" and on otherwise. Edge touches and scroll progress are ignored.
 */
package com.evtedor.app.list.folderlist;

import android.text.TextUtils;

import com.evtedor.fragmentation.SwipeBackLayout;

public final class FolderSwipeBackListener implements SwipeBackLayout.SwipeListener {

    final FolderListFragment fragment;

    FolderSwipeBackListener(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdgeTouched(int edgeFlag) {

    }

    @Override
    public void onDragScrolled(float scrollPercent) {

    }

    @Override
    public void onDragStateChange(int state) {
        // TextUtils.equals is null-safe, so a null folder id does not match "0" and leaves
        // swipe-back enabled.
        if (TextUtils.equals(fragment.getFolderId(), "0")) {
            fragment.setSwipeBackEnable(false);
        } else {
            fragment.setSwipeBackEnable(true);
        }
    }
}

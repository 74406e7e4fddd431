/*
 * Forwards a dialog's dismissal to one of two static FolderListFragment handlers, picked by the
 * kind code, along with the fragment and view captured at construction.
 */
package com.evtedor.app.list.folderlist;

import android.content.DialogInterface;
import android.view.View;

public final class FolderDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final FolderListFragment fragment;
    public final View view;

    public FolderDismissListener(FolderListFragment fragment, View view, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Kind 0 calls onMoreDismiss; any other value calls endDragView, each with the captured
        // view and the dismissed dialog.
        switch (kind) {
            case 0:
                FolderListFragment.onMoreDismiss(fragment, view, dialog);
                break;
            default:
                FolderListFragment.endDragView(fragment, view, dialog);
                break;
        }
    }
}

/*
 * Routes a click on a backup list row to one of two static BackupListAdapter handlers. The kind
 * code chosen at construction decides which, so one class serves both handlers.
 */
package com.evtedor.app.list.backup;

import android.view.View;

import items.DocumentItem;

public final class BackupClickListener implements View.OnClickListener {

    public final int kind;
    public final BackupListAdapter owner;
    public final DocumentItem documentItem;

    public BackupClickListener(BackupListAdapter owner, DocumentItem documentItem, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.documentItem = documentItem;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 calls onMoreClicked; every other value calls onItemViewClicked, and both receive
        // the same adapter, item and clicked view.
        switch (kind) {
            case 0:
                BackupListAdapter.onMoreClicked(owner, documentItem, v);
                break;
            default:
                BackupListAdapter.onItemViewClicked(owner, documentItem, v);
                break;
        }
    }
}

/*
 * Sends a click to one of two static FolderListAdapter handlers, chosen by the kind code, together
 * with the adapter and view holder captured when the listener was created.
 */
package com.evtedor.app.list.folderlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderItemClickListener2 implements View.OnClickListener {

    public final int kind;
    public final FolderListAdapter adapter;
    public final RecyclerView.c0_2 holder;

    public FolderItemClickListener2(FolderListAdapter adapter, RecyclerView.c0_2 holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 goes to onMoreClick and every other value goes to onItemViewClick; both also
        // receive the clicked view.
        switch (kind) {
            case 0:
                FolderListAdapter.onMoreClick(adapter, holder, v);
                break;
            default:
                FolderListAdapter.onItemViewClick(adapter, holder, v);
                break;
        }
    }
}

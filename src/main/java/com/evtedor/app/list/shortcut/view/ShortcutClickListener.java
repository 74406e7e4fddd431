/*
 * Routes clicks on a shortcut list row to the adapter, together with the view holder captured when
 * the listener was made.
 */
package com.evtedor.app.list.shortcut.view;

import android.view.View;

import app.list.search.BaseItemViewHolder;

public final class ShortcutClickListener implements View.OnClickListener {

    public final int type;
    public final ShortCutListAdapter adapter;
    public final BaseItemViewHolder viewHolder;

    public ShortcutClickListener(ShortCutListAdapter shortCutListAdapter, BaseItemViewHolder baseItemViewHolder, int i) {
        this.type = i;
        this.adapter = shortCutListAdapter;
        this.viewHolder = baseItemViewHolder;
    }

    @Override
    public final void onClick(View obj) {
        // Type 0 calls onMoreClick; every other value calls onItemClick.
        switch (this.type) {
            case 0:
                this.adapter.onMoreClick(this.viewHolder, obj);
                return;
            default:
                this.adapter.onItemClick(this.viewHolder, obj);
                return;
        }
    }
}

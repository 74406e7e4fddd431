/*
 * Gives shortcut grid rows of view type 101 the full row width, and every other row a single span.
 */
package com.evtedor.app.list.shortcut.view;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ShortcutSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final ShortCutListAdapter adapter;
    private final GridLayoutManager layoutManager;

    ShortcutSpanSizeLookup(ShortCutListAdapter shortCutListAdapter, GridLayoutManager gridLayoutManager) {
        this.adapter = shortCutListAdapter;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public int getSpanSize(int i) {
        // The span count is read from the layout manager on each call, so a type 101 row gets, for
        // example, 4 spans when the grid has four columns.
        return this.adapter.getItemViewType(i) == 101 ? this.layoutManager.getSpanCount() : 1;
    }
}

/*
 * Click handler for one breadcrumb entry that forwards the click, with the item, its position, the
 * item list and the clicked view, to a static handler of BreadCrumb. The constructor used fixes a
 * mode: visible entries go to onItemClick, hidden entries to onHiddenItemClick.
 */
package com.evtedor.app.editor.plugin.titlebar.breadcrumb;

import android.view.View;

import java.util.List;

public final class BreadCrumbClickListener implements View.OnClickListener {
    public final int mode;
    public final BreadCrumb breadCrumb;
    public final BreadCrumbItem item;
    public final int position;
    public final List items;

    /**
     * Position before list selects mode 0, the visible-item path.
     */
    public BreadCrumbClickListener(BreadCrumb breadCrumb, BreadCrumbItem item, int position, List items) {
        this.mode = 0;
        this.breadCrumb = breadCrumb;
        this.item = item;
        this.position = position;
        this.items = items;
    }

    /**
     * List before position selects mode 1; only the argument order tells the two constructors
     * apart.
     */
    public BreadCrumbClickListener(BreadCrumb breadCrumb, BreadCrumbItem item, List items, int position) {
        this.mode = 1;
        this.breadCrumb = breadCrumb;
        this.item = item;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BreadCrumb.onItemClick(this.breadCrumb, this.item, this.position, this.items, view);
                return;
            default:
                BreadCrumb.onHiddenItemClick(this.breadCrumb, this.item, this.items, this.position, view);
                return;
        }
    }
}

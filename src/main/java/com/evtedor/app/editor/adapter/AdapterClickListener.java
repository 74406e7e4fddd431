/*
 * One OnClickListener class serves seven adapter types. Each constructor stores the adapter and an
 * item position and records a type code from 0 to 6. onClick switches on that code, casts the
 * stored adapter back, and calls that adapter's static click handler with the position and the
 * clicked view. All fields are final, so a listener stays bound to one adapter and position;
 * binding a different position needs a new instance.
 */
package com.evtedor.app.editor.adapter;

import android.view.View;

import app.brimeno.TemplateAdapter;
import grid.GridAdapter;
import itemlist.ItemAdapter;
import app.template.TemplateTabAdapter;

import com.evtedor.app.editor.plugin.toolbar.panel.AtListAdapter;
import com.evtedor.app.editor.plugin.toolbar.panel.SearchItemAdapter;

public final class AdapterClickListener implements View.OnClickListener {

    /**
     * Held as Object; the cast in onClick is correct only because the same constructor that took
     * this adapter type set targetType.
     */
    public final Object target;
    public final int position;
    /**
     * Type codes: 0 UserTagAdapter2, 1 AtListAdapter, 2 SearchItemAdapter, 3 ItemAdapter, 4
     * TemplateTabAdapter, 5 GridAdapter, 6 TemplateAdapter.
     */
    public final int targetType;

    public AdapterClickListener(UserTagAdapter2 target, int position) {
        targetType = 0;
        this.target = target;
        this.position = position;
    }

    public AdapterClickListener(AtListAdapter target, int position) {
        targetType = 1;
        this.target = target;
        this.position = position;
    }

    public AdapterClickListener(SearchItemAdapter target, int position) {
        targetType = 2;
        this.target = target;
        this.position = position;
    }

    public AdapterClickListener(ItemAdapter target, int position) {
        targetType = 3;
        this.target = target;
        this.position = position;
    }

    public AdapterClickListener(TemplateTabAdapter target, int position) {
        targetType = 4;
        this.target = target;
        this.position = position;
    }

    public AdapterClickListener(GridAdapter target, int position) {
        targetType = 5;
        this.target = target;
        this.position = position;
    }

    public AdapterClickListener(TemplateAdapter target, int position) {
        targetType = 6;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (targetType) {
            case 0:
                UserTagAdapter2.onItemClick((UserTagAdapter2) this.target, this.position, view);
                break;
            case 1:
                AtListAdapter.onItemClick((AtListAdapter) this.target, this.position, view);
                break;
            case 2:
                SearchItemAdapter.onItemClick((SearchItemAdapter) this.target, this.position, view);
                break;
            case 3:
                ItemAdapter.onItemClick((ItemAdapter) this.target, this.position, view);
                break;
            case 4:
                // Type 4 calls onTabClick rather than onItemClick.
                TemplateTabAdapter.onTabClick((TemplateTabAdapter) this.target, this.position, view);
                break;
            case 5:
                GridAdapter.onItemClick((GridAdapter) this.target, this.position, view);
                break;
            // Code 6 arrives through default, so any code outside 0–5 would also be cast to
            // TemplateAdapter; a new adapter type needs its own case before default.
            default:
                TemplateAdapter.onItemClick((TemplateAdapter) this.target, this.position, view);
                break;
        }
    }
}

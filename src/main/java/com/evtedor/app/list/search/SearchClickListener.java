/*
 * Sends clicks from several search-screen views to one of four static SearchFragment handlers,
 * chosen by the integer given at construction.
 */
package com.evtedor.app.list.search;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {

    public final int type;
    public final SearchFragment searchFragment;

    public SearchClickListener(SearchFragment searchFragment, int i) {
        this.type = i;
        this.searchFragment = searchFragment;
    }

    @Override
    public final void onClick(View obj) {
        // Codes 0, 1 and 2 pick onVisibleClick, onVoiceClick and onSearchEditTextClick. Any other
        // value, negatives included, goes to onSearchInputClick.
        switch (this.type) {
            case 0:
                SearchFragment.onVisibleClick(this.searchFragment, obj);
                return;
            case 1:
                SearchFragment.onVoiceClick(this.searchFragment, obj);
                return;
            case 2:
                SearchFragment.onSearchEditTextClick(this.searchFragment, obj);
                return;
            default:
                SearchFragment.onSearchInputClick(this.searchFragment, obj);
                return;
        }
    }
}

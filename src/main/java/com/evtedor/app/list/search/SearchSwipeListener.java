/*
 * Hides the keyboard as soon as an edge swipe starts, and keeps the fragment's swiping flag in
 * step with the drag state.
 */
package com.evtedor.app.list.search;

import com.evtedor.app.util.keyboard.KeyBoardUtils;
import com.evtedor.fragmentation.SwipeBackLayout;

/**
 * Forwards swipe-back events to the search fragment.
 */
public final class SearchSwipeListener implements SwipeBackLayout.OnSwipeListener {

    private final SearchFragment searchFragment;

    SearchSwipeListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onDragScrolled(float progress) {

    }

    @Override
    public void onEdgeTouch(int direction) {
        KeyBoardUtils.hideKeyboard(this.searchFragment.getSearchView());
    }

    @Override
    public void onDragStateChange(int state) {
        // States 1 and 2 set the flag, 0 and 3 clear it, and any other state leaves it unchanged.
        // For example, state 2 sets true and returns, while state 3 falls through to
        // setSwiping(false).
        if (state != 0) {
            if (state == 1 || state == 2) {
                this.searchFragment.setSwiping(true);
                return;
            } else if (!(state == 3)) {
                return;
            }
        }
        this.searchFragment.setSwiping(false);
    }
}

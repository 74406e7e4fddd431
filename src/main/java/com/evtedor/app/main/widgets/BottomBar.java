/*
 * Tabs added with addItem are numbered in the order added and share the width equally. A click or
 * setCurrentItem moves the selected flag, stores the new position, starts the background animation
 * from the old tab to the new one and then tells the listener; picking the current tab again only
 * reports a reselect. The animation delegate draws before the children, so the background stays
 * behind them.
 */
package com.evtedor.app.main.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtedor.app.main.widgets.anim.BottomBarAnimDelegate;

/**
 * The main page's bottom tabs. One tab is selected at a time; a rounded background slides under
 * the selected one.
 */
public class BottomBar extends LinearLayout {

    private int mCurrentPosition = 0;
    private OnTabSelectedListener mListener;
    private final BottomBarAnimDelegate mAnimDelegate;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mAnimDelegate = new BottomBarAnimDelegate(this);
    }

    public BottomBar addItem(BottomBarTab tab) {
        // The position is read when the click happens; it is set on the next line, before the tab
        // is added.
        tab.setOnClickListener(v -> setCurrentItem(tab.getTabPosition()));
        // The position is the child count before adding: the first tab gets 0, the third gets 2.
        tab.setTabPosition(getChildCount());
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        // An out-of-range position is ignored with no callback at all.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int last = mCurrentPosition;
        getChildAt(last).setSelected(false);
        getChildAt(position).setSelected(true);
        mCurrentPosition = position;
        // The animation is started with the old and new positions after the new position is
        // stored.
        mAnimDelegate.onTabClicked(last, position);
        if (mListener != null) {
            // Unselected comes before changed, and both come after the selection state is updated.
            mListener.onTabUnselected(last);
            mListener.onTabChanged(last, position);
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * The tabs' sizes change with the configuration; the background follows.
     */
    public void updateLayout() {
        // Call after the tab sizes change so the delegate can measure the tabs again.
        mAnimDelegate.onConfigurationChange();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mAnimDelegate.onDraw(canvas);
        super.dispatchDraw(canvas);
    }

    public interface OnTabSelectedListener {
        void onTabChanged(int lastPosition, int currentPosition);

        void onTabReselected(int position);

        void onTabUnselected(int position);
    }
}

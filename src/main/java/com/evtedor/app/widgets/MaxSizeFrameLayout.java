/*
 * Caps the measured size of a FrameLayout. A MaxSizeLayoutImpl, given this view and its
 * attributes, holds the limits for the getters and setters and rewrites both measure specs before
 * FrameLayout measures.
 */
package com.evtedor.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that never measures larger than its maximum width and height (MaxSizeLayout
 * attributes or the setters).
 */
public class MaxSizeFrameLayout extends FrameLayout {

    private final MaxSizeLayoutImpl impl;

    public MaxSizeFrameLayout(Context context) {
        this(context, null);
    }

    public MaxSizeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxSizeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each layout gets its own impl, which receives the view and its attributes and so keeps
        // the limits for this instance.
        impl = new MaxSizeLayoutImpl(this, attrs);
    }

    public int getViewMaxWidth() {
        return impl.getViewMaxWidth();
    }

    public int getViewMaxHeight() {
        return impl.getViewMaxHeight();
    }

    public void setViewMaxWidth(int maxWidth) {
        impl.setViewMaxWidth(maxWidth);
    }

    public void setViewMaxHeight(int maxHeight) {
        impl.setViewMaxHeight(maxHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs pass through the impl first, so the frame and its children are
        // measured against whatever limit the impl applies.
        super.onMeasure(impl.widthMeasureSpec(widthMeasureSpec), impl.heightMeasureSpec(heightMeasureSpec));
    }
}

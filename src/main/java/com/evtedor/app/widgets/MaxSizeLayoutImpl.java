/*
 * Shared helper that caps a host view's measured width and height. It reads maxWidth and maxHeight
 * from the MaxSizeLayout styleable attributes, and the host passes its incoming measure specs
 * through widthMeasureSpec and heightMeasureSpec before measuring with them. Setters change the
 * limits or turn them on and off, and call requestLayout on the host only when a value actually
 * changes.
 */
package com.evtedor.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * 复用layout实现最大宽高
 */
class MaxSizeLayoutImpl {

    private static final String TAG = "MaxSizeLayoutImpl";

    /**
     * The host whose specs are limited and whose layout is requested again on each change.
     */
    private View view;
    /**
     * -1 means no limit; any value from 0 up bounds the parent's measure specs.
     */
    private int maxWidth = -1;
    private int maxHeight = -1;

    /**
     * When false, the matching spec passes through untouched whatever the max is.
     */
    private boolean enableMaxWidth = true;
    private boolean enableMaxHeight = true;

    MaxSizeLayoutImpl(View view, AttributeSet attrs) {
        this.view = view;
        if (attrs != null) {
            final Context context = view.getContext();
            TypedArray array = context
                    .obtainStyledAttributes(attrs, R.styleable.MaxSizeLayout);
            // A missing attribute gives -1, meaning no limit.
            maxWidth = array
                    .getDimensionPixelSize(R.styleable.MaxSizeLayout_maxWidth, -1);
            maxHeight = array
                    .getDimensionPixelSize(R.styleable.MaxSizeLayout_maxHeight, -1);
            array.recycle();
        }
    }

    int getViewMaxWidth() {
        return maxWidth;
    }

    int getViewMaxHeight() {
        return maxHeight;
    }

    void setViewMaxWidth(int maxW) {
        // Setting the same value again causes no relayout.
        if (this.maxWidth != maxW) {
            this.maxWidth = maxW;
            view.requestLayout();
        }
    }

    void setViewMaxHeight(int maxH) {
        if (this.maxHeight != maxH) {
            this.maxHeight = maxH;
            view.requestLayout();
        }
    }

    boolean isEnableMaxWidth() {
        return enableMaxWidth;
    }

    boolean isEnableMaxHeight() {
        return enableMaxHeight;
    }

    void setEnableMaxWidth(boolean enable) {
        if (this.enableMaxWidth != enable) {
            this.enableMaxWidth = enable;
            view.requestLayout();
        }
    }

    void setEnableMaxHeight(boolean enable) {
        if (this.enableMaxHeight != enable) {
            this.enableMaxHeight = enable;
            view.requestLayout();
        }
    }


    int widthMeasureSpec(int widthMeasureSpec) {
        if (!enableMaxWidth) {
            return widthMeasureSpec;
        }
        // The parent's spec is kept when it is EXACTLY within maxWidth; otherwise it becomes
        // AT_MOST the smaller of maxWidth and the parent's bounded size.
        return maxWidth >= 0
                ? limitSpec(widthMeasureSpec, maxWidth)
                : widthMeasureSpec;
    }

    int heightMeasureSpec(int heightMeasureSpec) {
        if (!enableMaxHeight) {
            return heightMeasureSpec;
        }
        // Uses the same rule as the width spec.
        return maxHeight >= 0
                ? limitSpec(heightMeasureSpec, maxHeight)
                : heightMeasureSpec;
    }

    /**
     * For a max of 300: EXACTLY 200 comes back unchanged, EXACTLY 500 becomes AT_MOST 300, AT_MOST
     * 200 stays AT_MOST 200, and UNSPECIFIED becomes AT_MOST 300.
     */
    static int limitSpec(int spec, int max) {
        final int mode = View.MeasureSpec.getMode(spec);
        final int size = View.MeasureSpec.getSize(spec);
        if (mode == View.MeasureSpec.EXACTLY && size <= max) {
            return spec;
        }
        if (mode != View.MeasureSpec.UNSPECIFIED) {
            max = Math.min(max, size);
        }
        return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
    }

}

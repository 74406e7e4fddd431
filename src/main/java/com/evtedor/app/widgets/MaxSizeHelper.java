/*
 * Holds optional maximum width and height for a host view, read from MaxSizeLayout attributes or
 * set later, and rewrites the host's measure specs. Each limit applies only while its enable flag
 * is true and its value is 0 or more, so the default of -1 means no limit. Setters request a new
 * layout pass only when a value really changes.
 */
package com.evtedor.app.widgets;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

class MaxSizeHelper {

    /**
     * Used only to read attributes and to request layout.
     */
    private View host;

    private int maxWidth = -1;
    private int maxHeight = -1;

    private boolean enableMaxWidth = true;
    private boolean enableMaxHeight = true;

    /**
     * Without attributes both limits stay -1, so nothing is clamped until a setter supplies a
     * limit.
     */
    MaxSizeHelper(View host, AttributeSet attributeSet) {
        this.host = host;
        if (attributeSet != null) {
            TypedArray typedArray = host.getContext().obtainStyledAttributes(attributeSet, R.styleable.MaxSizeLayout);
            maxWidth = typedArray.getDimensionPixelSize(R.styleable.MaxSizeLayout_maxWidth, -1);
            maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxSizeLayout_maxHeight, -1);
            // The TypedArray must be recycled once both dimensions are read.
            typedArray.recycle();
        }
    }

    int getMaxHeight() {
        return maxHeight;
    }

    int getMaxWidth() {
        return maxWidth;
    }

    /**
     * Setting the same value again skips requestLayout and avoids a needless measure pass.
     */
    void setMaxHeight(int maxHeight) {
        if (this.maxHeight != maxHeight) {
            this.maxHeight = maxHeight;
            host.requestLayout();
        }
    }

    void setMaxWidth(int maxWidth) {
        if (this.maxWidth != maxWidth) {
            this.maxWidth = maxWidth;
            host.requestLayout();
        }
    }

    /**
     * Turning a flag off keeps the stored limit, so turning it back on restores that limit.
     */
    void setEnableMaxWidth(boolean enableMaxWidth) {
        if (this.enableMaxWidth != enableMaxWidth) {
            this.enableMaxWidth = enableMaxWidth;
            host.requestLayout();
        }
    }

    void setEnableMaxHeight(boolean enableMaxHeight) {
        if (this.enableMaxHeight != enableMaxHeight) {
            this.enableMaxHeight = enableMaxHeight;
            host.requestLayout();
        }
    }

    /**
     * Any limit of 0 or more bounds the parent spec: an EXACTLY size within the limit is kept,
     * otherwise the spec becomes AT_MOST the smaller of the limit and the parent's bounded size;
     * with maxWidth 300 and an EXACTLY 500 parent, the view may take up to 300.
     */
    int clampWidthSpec(int widthMeasureSpec) {
        if (enableMaxWidth && maxWidth >= 0) {
            widthMeasureSpec = MaxSizeLayoutImpl.limitSpec(widthMeasureSpec, maxWidth);
        }
        return widthMeasureSpec;
    }

    /**
     * Same gate as clampWidthSpec but for height; a limit of exactly 0 still applies, while any
     * negative value leaves the spec untouched.
     */
    int clampHeightSpec(int heightMeasureSpec) {
        if (enableMaxHeight && maxHeight >= 0) {
            heightMeasureSpec = MaxSizeLayoutImpl.limitSpec(heightMeasureSpec, maxHeight);
        }
        return heightMeasureSpec;
    }
}

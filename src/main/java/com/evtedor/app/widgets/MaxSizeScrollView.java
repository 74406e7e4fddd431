/*
 * A ScrollView whose measured size can be capped by a MaxSizeHelper that reads maxWidth and
 * maxHeight from the view's attributes. The public getters and setters forward to the helper.
 * onMeasure clamps both specs before ScrollView measures itself.
 */
package com.evtedor.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MaxSizeScrollView extends ScrollView {

    /**
     * The shorter constructors chain into the three-argument one, so the helper is created on
     * every construction path.
     */
    public MaxSizeScrollView(Context context) {
        this(context, null);
    }

    public MaxSizeScrollView(Context context, AttributeSet attrs) {
       this(context, attrs, 0);
    }

    public MaxSizeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new MaxSizeHelper(this, attrs);
    }

    private MaxSizeHelper helper;

    public int getViewMaxHeight() {
        return helper.getMaxHeight();
    }

    public int getViewMaxWidth() {
        return helper.getMaxWidth();
    }

    /**
     * A negative value, such as -1, removes the height limit; an equal value triggers no relayout.
     */
    public void setViewMaxHeight(int maxHeight) {
        helper.setMaxHeight(maxHeight);
    }

    public void setViewMaxWidth(int maxWidth) {
        helper.setMaxWidth(maxWidth);
    }

    /**
     * 设置是否需要限制最大高度，默认为true
     */
    public void setEnableMaxHeight(boolean enableMaxHeight) {
        helper.setEnableMaxHeight(enableMaxHeight);
    }

    /**
     * 设置是否需要限制最大宽度，默认为true
     */
    public void setEnableMaxWidth(boolean enableMaxWidth) {
        helper.setEnableMaxWidth(enableMaxWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are clamped before super runs, so ScrollView measures itself against the
        // reduced bounds rather than the parent's.
        widthMeasureSpec = helper.clampWidthSpec(widthMeasureSpec);
        heightMeasureSpec = helper.clampHeightSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Fades all children of this LinearLayout while it is pressed and restores them when it is
 * released. The two alpha values default to 0.6 and 1.0 and can be overridden by styled
 * attributes. The change is applied to the children present at each press-state change.
 */
package com.evtedor.app.widgets.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evtedor.app.widgets.R;

/**
 * 当ViewGroup设置了pressed时，对子View的透明度进行设置
 *
 */

public class PressLinearLayout extends LinearLayout {

    private float pressAlpha = 0.6F;
    private float defaultAlpha = 1.0F;

    public PressLinearLayout(Context context) {
        this(context, null);
    }

    public PressLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PressLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context
                .obtainStyledAttributes(attrs, R.styleable.PressLinearLayout, defStyleAttr, 0);
        // The current field values act as defaults, so a missing attribute keeps 0.6 or 1.0.
        pressAlpha = typedArray
                .getFloat(R.styleable.PressLinearLayout_ll_press_alpha, pressAlpha);
        defaultAlpha = typedArray
                .getFloat(R.styleable.PressLinearLayout_ll_default_alpha, defaultAlpha);
        typedArray.recycle();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        Log.d("PressLinearLayout", "setPressed: " + pressed);
        // Sets each child's own alpha rather than the container's. A child added while the layout
        // is pressed keeps its alpha until the next press change.
        if (pressed) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setAlpha(pressAlpha);
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setAlpha(defaultAlpha);
            }
        }
    }
}

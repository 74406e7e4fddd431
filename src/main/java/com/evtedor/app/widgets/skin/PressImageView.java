/*
 * An ImageView that drops to 60% opacity while pressed and returns to full opacity on release.
 */
package com.evtedor.app.widgets.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下时降低透明度的 ImageView
 */
public class PressImageView extends AppCompatImageView {

    /**
     * Neither value is changed anywhere in this class, so every instance uses 0.6 and 1.0.
     */
    private float pressAlpha = 0.6F;
    private float defaultAlpha = 1.0F;

    public PressImageView(Context context) {
        this(context, null);
    }

    public PressImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Each pressed-state change overwrites any alpha set from elsewhere.
        setAlpha(pressed ? pressAlpha : defaultAlpha);
    }
}

/*
 * A FrameLayout that is clickable by default and dims while pressed, as touch feedback for
 * whatever it holds.
 */
package com.evtedor.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A clickable container that fades to 80% opacity while it is pressed. */
public class Alpha8ClickLayout extends FrameLayout {

    private static final float PRESSED_ALPHA = 0.8f;

    public Alpha8ClickLayout(Context context) {
        this(context, null);
    }

    public Alpha8ClickLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Alpha8ClickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without clickable set, a touch would not put the layout into the pressed state, so the
        // fade would never run.
        setClickable(true);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? PRESSED_ALPHA : 1f);
    }
}

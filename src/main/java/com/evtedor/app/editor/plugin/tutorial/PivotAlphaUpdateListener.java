/*
 * Animation update listener that does one of two jobs on a single TextView, chosen by the type
 * fixed when it is built.
 */
package com.evtedor.app.editor.plugin.tutorial;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class PivotAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int type;

    public final TextView view;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Type 0 ignores the animated value and resets the pivot on every frame, so the pivot
        // tracks the view's current size. Any other type copies the Float value to the alpha.
        switch (type) {
            case 0:
                // anchor scaling at the bottom-right corner
                view.setPivotX(view.getWidth());
                view.setPivotY(view.getHeight());
                return;
            default:
                view.setAlpha((Float) animation.getAnimatedValue());
                return;
        }
    }

    public PivotAlphaUpdateListener(TextView textView, int type) {
        this.type = type;
        view = textView;
    }
}

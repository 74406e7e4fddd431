/*
 * A progress bar that can animate from 0 to a target. Later setProgress values then fill only the
 * distance between the last animated value and 100. applyAnimatedProgress copies an animator's
 * current value into both the stored base and the display. Both paths notify the optional
 * ProgressChangedListener. A direct setProgress or a detach cancels any running animation.
 */
package com.evtedor.app.editor.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.editor.animation.AnimationUpdateRouter;


public class VisualProgressbar extends ProgressBar {

    private ValueAnimator animator;
    /**
     * Base for setProgress scaling. It is written only by applyAnimatedProgress, so it stays 0
     * until an animated value has been applied.
     */
    private int progress = 0;
    private ProgressChangedListener progressListener;

    public VisualProgressbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public VisualProgressbar(
            final Context context, final AttributeSet attrs,
            final int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    public VisualProgressbar(final Context context) {
        super(context);
    }

    public static void applyAnimatedProgress(final VisualProgressbar progressbar, final ValueAnimator animator) {
        final int value = (Integer) animator.getAnimatedValue();
        progressbar.progress = value;
        // The animate-flag overload exists only from Android N (API 24); older versions jump
        // straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressbar.setSuperProgress(value, true);
        } else {
            progressbar.setSuperProgress(value);
        }
        if (progressbar.progressListener != null) {
            progressbar.progressListener.onProgressChanged(progressbar.progress);
        }
    }

    public void animateToProgress(final int progress, final int millSecond) {
        // Only the upper bound is checked, and the animation always starts from 0, not from the
        // progress currently shown.
        if (progress > 100) {
            throw new IllegalArgumentException(" progress >100");
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animator = ValueAnimator.ofInt(0, progress)
                .setDuration(millSecond);
        animator.addUpdateListener(new AnimationUpdateRouter(this));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    public void setOnProgressChangedListener(final ProgressChangedListener listener) {
        this.progressListener = listener;
    }

    @Override
    public synchronized void setProgress(final int progress) {

        // A direct value stops the animation so that later frames cannot overwrite it.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Maps the 0 to 100 input onto the range from the base up to 100. With a base of 40, an
        // input of 50 shows (60 × 50 / 100) + 40 = 70. An input of 0 shows 40, and 100 shows 100.
        final int p = (int) ((100 - this.progress) * progress / 100F + this.progress);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.setProgress(p, true);
        } else {
            super.setProgress(p);
        }
        if (progressListener != null) {
            progressListener.onProgressChanged(p);
        }
    }

    public interface ProgressChangedListener {
        void onProgressChanged(int progress);
    }

    // Bypasses the overridden setProgress, which rescales and stops the animation
    private void setSuperProgress(final int value, final boolean animate) {
        super.setProgress(value, animate);
    }

    private void setSuperProgress(final int value) {
        super.setProgress(value);
    }
}

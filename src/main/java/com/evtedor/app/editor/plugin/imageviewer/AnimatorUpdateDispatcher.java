/*
 * Routes each animator frame to AnimateHelper's static frame appliers: mode 0 applies the open
 * frame, and any other value, such as the 1 used by startCloseAnimation, applies the close frame.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import android.animation.ValueAnimator;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final AnimateHelper helper;

    public AnimatorUpdateDispatcher(AnimateHelper helper, int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                AnimateHelper.applyOpenFrame(helper, animation);
                break;
            default:
                AnimateHelper.applyCloseFrame(helper, animation);
                break;
        }
    }
}

package com.evtedor.app.guide.listener;

import android.view.animation.Animation;

/** An {@link Animation.AnimationListener} with empty callbacks; override the ones needed. */
public class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

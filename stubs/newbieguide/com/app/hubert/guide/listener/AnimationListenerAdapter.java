// Stand-in for NewbieGuide (com.app.hubert.guide), served only by JitPack: only the class the tree uses.
package com.app.hubert.guide.listener;

import android.view.animation.Animation;

/** Animation listener whose callbacks all do nothing, for subclasses to override what they need. */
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

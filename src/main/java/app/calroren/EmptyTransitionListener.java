/*
 * A layout transition listener whose callbacks do nothing; RedDotTabView attaches it to its
 * transition, and the constructor ignores the view passed in.
 */
package app.calroren;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

class EmptyTransitionListener implements LayoutTransition.TransitionListener {
    EmptyTransitionListener(RedDotTabView redDotTabView) {
    }

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
    }
}

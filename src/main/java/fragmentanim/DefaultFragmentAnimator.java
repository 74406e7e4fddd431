package fragmentanim;

import anim.FragmentAnimator;

/**
 * The main page's fragment animator: pages switch without an animation.
 */
public class DefaultFragmentAnimator extends FragmentAnimator {

    public DefaultFragmentAnimator() {
        super();
    }
}

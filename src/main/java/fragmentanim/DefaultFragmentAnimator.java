package fragmentanim;

import anim.FragmentAnimator;

import com.evtedor.app.R;

/** The default fragment animation: a started fragment slides up, a popped one slides down. */
public class DefaultFragmentAnimator extends FragmentAnimator {

    public DefaultFragmentAnimator() {
        // The four animations are passed in the order enter, exit, pop enter, pop exit.
        super(R.anim.v_fragment_enter, R.anim.v_fragment_exit,
                R.anim.v_fragment_pop_enter, R.anim.v_fragment_pop_exit);
    }
}

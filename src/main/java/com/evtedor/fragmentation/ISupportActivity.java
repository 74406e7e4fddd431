package com.evtedor.fragmentation;

import anim.FragmentAnimator;

/** An activity that hosts support fragments through a {@link SupportActivityDelegate}. */
public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    /** The animator this activity's fragments start with. */
    FragmentAnimator onCreateFragmentAnimator();

    /**
     * SupportActivityDelegate creates the animator once and keeps it, so all fragments share one
     * instance.
     */
    FragmentAnimator getFragmentAnimator();

    /** Back press that no fragment took: pops the stack, or finishes at its root. */
    void onBackPressedSupport();
}

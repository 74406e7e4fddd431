package com.evtedor.fragmentation;

import androidx.fragment.app.Fragment;

/** A start from one fragment with animations of its own instead of the animator's. */
public class ExtraTransaction {

    private final Fragment from;
    /**
     * Stays null until setCustomAnimations is called. start then passes null, the same as
     * SupportDelegate.startFragment.
     */
    private int[] customAnimations;

    ExtraTransaction(Fragment from) {
        this.from = from;
    }

    /** Anim resource ids for enter, exit, pop enter and pop exit; 0 means none. */
    public ExtraTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        customAnimations = new int[]{enter, exit, popEnter, popExit};
        return this;
    }

    public void start(ISupportFragment to) {
        Transactions.start(from, to, customAnimations);
    }
}

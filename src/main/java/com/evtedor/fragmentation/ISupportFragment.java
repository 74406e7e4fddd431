package com.evtedor.fragmentation;

import android.os.Bundle;

import anim.FragmentAnimator;

/**
 * A fragment that takes part in the support stack through a {@link SupportDelegate}: its
 * visibility callbacks, lazy first init, back handling and transaction animations.
 */
public interface ISupportFragment {

    /**
     * These are the same values as Activity.RESULT_CANCELED and Activity.RESULT_OK.
     */
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    SupportDelegate getSupportDelegate();

    /** Called once, the first time the fragment becomes visible to the user. */
    default void onLazyInitView() {
    }

    /** Called whenever the fragment becomes visible to the user. */
    default void onSupportVisible() {
    }

    /** Called whenever the fragment stops being visible to the user. */
    default void onSupportInvisible() {
    }

    default boolean isSupportVisible() {
        // This is the state VisibilityHelper last dispatched. It is false before the first
        // dispatch and again after onDestroyView.
        return getSupportDelegate().visibilityHelper().isSupportVisible();
    }

    default boolean isSupportHidden() {
        return getSupportDelegate().visibilityHelper().isHidden();
    }

    /** Called in onCreate with the fragment's arguments, when it has any. */
    default void onSetArguments(Bundle arguments) {
    }

    /** Called once the activity is created, after the fragment's view. */
    default void onPostViewCreated(Bundle savedInstanceState) {
    }

    /** Called while the fragment saves its state. */
    default void onViewSaved(Bundle outState) {
    }

    /** True when the fragment handled the back press itself. */
    default boolean onBackPressedSupport() {
        return false;
    }

    default FragmentAnimator getFragmentAnimator() {
        // By default this is the host activity's animator, or none; override it to give this
        // fragment an animator of its own.
        return getSupportDelegate().onCreateFragmentAnimator();
    }

    /** The result a fragment started for result sent back when it was popped. */
    default void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }
}

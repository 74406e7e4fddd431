package com.evtedor.fragmentation;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import anim.FragmentAnimator;

/** The support side of an activity: its root fragments, animator and back handling. */
public class SupportActivityDelegate {

    private final ISupportActivity support;
    private final FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        // The fragment manager comes from FragmentActivity, so any other activity is refused at
        // construction.
        if (!(support instanceof FragmentActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        }
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    /** The default animator: none. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        // Created here when a fragment asks before onCreate has run, so early callers still get
        // the activity's animator.
        if (fragmentAnimator == null) {
            fragmentAnimator = support.onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    /** Touches reach the views; nothing is held back. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public void loadRootFragment(int containerId, ISupportFragment to) {
        Transactions.loadRoot(fm(), containerId, to);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        Transactions.loadMultipleRoot(fm(), containerId, showPosition, fragments);
    }

    public void showHideFragment(ISupportFragment show, ISupportFragment hide) {
        Transactions.showHide(fm(), show, hide);
    }

    public void popToRoot() {
        Transactions.popToRoot(fm());
    }

    /** Offers the back press to the active fragments, then to the activity. */
    public void onBackPressed() {
        // The deepest active fragment is asked first, then its parents. If any of them returns
        // true, the activity neither pops nor finishes.
        if (SupportHelper.dispatchBackPressed(SupportHelper.getActiveFragment(fm()))) {
            return;
        }
        support.onBackPressedSupport();
    }

    /** Pops the stack above its root fragment, or finishes the activity at the root. */
    public void onBackPressedSupport() {
        // With more than one back stack entry, the top is popped. With one entry or none, the
        // activity finishes and runs any exit transition first.
        if (fm().getBackStackEntryCount() > 1) {
            Transactions.pop(fm());
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }
}

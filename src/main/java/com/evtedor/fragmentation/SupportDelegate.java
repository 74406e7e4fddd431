/*
 * Carries the support behaviour of one ISupportFragment that is a Fragment, and the fragment
 * forwards its lifecycle calls to it. attach captures the activity, onCreate applies the arguments
 * and caches the fragment's animator, and onCreateAnimation and getAnimationDuration map
 * transitions to that animator's resources. Start and pop calls go to the Transactions helpers,
 * through the parent fragment manager for this fragment's own stack and the child manager for its
 * children. The inner VisibilityHelper turns activity creation, resume, pause, hide/show and
 * user-visible-hint changes into a single stream of onSupportVisible and onSupportInvisible calls,
 * cascading them to visible child fragments. attach must run before the fallback animator is used,
 * since that fallback reads the activity captured there.
 */
package com.evtedor.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import anim.FragmentAnimator;

/**
 * The support side of one fragment: its animations, its visibility callbacks (through
 * {@link VisibilityHelper}) and the transactions it starts.
 */
public class SupportDelegate {

    private final ISupportFragment support;
    private final Fragment fragment;
    /**
     * Null until attach runs.
     */
    private FragmentActivity activity;
    private ISupportActivity supportActivity;
    private FragmentAnimator fragmentAnimator;
    private final VisibilityHelper visibilityHelper;
    private View scrollTarget;

    public SupportDelegate(ISupportFragment support) {
        // Rejects any implementation that is not a Fragment, so the cast below can never fail.
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
        this.visibilityHelper = new VisibilityHelper();
    }

    public void attach(Activity activity) {
        if (activity instanceof ISupportActivity) {
            supportActivity = (ISupportActivity) activity;
        }
        // Any activity that is not a FragmentActivity throws here. An activity that is not an
        // ISupportActivity leaves supportActivity null, and animations then fall back to a default
        // animator.
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        // onSetArguments runs only when the fragment has arguments.
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            support.onSetArguments(arguments);
        }
        // When this is null, onCreateAnimation and getAnimationDuration build a fallback animator
        // on every call.
        fragmentAnimator = support.getFragmentAnimator();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        support.onPostViewCreated(savedInstanceState);
        // onPostViewCreated runs first, so the fragment's view setup is done before any
        // onLazyInitView or onSupportVisible.
        visibilityHelper.onActivityCreated();
    }

    public void onSaveInstanceState(Bundle outState) {
        support.onViewSaved(outState);
    }

    public void onDestroyView() {
        // Resetting the helper here makes a recreated view go through onLazyInitView again.
        visibilityHelper.onDestroyView();
    }

    public void onDestroy() {
        scrollTarget = null;
    }

    /** The activity's animator, or none when the activity is no support activity. */
    public FragmentAnimator onCreateFragmentAnimator() {
        // A support activity whose getFragmentAnimator returns null also falls through to a new
        // default animator.
        if (supportActivity != null && supportActivity.getFragmentAnimator() != null) {
            return supportActivity.getFragmentAnimator();
        }
        return new FragmentAnimator();
    }

    /** The animation of a start (open) or pop (close) transition, from the fragment's animator. */
    public Animation onCreateAnimation(int transit, boolean enter) {
        FragmentAnimator animator = fragmentAnimator != null ? fragmentAnimator : onCreateFragmentAnimator();
        int res;
        // Open transitions use enter and exit, and close transitions use popEnter and popExit. Any
        // other transit value returns null, so the fragment gets no custom animation.
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            res = enter ? animator.getEnter() : animator.getExit();
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            res = enter ? animator.getPopEnter() : animator.getPopExit();
        } else {
            return null;
        }
        // A resource id of 0 gives a zero-length alpha animation from 1 to 1 rather than null, so
        // the transition still runs an animation with no visible effect.
        if (res == 0) {
            Animation none = new AlphaAnimation(1f, 1f);
            none.setDuration(0);
            return none;
        }
        // requireContext throws if the fragment is no longer attached.
        return AnimationUtils.loadAnimation(fragment.requireContext(), res);
    }

    /** How long this fragment's exit animation runs, in milliseconds (0 when it has none). */
    public long getAnimationDuration() {
        FragmentAnimator animator = fragmentAnimator != null ? fragmentAnimator : onCreateFragmentAnimator();
        // Only the exit resource is measured: an exit animation of 300 ms gives 300, and pop
        // animations are never looked at. The animation is loaded again on every call.
        if (animator.getExit() == 0) {
            return 0;
        }
        return AnimationUtils.loadAnimation(fragment.requireContext(), animator.getExit()).getDuration();
    }

    public VisibilityHelper visibilityHelper() {
        return visibilityHelper;
    }

    /** The view a swipe-back layout scrolls; the fragment's content. */
    public void setScrollTarget(View view) {
        scrollTarget = view;
    }

    public View getScrollTarget() {
        return scrollTarget;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(fragment);
    }

    /** Starts a fragment over this one, in this one's container. */
    public void startFragment(ISupportFragment to) {
        Transactions.start(fragment, to, null);
    }

    /** Adds the fragments to a child container and shows the one at showPosition. */
    public void replaceFragments(int containerId, int showPosition, ISupportFragment... fragments) {
        // These fragments go into this fragment's own child container, unlike pop and popToRoot,
        // which act on the parent manager.
        Transactions.loadMultipleRoot(fragment.getChildFragmentManager(), containerId, showPosition, fragments);
    }

    public void replaceFragment(int containerId, ISupportFragment to) {
        Transactions.replace(fragment.getChildFragmentManager(), containerId, to);
    }

    public void showHideFragment(ISupportFragment show, ISupportFragment hide) {
        Transactions.showHide(fragment.getChildFragmentManager(), show, hide);
    }

    /** Pops this fragment's stack (the one it was started in). */
    public void pop() {
        Transactions.pop(fragment.getParentFragmentManager());
    }

    public void popToRoot() {
        Transactions.popToRoot(fragment.getParentFragmentManager());
    }

    /** Pops the stack of this fragment's children. */
    public void popChild() {
        Transactions.pop(fragment.getChildFragmentManager());
    }

    /**
     * Tells the fragment when it becomes visible to the user or stops being so: shown, resumed,
     * selected as the current page, with its parent visible too. The first time it is visible it
     * also gets {@link ISupportFragment#onLazyInitView()}.
     */
    public class VisibilityHelper {
        /**
         * The last visibility that was dispatched; dispatch drops any call that repeats it.
         */
        private boolean supportVisible;
        /**
         * Stays true until the first dispatch(true) and is set back to true in onDestroyView, so
         * onLazyInitView runs once per view.
         */
        private boolean firstVisible = true;
        /**
         * Set when onPause finds the fragment not visible, so the next onResume does not show it.
         * Cleared when a visible fragment pauses, or when the fragment is shown while not resumed.
         */
        private boolean invisibleWhenLeave;
        /**
         * Until onActivityCreated runs, onResume dispatches nothing.
         */
        private boolean activityCreated;

        public boolean isSupportVisible() {
            return supportVisible;
        }

        public boolean isHidden() {
            return fragment.isHidden();
        }

        void onActivityCreated() {
            activityCreated = true;
            if (!invisibleWhenLeave && isFragmentVisible()) {
                dispatch(true);
            }
        }

        public void onResume() {
            // For example, a fragment that was hidden when it paused has invisibleWhenLeave set,
            // so resuming it leaves it invisible.
            if (activityCreated && !supportVisible && !invisibleWhenLeave && isFragmentVisible()) {
                dispatch(true);
            }
        }

        public void onPause() {
            // Only a fragment that was dispatched visible and still qualifies reports invisible;
            // any other pause only sets the flag.
            if (supportVisible && isFragmentVisible()) {
                invisibleWhenLeave = false;
                dispatch(false);
            } else {
                invisibleWhenLeave = true;
            }
        }

        public void onHiddenChanged(boolean hidden) {
            // When the fragment is shown while not resumed, nothing is dispatched now; clearing
            // the flag lets the next onResume make it visible. Hiding it while not resumed still
            // dispatches false.
            if (!hidden && !fragment.isResumed()) {
                invisibleWhenLeave = false;
                return;
            }
            dispatch(!hidden);
        }

        public void setUserVisible(boolean visibleToUser) {
            // Only resumed fragments react, and only to real changes.
            if (fragment.isResumed()) {
                if (!supportVisible && visibleToUser) {
                    dispatch(true);
                } else if (supportVisible && !visibleToUser) {
                    dispatch(false);
                }
            }
        }

        void onDestroyView() {
            activityCreated = false;
            firstVisible = true;
            supportVisible = false;
        }

        private boolean isFragmentVisible() {
            // Visible means not hidden, a user-visible hint of true, and a visible parent. A
            // support parent is judged by its isSupportVisible, a plain parent by its hidden flag
            // and hint, and having no parent counts as visible.
            if (fragment.isHidden() || !fragment.getUserVisibleHint()) {
                return false;
            }
            Fragment parent = fragment.getParentFragment();
            if (parent instanceof ISupportFragment) {
                return ((ISupportFragment) parent).isSupportVisible();
            }
            return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
        }

        private void dispatch(boolean visible) {
            // No repeated callbacks: hiding something already invisible, or showing something
            // already visible, does nothing.
            if (visible == supportVisible) {
                return;
            }
            // A parent that is not visible blocks showing but never blocks hiding. A plain parent
            // is judged here by Fragment.isVisible, which also requires its view to be attached.
            if (visible && !isParentVisible()) {
                return;
            }
            // The state is recorded before any callback runs.
            supportVisible = visible;
            if (visible) {
                // Lazy init runs before the first onSupportVisible of each view lifetime.
                if (firstVisible) {
                    firstVisible = false;
                    support.onLazyInitView();
                }
                support.onSupportVisible();
                // When showing, the parent is notified before its children; when hiding, the order
                // is reversed, children first and then the parent.
                dispatchChildren(true);
            } else {
                dispatchChildren(false);
                support.onSupportInvisible();
            }
        }

        private boolean isParentVisible() {
            Fragment parent = fragment.getParentFragment();
            if (parent instanceof ISupportFragment) {
                return ((ISupportFragment) parent).isSupportVisible();
            }
            return parent == null || parent.isVisible();
        }

        private void dispatchChildren(boolean visible) {
            // getChildFragmentManager throws for a fragment that is not attached, so unadded
            // fragments skip the cascade.
            if (!fragment.isAdded()) {
                return;
            }
            List<Fragment> children = fragment.getChildFragmentManager().getFragments();
            for (Fragment child : children) {
                // Hidden children, or children whose hint is false, are skipped and keep their own
                // state.
                if (child instanceof ISupportFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((ISupportFragment) child).getSupportDelegate().visibilityHelper().dispatch(visible);
                }
            }
        }
    }
}

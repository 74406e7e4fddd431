package com.evtedor.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/** Lookups in a fragment manager. */
public final class SupportHelper {

    private SupportHelper() {
    }

    /** The fragment of this class in the manager (added under its class name), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        // The class-name tag is tried first. Failing that, the first fragment of the class in the
        // manager's list is returned.
        Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(fragment)) {
            return (T) fragment;
        }
        for (Fragment f : fm.getFragments()) {
            if (fragmentClass.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** The last added support fragment that is not hidden, or null. */
    public static ISupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        // The walk starts at the end of the list, where the most recently added fragments are.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /** The resumed, shown support fragment on top of the manager, or null. */
    static ISupportFragment getActiveFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            // Unlike getTopFragment, this also requires the fragment to be resumed and to be the
            // current page.
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /** Offers the back press to the deepest active fragment first, then to its parents. */
    static boolean dispatchBackPressed(ISupportFragment fragment) {
        if (fragment == null) {
            return false;
        }
        ISupportFragment child = getActiveFragment(((Fragment) fragment).getChildFragmentManager());
        // The child is asked first. The parent's onBackPressedSupport runs only when no descendant
        // handled the press, and with no active fragment the result is false.
        return dispatchBackPressed(child) || fragment.onBackPressedSupport();
    }
}

package com.evtedor.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** The fragment transactions the delegates run; every fragment is added under its class name. */
final class Transactions {

    /**
     * Static helpers only; no instances.
     */
    private Transactions() {
    }

    /**
     * Two instances of one class share a tag and a back stack name.
     */
    static String tag(ISupportFragment fragment) {
        return fragment.getClass().getName();
    }

    /** Adds the root fragment of a container; it is the first back stack entry. */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        // commitAllowingStateLoss still commits after state is saved; such a change is not part of
        // the saved state.
        fm.beginTransaction()
                .add(containerId, (Fragment) to, tag(to))
                .addToBackStack(tag(to))
                .commitAllowingStateLoss();
    }

    /** Adds several roots to one container and shows only the one at showPosition. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        // The position counts null entries too. A showPosition out of range hides every added
        // root.
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            if (f == null) {
                continue;
            }
            ft.add(containerId, f, tag(fragments[i]));
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides the other, or every other fragment when hide is null. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        // Showing and hiding the same fragment is a no-op.
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null) {
            ft.hide((Fragment) hide);
        } else {
            // Only ISupportFragment fragments are hidden; others keep their visibility.
            for (Fragment f : fm.getFragments()) {
                if (f != show && f instanceof ISupportFragment) {
                    ft.hide(f);
                }
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Starts {@code to} over {@code from} in from's container, with the animator's transition. */
    static void start(Fragment from, ISupportFragment to, int[] customAnimations) {
        FragmentManager fm = from.getParentFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (customAnimations != null) {
            // Needs four entries (enter, exit, popEnter, popExit); fewer throw
            // ArrayIndexOutOfBoundsException.
            ft.setCustomAnimations(customAnimations[0], customAnimations[1],
                    customAnimations[2], customAnimations[3]);
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        // from.getId() is from's container id. Popping this entry removes to and shows from again.
        ft.add(from.getId(), (Fragment) to, tag(to))
                .hide(from)
                .addToBackStack(tag(to))
                .commitAllowingStateLoss();
    }

    static void replace(FragmentManager fm, int containerId, ISupportFragment to) {
        // There is no back stack entry, so this change cannot be popped.
        fm.beginTransaction().replace(containerId, (Fragment) to, tag(to)).commitAllowingStateLoss();
    }

    static void pop(FragmentManager fm) {
        // A no-op on an empty back stack; popBackStack runs asynchronously.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    /** Pops everything above the first back stack entry. */
    static void popToRoot(FragmentManager fm) {
        // Flag 0 pops entries above the root but keeps the root entry itself.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), 0);
        }
    }
}

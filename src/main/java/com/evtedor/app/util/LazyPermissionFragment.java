/*
 * The first get looks for a PermissionFragment already added under the tag and adds a new one
 * otherwise; later calls reuse the cached instance.
 */
package com.evtedor.app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Finds or adds the activity's {@link PermissionFragment} the first time it is needed. */
class LazyPermissionFragment implements PermissionRequester.PermissionSubject<PermissionFragment> {

    /**
     * The tag is the requester's class name, so every lookup from this class finds the same
     * fragment.
     */
    private static final String TAG = PermissionRequester.class.getName();

    private final FragmentManager fragmentManager;
    private PermissionFragment fragment;

    LazyPermissionFragment(PermissionRequester requester, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public synchronized PermissionFragment get() {
        if (fragment == null) {
            Fragment found = fragmentManager.findFragmentByTag(TAG);
            if (found instanceof PermissionFragment) {
                fragment = (PermissionFragment) found;
            } else {
                fragment = new PermissionFragment();
                // commitNow attaches the fragment at once, so it is in place before the caller
                // uses it.
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
        }
        return fragment;
    }
}

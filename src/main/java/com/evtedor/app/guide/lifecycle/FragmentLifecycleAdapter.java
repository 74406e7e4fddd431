/*
 * Implements every FragmentLifecycle callback as an empty method, so subclasses override only the
 * callbacks they need.
 */
package com.evtedor.app.guide.lifecycle;

public abstract class FragmentLifecycleAdapter implements FragmentLifecycle {

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDestroy() {

    }
}

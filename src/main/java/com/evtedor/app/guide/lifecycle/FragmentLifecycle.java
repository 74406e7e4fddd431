/*
 * Declares the four fragment lifecycle callbacks that guide components can receive.
 */
package com.evtedor.app.guide.lifecycle;

public interface FragmentLifecycle {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}

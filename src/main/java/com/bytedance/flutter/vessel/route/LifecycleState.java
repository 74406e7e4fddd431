/*
 * Names the page lifecycle events sent to Flutter; getState gives the lowercase string used as the
 * state argument.
 */
package com.bytedance.flutter.vessel.route;

public enum LifecycleState {
    foreground("foreground"),
    background("background"),
    appear("appear"),
    disappear("disappear"),
    destroy("destroy");

    private final String mState;

    public final String getState() {
        return mState;
    }

    LifecycleState(String state) {
        mState = state;
    }
}

/*
 * Presents an object received as a plain Object as a Lifecycle: the constructor casts it once, and
 * observer registration and state queries delegate to it.
 */
package com.bytedance.flutter.vessel.support;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public class LifecycleWrapper extends Lifecycle {
    Lifecycle lifecycle;
    @MainThread
    @Override
    public void addObserver(LifecycleObserver observer) {
        lifecycle.addObserver(observer);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull LifecycleObserver observer) {
        lifecycle.removeObserver(observer);
    }

    @MainThread
    @Override
    public State getCurrentState() {
        return lifecycle.getCurrentState();
    }

    /**
     * The cast throws ClassCastException if the argument is not a Lifecycle; a null argument
     * passes the cast but makes each later call throw NullPointerException.
     */
    public LifecycleWrapper(Object lifecycle) {
        this.lifecycle = (Lifecycle) lifecycle;
    }
}

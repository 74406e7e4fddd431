/*
 * Forwards each androidx lifecycle event to a wrapped LifecycleObserverImpl. The OnLifecycleEvent
 * annotations bind each method to its event, and every method passes the call straight through.
 */
package com.bytedance.flutter.vessel.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

public class LifecycleObserverWrapper implements LifecycleObserverImpl {
    /**
     * Receives every forwarded call; if it is null, the first event throws NullPointerException.
     */
    LifecycleObserverImpl observerImpl;
    public LifecycleObserverWrapper(LifecycleObserverImpl observerImpl) {
        this.observerImpl = observerImpl;
    }

    /**
     * An ON_ANY method is invoked for every lifecycle event, in addition to the matching specific
     * method below.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onAny() {
        observerImpl.onAny();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        observerImpl.onCreate();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        observerImpl.onDestroy();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        observerImpl.onPause();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        observerImpl.onResume();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        observerImpl.onStart();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        observerImpl.onStop();
    }

}

package com.evtedor.app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Tracks whether the app is visible: it is while at least one of its activities is started.
 * {@link #init(Application)} must run once before {@link #get()}.
 */
public final class AppVisibleHelper implements Application.ActivityLifecycleCallbacks {

    private static AppVisibleHelper instance;

    private final MutableLiveData<Boolean> visible = new MutableLiveData<>();
    private int startedCount;

    private AppVisibleHelper() {
    }

    public static synchronized void init(Application application) {
        // Later calls do nothing, so the callbacks are never registered twice.
        if (instance == null) {
            instance = new AppVisibleHelper();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static AppVisibleHelper get(Application application) {
        init(application);
        return instance;
    }

    public static AppVisibleHelper get() {
        if (instance == null) {
            throw new IllegalStateException("AppVisibleHelper.init was not called");
        }
        return instance;
    }

    /**
     * Holds no value until the first activity starts.
     */
    public LiveData<Boolean> getAppVisibleMonitor() {
        return visible;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public void setAppVisible(boolean appVisible) {
        // setValue works only on the main thread. Elsewhere the value is posted and arrives later.
        if (MainLooper.isMainThread()) {
            visible.setValue(appVisible);
        } else {
            visible.postValue(appVisible);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Fires only on the step from 0 to 1. Moving between activities starts the next before
        // stopping the last, so the count stays above zero.
        if (startedCount++ == 0) {
            setAppVisible(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count at zero or more, e.g. for an activity started before
        // registration.
        if (startedCount > 0 && --startedCount == 0) {
            setAppVisible(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

/*
 * Keeps one process-wide monitor whose LiveData carries the signed-in flag; init and with only
 * create or return that single instance.
 */
package com.evtedor.app.util;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds whether a user is signed in, as LiveData that screens can observe.
 */
public final class LoginStateMonitor {

    /**
     * Volatile with the double check in getInstance, so other threads see a fully built instance
     * and only one is ever created.
     */
    private static volatile LoginStateMonitor instance;

    private final MutableLiveData<Boolean> state = new MutableLiveData<>();

    private LoginStateMonitor() {
    }

    public static void init(Application application) {
        getInstance();
    }

    public static LoginStateMonitor with(Context context) {
        return getInstance();
    }

    public static LoginStateMonitor getInstance() {
        if (instance == null) {
            synchronized (LoginStateMonitor.class) {
                if (instance == null) {
                    instance = new LoginStateMonitor();
                }
            }
        }
        return instance;
    }

    public void setState(boolean loggedIn) {
        // postValue may be called from any thread; observers get the value on the main thread, and
        // only the latest of quick successive posts.
        state.postValue(loggedIn);
    }

    public LiveData<Boolean> getStateLiveData() {
        return state;
    }
}

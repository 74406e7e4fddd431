/*
 * Application subclass that can run inside a host Application. When its base context is an
 * Application, it keeps that context's application context and repeats the lifecycle, component
 * and assist-data registrations and unregistrations onto it as well as onto itself.
 * attachBaseContext must run before any registration for this mirroring to happen.
 */
package com.evtedor.app.facade.common;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

public class BaseApplication extends Application {

    /**
     * Set only in attachBaseContext; it stays null when the base is not an Application, which
     * makes every mirror call below a no-op.
     */
    private Application wrappedApplication;

    public Application getWrappedApplication() {
        return wrappedApplication;
    }

    /**
     * The Application that hosts this one: the wrapped host when this runs as a child, else this.
     */
    public Application getOriginApp() {
        return wrappedApplication != null ? wrappedApplication : this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Keeps base.getApplicationContext() rather than base itself.
        if (base instanceof Application) {
            wrappedApplication = (Application) base.getApplicationContext();
        } else {
          // Leaves wrappedApplication null, so getOriginApp returns this instance.
          Log.e("BaseApplication", "attachBaseContext: base not instanceof Application", null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.registerActivityLifecycleCallbacks(callback);
        // Registering on both lets the callback fire for events from either Application; a
        // callback registered before attachBaseContext reaches only this instance.
        if (wrappedApplication != null) {
            wrappedApplication.registerActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        super.registerComponentCallbacks(callback);
        if (wrappedApplication != null) {
            wrappedApplication.registerComponentCallbacks(callback);
        }
    }


    /**
     * Assist-data listeners exist only from API 18, hence the annotation here and on the
     * unregister counterpart.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void registerOnProvideAssistDataListener(OnProvideAssistDataListener callback) {
        super.registerOnProvideAssistDataListener(callback);
        if (wrappedApplication != null) {
            wrappedApplication.registerOnProvideAssistDataListener(callback);
        }
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        // Removal must mirror registration, otherwise the callback would stay attached to the
        // wrapped host.
        super.unregisterActivityLifecycleCallbacks(callback);
        if (wrappedApplication != null) {
            wrappedApplication.unregisterActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        super.unregisterComponentCallbacks(callback);
        if (wrappedApplication != null) {
            wrappedApplication.unregisterComponentCallbacks(callback);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void unregisterOnProvideAssistDataListener(OnProvideAssistDataListener callback) {
        super.unregisterOnProvideAssistDataListener(callback);
        if (wrappedApplication != null) {
            wrappedApplication.unregisterOnProvideAssistDataListener(callback);
        }
    }
}

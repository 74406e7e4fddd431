// Stand-in for React Native (com.facebook.react.bridge.ReactContext): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;

/**
 * The context of a React instance. No JavaScript runs here, so a JavaScriptModule got from it
 * takes every call and does nothing with it.
 */
public class ReactContext extends ContextWrapper {

    private WeakReference<Activity> currentActivity;
    private boolean destroyed;

    public ReactContext(Context base) {
        super(base);
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return jsInterface.getName() + " (no JavaScript)";
                        }
                    }
                    return null;
                });
    }

    public boolean hasActiveCatalystInstance() {
        // True from construction until destroy(); React Native gives true only while a live
        // JavaScript instance exists.
        return !destroyed;
    }

    public boolean hasCurrentActivity() {
        return getCurrentActivity() != null;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onHostPause() {
    }

    public void onHostDestroy() {
        currentActivity = null;
    }

    public void destroy() {
        destroyed = true;
        currentActivity = null;
    }
}

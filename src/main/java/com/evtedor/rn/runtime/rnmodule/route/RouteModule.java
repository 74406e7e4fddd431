/*
 * Gives JS two navigation calls. One closes the current activity. The other passes a ReadableMap
 * of parameters to a RouteListener as Intent extras, and can close the current activity
 * afterwards. Both post their work to the main thread through ThreadUtils.
 */
package com.evtedor.rn.runtime.rnmodule.route;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.evtedor.app.util.ThreadUtils;

import javax.annotation.Nonnull;

@ReactModule(name = "route")
public class RouteModule extends ReactContextBaseJavaModule {

    private static final String TAG = "RouteModule";

    /**
     * This is the single listener set at construction. It decides what the Intent opens, because
     * route() sets no target on it.
     */
    private RouteListener mRouteListener;

    public interface RouteListener {
        void onRoute(Intent intent);
    }

    public RouteModule(@Nonnull ReactApplicationContext reactContext, @NonNull RouteListener listener) {
        super(reactContext);
        this.mRouteListener = listener;
    }

    @Override
    @Nonnull
    public String getName() {
        return "route";
    }


    /**
     * 关闭当前RN页面
     */
    @ReactMethod
    public void backToNative() {
        // The activity is read on the calling thread before posting, so the runnable finishes
        // whichever activity was current at call time. If it is null, nothing is closed.
        final Activity activity = getCurrentActivity();
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }


    @ReactMethod
    public void route(ReadableMap params, boolean backNative) {
        final Intent intent = new Intent();
        if (params != null) {
            // Map keys become Bundle extras. With null params the listener still receives an
            // Intent, just one with no extras.
            Bundle bundle = Arguments.toBundle(params);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
        }

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mRouteListener != null) {
                    mRouteListener.onRoute(intent);
                } else {
                    Log.w(TAG, "listener is null");
                }

                // Unlike in backToNative, the activity is read inside the runnable and after
                // onRoute. The page therefore closes only once the intent has been handed to the
                // listener.
                final Activity activity = getCurrentActivity();
                if (backNative && activity != null) {
                    activity.finish();
                }
            }
        });
    }
}

/*
 * Lets JavaScript switch the status bar icon style of the current activity, as the React Native
 * module StatusBarAndroid. Each method hands its work to ThreadUtils.execute and looks up the
 * activity inside that task, doing nothing when no activity is attached.
 */
package com.evtedor.rn.common_business.plugins;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.evtedor.app.util.StatusBarUtil;
import com.evtedor.app.util.ThreadUtils;

import javax.annotation.Nonnull;

public class StatusBarModule extends ReactContextBaseJavaModule {

    public StatusBarModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "StatusBarAndroid";
    }

    @ReactMethod
    public void setStatusBarBlack() {
        ThreadUtils.execute(() -> {
            Activity activity = getCurrentActivity();
            if (activity != null) {
                // Black maps to false and white to true in setLightStatusBar; the two methods
                // differ only in this flag.
                StatusBarUtil.setLightStatusBar(activity, false);
            }
        });
    }

    @ReactMethod
    public void setStatusBarWhite() {
        ThreadUtils.execute(() -> {
            Activity activity = getCurrentActivity();
            if (activity != null) {
                StatusBarUtil.setLightStatusBar(activity, true);
            }
        });
    }
}

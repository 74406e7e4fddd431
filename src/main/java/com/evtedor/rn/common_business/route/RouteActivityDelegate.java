/*
 * Adapts ReactActivityDelegate to use a React Native host supplied by the caller. It keeps the
 * created root view, holds launch options that callers can replace, and forwards pause to the
 * host's instance manager.
 */
package com.evtedor.rn.common_business.route;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

final class RouteActivityDelegate extends ReactActivityDelegate {

    private ReactNativeHost host;
    private ReactRootView rootView;
    /**
     * One Bundle for the delegate's whole life; setLaunchOptions refills it in place.
     */
    private Bundle launchOptions = new Bundle();

    public RouteActivityDelegate(ReactActivity activity,
                                 ReactNativeHost reactHost, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
        this.host = reactHost;
    }

    @Override
    protected ReactRootView createRootView() {
        rootView = super.createRootView();
        return rootView;
    }

    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        return launchOptions;
    }

    @Override
    protected ReactNativeHost getReactNativeHost() {
        return host;
    }

    @Override
    protected void onPause() {
        host.getReactInstanceManager().onHostPause();
        super.onPause();
    }

    public void setLaunchOptions(@Nonnull Bundle bundle) {
        // Clearing first makes this a full replacement, so keys from an earlier bundle do not
        // survive.
        launchOptions.clear();
        launchOptions.putAll(bundle);
    }
}

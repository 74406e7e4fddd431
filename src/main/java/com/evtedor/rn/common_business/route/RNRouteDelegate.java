/*
 * Activity delegate that runs a React component on a ReactNativeHost supplied by the caller. Its
 * launch options come from a Bundle that can be replaced at any time. The root view built by the
 * base class is cached so it can be read back later.
 */
package com.evtedor.rn.common_business.route;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

final class RNRouteDelegate extends ReactActivityDelegate {
    /**
     * Starts empty, so getLaunchOptions never returns null. setBundleArgs swaps the contents but
     * keeps this same object.
     */
    private Bundle mBundleArgs = new Bundle();
    private ReactNativeHost mReactNativeHost;

    private ReactRootView mRootView;

    public RNRouteDelegate(ReactActivity activity, ReactNativeHost reactNativeHost, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
        mReactNativeHost = reactNativeHost;
    }

    public void setBundleArgs(@Nonnull Bundle bundleArgs) {
        mBundleArgs.clear();
        mBundleArgs.putAll(bundleArgs);
    }

    @Override
    protected void onResume() {
        // The host's instance manager is paused first. The base onResume then runs with this
        // activity.
        mReactNativeHost.getReactInstanceManager().onHostPause();
        super.onResume();
    }

    @Override
    protected ReactRootView createRootView() {
        // Cached for getRootView, which returns null until the base class creates the view.
        mRootView = super.createRootView();
        return mRootView;
    }

    protected ReactRootView getRootView() {
        return mRootView;
    }

    @Override
    protected ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }


    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        return mBundleArgs;
    }
}

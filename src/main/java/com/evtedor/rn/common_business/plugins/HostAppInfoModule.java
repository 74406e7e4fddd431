/*
 * Exposes host-app and device details to JavaScript as React Native module constants under the
 * name HostAppInfo. On the first getConstants call it reads each value from the IDependence host
 * info and stores the map, so later calls return the same cached map without asking the host
 * again. Two entries do not come from the host: IS_OVERSEA is fixed to false and OS_VERSION comes
 * from the Android build release string.
 */
package com.evtedor.rn.common_business.plugins;

import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import com.evtedor.rn.common_business.IDependence;

/**
 * 宿主app的基本信息
 */
public class HostAppInfoModule extends ReactContextBaseJavaModule {

    /**
     * Constant keys; each string is the property name JavaScript sees on the module.
     */
    private static final String CHANNEL_NAME = "CHANNEL_NAME";
    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String NET_HOST = "NET_HOST";
    private static final String VERSION_NAME = "VERSION_NAME";
    private static final String IS_OVERSEA = "IS_OVERSEA";
    private static final String UA_APP_NAME = "UA_APP_NAME";
    private static final String USER_AGENT = "USER_AGENT";
    private static final String OS_VERSION = "OS_VERSION";
    private static final String DEVICE_BOARD = "DEVICE_BOARD";
    private static final String HARDWARE_SYSTEM = "HARDWARE_SYSTEM";
    private static final String APP_NAME = "APP_NAME";

    private static final String TAG = "HostAppInfoModule";

    private IDependence mIDependence;
    /**
     * Built lazily by getConstants and then reused; stays null until the first call.
     */
    private Map<String, Object> mConstants;

    public HostAppInfoModule(@Nonnull ReactApplicationContext reactContext,
                             @NonNull IDependence dependence) {
        super(reactContext);
        this.mIDependence = dependence;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // The null check makes the map a one-time snapshot, so host values that change after the
        // first call are not reflected.
        if (null == mConstants) {
            mConstants = new HashMap<>();
            mConstants.put(CHANNEL_NAME, mIDependence.getHostAppInfo().getChannelName());
            mConstants.put(DEVICE_ID, mIDependence.getHostAppInfo().getDeviceId());
            mConstants.put(NET_HOST, mIDependence.getHostAppInfo().getNetHost());
            mConstants.put(VERSION_NAME, mIDependence.getHostAppInfo().getVersionName());
            Objects.requireNonNull(mIDependence.getHostAppInfo());
            mConstants.put(IS_OVERSEA, Boolean.FALSE);
            mConstants.put(UA_APP_NAME, mIDependence.getHostAppInfo().getUaAppname());
            mConstants.put(USER_AGENT, mIDependence.getHostAppInfo().getUserAgent());
            mIDependence.getHostAppInfo().getOSVersion();
            mConstants.put(OS_VERSION, Build.VERSION.RELEASE);
            mConstants.put(DEVICE_BOARD, mIDependence.getHostAppInfo().getDeviceBoard());
            mConstants.put(HARDWARE_SYSTEM, mIDependence.getHostAppInfo().getSystemName());
            mConstants.put(APP_NAME, mIDependence.getHostAppInfo().getAppName());
        }

        return mConstants;
    }

    @Nonnull
    @Override
    public String getName() {
        // Name the JavaScript side uses to find this module.
        return "HostAppInfo";
    }
}

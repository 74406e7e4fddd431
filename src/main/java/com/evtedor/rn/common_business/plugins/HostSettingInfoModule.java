/*
 * Exposes host-app settings to JavaScript as React Native constants under the name
 * HostSettingInfo. Unlike the app-info module it keeps no cache: every getConstants call builds a
 * new map and reads each value from the dependence's host setting info again. SHOW_GIFT_DAYS is
 * not read from the host and is always false.
 */
package com.evtedor.rn.common_business.plugins;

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
 * 宿主app的设置信息
 */
public class HostSettingInfoModule extends ReactContextBaseJavaModule {

    /**
     * Keys JavaScript sees; the values are what the matching host setting methods return.
     */
    private static final String ENABLE_REPORT_SYNCDOCCHANGEEVENTS_ERROR = "ENABLE_REPORT_SYNCDOCCHANGEEVENTS_ERROR";
    private static final String REPORT_NET_ERROR_COLLECT_TIMES = "REPORT_NET_ERROR_COLLECT_TIMES";
    private static final String IS_ONLYWIFI_REPORT_SYNCDOCCHANGEEVENTS_ERROR = "IS_ONLYWIFI_REPORT_SYNCDOCCHANGEEVENTS_ERROR";
    private static final String ONE_MONTH = "ONE_MONTH";
    private static final String ONE_YEAR = "ONE_YEAR";
    private static final String THREE_YEAR = "THREE_YEAR";
    private static final String SHOW_GIFT_DAYS = "SHOW_GIFT_DAYS";

    private static final String TAG = "HostSettingInfoModule";

    private IDependence mIDependence;

    public HostSettingInfoModule(@Nonnull ReactApplicationContext reactContext,
                                 @NonNull IDependence dependence) {
        super(reactContext);
        this.mIDependence = dependence;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // A new map per call means a setting changed in the host shows up the next time React
        // Native asks for the constants.
        Map<String, Object> constants = new HashMap<>();
        constants.put(ENABLE_REPORT_SYNCDOCCHANGEEVENTS_ERROR,
                mIDependence.getHostSettingInfo().isEnableReportSyncDocChangeEventsError());
        constants.put(REPORT_NET_ERROR_COLLECT_TIMES,
                mIDependence.getHostSettingInfo().reportNetErrorCollectTimes());
        constants.put(IS_ONLYWIFI_REPORT_SYNCDOCCHANGEEVENTS_ERROR,
                mIDependence.getHostSettingInfo().isOnlyWifiReportSyncDocChangeEventsError());

        constants.put(ONE_MONTH, mIDependence.getHostSettingInfo().oneMonth());
        constants.put(ONE_YEAR, mIDependence.getHostSettingInfo().oneYear());
        constants.put(THREE_YEAR, mIDependence.getHostSettingInfo().threeYear());

        // requireNonNull throws NullPointerException if the host setting info is null; the
        // returned value itself is discarded.
        Objects.requireNonNull(mIDependence.getHostSettingInfo());
        // Fixed to false whatever the host settings say.
        constants.put(SHOW_GIFT_DAYS, Boolean.FALSE);

        return constants;
    }

    @Nonnull
    @Override
    public String getName() {
        return "HostSettingInfo";
    }

}

package com.evtedor.rn.common_business.plugins;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import privolix.PrivoLixSource;
import app.rn.callback.PrivoLixProvider;

/**
 * 宿主app的设置信息
 */
public class HostSettingInfoModule extends ReactContextBaseJavaModule {

    private static final String ENABLE_REPORT_SYNCDOCCHANGEEVENTS_ERROR = "ENABLE_REPORT_SYNCDOCCHANGEEVENTS_ERROR";
    private static final String REPORT_NET_ERROR_COLLECT_TIMES = "REPORT_NET_ERROR_COLLECT_TIMES";
    private static final String IS_ONLYWIFI_REPORT_SYNCDOCCHANGEEVENTS_ERROR = "IS_ONLYWIFI_REPORT_SYNCDOCCHANGEEVENTS_ERROR";
    private static final String ONE_MONTH = "ONE_MONTH";
    private static final String ONE_YEAR = "ONE_YEAR";
    private static final String THREE_YEAR = "THREE_YEAR";
    private static final String SHOW_GIFT_DAYS = "SHOW_GIFT_DAYS";

    private static final String TAG = "HostSettingInfoModule";

    private PrivoLixSource mIDependence;

    public HostSettingInfoModule(@Nonnull ReactApplicationContext reactContext,
                                 @NonNull PrivoLixSource dependence) {
        super(reactContext);
        this.mIDependence = dependence;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put(ENABLE_REPORT_SYNCDOCCHANGEEVENTS_ERROR,
                ((PrivoLixProvider) mIDependence).getPriceConfig().getEnableReportSyncDocChangeEventsError());
        constants.put(REPORT_NET_ERROR_COLLECT_TIMES,
                ((PrivoLixProvider) mIDependence).getPriceConfig().getReportNetErrorCollectTimes());
        constants.put(IS_ONLYWIFI_REPORT_SYNCDOCCHANGEEVENTS_ERROR,
                ((PrivoLixProvider) mIDependence).getPriceConfig().getOnlyWifiReportSyncDocChangeEventsError());

        constants.put(ONE_MONTH, ((PrivoLixProvider) mIDependence).getPriceConfig().getOneMonth());
        constants.put(ONE_YEAR, ((PrivoLixProvider) mIDependence).getPriceConfig().getOneYear());
        constants.put(THREE_YEAR, ((PrivoLixProvider) mIDependence).getPriceConfig().getThreeYear());

        Objects.requireNonNull(((PrivoLixProvider) mIDependence).getPriceConfig());
        constants.put(SHOW_GIFT_DAYS, Boolean.FALSE);

        return constants;
    }

    @Nonnull
    @Override
    public String getName() {
        return "HostSettingInfo";
    }

}

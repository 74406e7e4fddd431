/*
 * Supplies the React Native module with host-app facts and settings by adapting the app's services
 * to IDependence. The constructor stores four services and immediately builds two inner helpers
 * that read them. HostAppInfo forwards each call to a service or to Build at call time.
 * HostAppSettingInfo reads the cloud sync-doc error config once when it is built and rereads the
 * stored price setting on every price query.
 */
package com.evtedor.common_app_lib.serviceimpl.rn;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.setting.PriceSettingResponse;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.common_app_lib.serviceimpl.rn.cloudconfig.SyncDocReportErrorConfigBean;
import com.evtedor.common_app_lib.serviceimpl.rn.cloudconfig.SyncDocReportErrorConfigDesc;
import com.evtedor.rn.common_business.IDependence;

/**
 * rn module依赖
 *
 */

public class RNDependence implements IDependence {

    private InfoProvideService mInfoProvideService;
    private NetService mNetService;
    private AppCloudConfigService mAppCloudConfigService;
    private AnalyticService mAnalyticService;
    private IHostAppInfo mIHostAppInfo;
    private IHostSettingInfo mIHostSettingInfo;

    public RNDependence(NetService netService, InfoProvideService infoProvideService,
                        AppCloudConfigService appCloudConfigService, AnalyticService analyticService) {
        mNetService = netService;
        mInfoProvideService = infoProvideService;
        mAppCloudConfigService = appCloudConfigService;
        mAnalyticService = analyticService;
        mIHostAppInfo = new HostAppInfo();
        // Must stay after the service fields are assigned, because the HostAppSettingInfo
        // constructor reads mAppCloudConfigService straight away.
        mIHostSettingInfo = new HostAppSettingInfo();
    }

    @Override
    public IHostAppInfo getHostAppInfo() {
        return mIHostAppInfo;
    }

    @Override
    public IHostSettingInfo getHostSettingInfo() {
        return  mIHostSettingInfo;
    }

    /**
     * Holds no state of its own; each getter reads the outer fields on every call, so it returns
     * whatever the services give at that moment.
     */
    private class HostAppInfo implements IHostAppInfo {

        @Override
        public String getDeviceId() {
            return mAnalyticService.deviceId();
        }

        @Override
        public String getNetHost() {
            return mNetService.getConfig().getHost();
        }

        @Override
        public String getVersionName() {
            return mInfoProvideService.getVersionName();
        }

        @Override
        public String getUaAppname() {
            return mInfoProvideService.getUaAppName();
        }

        @Override
        public String getChannelName() {
            return mInfoProvideService.getChannelName();
        }

        @Override
        public String getSystemName() {
            return mInfoProvideService.getSystem();
        }

        @Override
        public String getUserAgent() {
            return mInfoProvideService.getUserAgent();
        }

        @Override
        public String getOSVersion() {
            return Build.VERSION.RELEASE;
        }

        @Override
        public String getDeviceBoard() {
            return  Build.BOARD;
        }

        @Override
        public String getAppName() {
            return  mInfoProvideService.getAppName();
        }

        @Override
        public boolean isOverSea() {
            // Fixed to false, regardless of any service.
            return false;
        }
    }

    private class HostAppSettingInfo  implements IHostSettingInfo{

        /**
         * Fetched once in the constructor and never refreshed, so the three sync-doc getters
         * return the config as it was when RNDependence was built.
         */
        private SyncDocReportErrorConfigBean mSyncDocReportErrorConfigBean;

        /**
         * Null until a non-empty price setting has been parsed; while it is null, the price
         * getters return fixed fallback values.
         */
        private PriceSettingResponse priceSettingResponse;

        private HostAppSettingInfo(){
            mSyncDocReportErrorConfigBean = mAppCloudConfigService.getConfigValue(new SyncDocReportErrorConfigDesc());
            refreshPriceSetting();
        }

        /**
         * Reads the stored JSON under setting_price and parses it with Gson. An empty value leaves
         * any previously parsed response in place, so once a value has been seen the fallbacks are
         * no longer returned.
         */
        private void refreshPriceSetting() {
            AppSettingsManager appSettingsManager = new AppSettingsManager();
            String appPriceSettingStr = appSettingsManager.get("setting_price", "");
            if (!TextUtils.isEmpty(appPriceSettingStr)) {
                priceSettingResponse = new Gson().fromJson(appPriceSettingStr, PriceSettingResponse.class);
            }
        }

        /**
         * 同步文档错误云控项：是否上报同步文档变更事件错误
         */
        @Override
        public boolean isEnableReportSyncDocChangeEventsError() {
            return mSyncDocReportErrorConfigBean.getEnableSyncDocChangeEventsError();
        }

        /**
         * 同步文档日志上报 只wifi情况下上报
         */
        @Override
        public boolean isOnlyWifiReportSyncDocChangeEventsError() {
            return mSyncDocReportErrorConfigBean.isOnlyWifiReportSyncDocChangeEventsError();
        }

        /**
         * 同步文档日志上报 累计次数
         */
        @Override
        public int reportNetErrorCollectTimes() {
            return mSyncDocReportErrorConfigBean.getReportNetErrorCollectTimes();
        }

        @Override
        public boolean showGiftDays() {
            // Always false here.
            return false;
        }

        @Override
        public int oneMonth() {
            // Rereads the setting before every query, so changes stored after construction are
            // picked up.
            refreshPriceSetting();
            if (priceSettingResponse != null) {
                String price = String.valueOf(priceSettingResponse.getOne_month_android());
                Log.e("####","get oneMonth:"+price);
                return priceSettingResponse.getOne_month_android();
            } else {
                Log.e("####","get oneMonth default:"+12);
                // Used only when no price setting has ever been parsed; oneYear and threeYear
                // follow the same pattern with their own constants.
                return 12;
            }
        }

        @Override
        public int oneYear() {
            refreshPriceSetting();

            if (priceSettingResponse != null) {
                return priceSettingResponse.getOne_year_android();
            } else {
                return 99;
            }
        }

        @Override
        public int threeYear() {
            refreshPriceSetting();

            if (priceSettingResponse != null) {
                return priceSettingResponse.getThree_year_android();
            } else {
                return 199;
            }
        }
    }
}

/*
 * Read-only values the RN side queries: two error-report switches, a collect count, a gift-days
 * flag and three plan-length ints.
 */
package com.evtedor.common_app_lib.serviceimpl.rn;

/**
 * 宿主的云控与价格设置，通过 HostSettingInfoModule 提供给 rn
 */
public interface IHostSettingInfo {

    boolean isEnableReportSyncDocChangeEventsError();

    boolean isOnlyWifiReportSyncDocChangeEventsError();

    int reportNetErrorCollectTimes();

    boolean showGiftDays();

    int oneMonth();

    int oneYear();

    int threeYear();
}

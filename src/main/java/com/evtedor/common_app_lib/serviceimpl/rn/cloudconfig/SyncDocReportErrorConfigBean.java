/*
 * Immutable holder for three reporting settings that are set once through the constructor and read
 * back through getters. @Keep tells code shrinkers to leave the class and its members as they are,
 * so nothing is removed or renamed.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.cloudconfig;

import androidx.annotation.Keep;

@Keep
public final class SyncDocReportErrorConfigBean {

    private final boolean enableSyncDocChangeEventsError;
    /**
     * Stored exactly as passed in, with no range check, so zero or negative counts pass through
     * unchanged to whatever reads this setting.
     */
    private final int reportNetErrorCollectTimes;
    private final boolean isOnlyWifiReportSyncDocChangeEventsError;

    public SyncDocReportErrorConfigBean(boolean enableSyncDocChangeEventsError, int reportNetErrorCollectTimes, boolean isOnlyWifiReportSyncDocChangeEventsError) {
        this.enableSyncDocChangeEventsError = enableSyncDocChangeEventsError;
        this.reportNetErrorCollectTimes = reportNetErrorCollectTimes;
        this.isOnlyWifiReportSyncDocChangeEventsError = isOnlyWifiReportSyncDocChangeEventsError;
    }

    public final boolean getEnableSyncDocChangeEventsError() {
        return enableSyncDocChangeEventsError;
    }

    public final int getReportNetErrorCollectTimes() {
        return reportNetErrorCollectTimes;
    }

    /**
     * This getter keeps the field's own "is" prefix rather than adding "get".
     */
    public final boolean isOnlyWifiReportSyncDocChangeEventsError() {
        return isOnlyWifiReportSyncDocChangeEventsError;
    }
}

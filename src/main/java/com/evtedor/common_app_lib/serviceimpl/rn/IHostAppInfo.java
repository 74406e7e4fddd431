/*
 * Read-only host and device values that the RN side queries: strings plus one overseas flag. Each
 * implementation decides where every value comes from.
 */
package com.evtedor.common_app_lib.serviceimpl.rn;

/**
 * 宿主 app 信息，通过 HostAppInfoModule 提供给 rn
 */
public interface IHostAppInfo {

    String getDeviceId();

    String getNetHost();

    String getVersionName();

    String getUaAppname();

    String getChannelName();

    String getSystemName();

    String getUserAgent();

    String getOSVersion();

    String getDeviceBoard();

    String getAppName();

    boolean isOverSea();
}

package com.evtedor.rn.common_business;

import com.evtedor.common_app_lib.serviceimpl.rn.IHostAppInfo;
import com.evtedor.common_app_lib.serviceimpl.rn.IHostSettingInfo;

/**
 * rn module 对宿主的依赖
 */
public interface IDependence {

    /**
     * What the rn module needs from the host; it reaches RNPluginPackage in RNBridge.init.
     */
    IHostAppInfo getHostAppInfo();

    IHostSettingInfo getHostSettingInfo();
}

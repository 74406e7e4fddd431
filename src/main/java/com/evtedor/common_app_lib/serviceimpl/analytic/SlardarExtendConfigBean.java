package com.evtedor.common_app_lib.serviceimpl.analytic;

import androidx.annotation.Keep;

/**
 * slardar的扩展属性
 */

@Keep
public class SlardarExtendConfigBean {
    //只在wifi下上传ea日志
    public boolean isOnlyWifiUpdateLogEAlog = true;
    //只在wifi下上传崩溃日志
    public boolean isOnlyWifiUpdateCrashAlog = true;
}

/*
 * Config descriptor for the key android_version_code, whose getValue default is the integer 0.
 */
package com.evtedor.setting.account.model;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

public class AndroidVersionCodeConfigDesc implements ConfigDesc {

    @Override
    public Object getValue() {
        return 0;
    }

    @Override
    public String getKey() {
        return "android_version_code";
    }

}

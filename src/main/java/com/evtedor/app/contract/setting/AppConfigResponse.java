package com.evtedor.app.contract.setting;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

/**
 * The app config that the server keeps for the client, as a JSON text (parsed into {@link AppConfig}).
 */
@Keep
public class AppConfigResponse extends ResponseBaseData {

    /**
     * No setter: it is null until parsing by reflection fills it.
     */
    private String appConfig;

    public String getAppConfig() {
        return appConfig;
    }
}

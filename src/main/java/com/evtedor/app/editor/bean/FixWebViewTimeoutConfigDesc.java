/*
 * Cloud config descriptor under a fixed key; getValue builds a new default on each call, with the
 * WebView timeout fix flag set to true.
 */
package com.evtedor.app.editor.bean;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

public class FixWebViewTimeoutConfigDesc implements ConfigDesc<FixWebViewTimeoutConfigDesc.FixWebViewTimeoutConfig> {
    @Override
    public FixWebViewTimeoutConfig getValue() {
        return new FixWebViewTimeoutConfig();
    }

    @Override
    public String getKey() {
        return "android_godzilla_fix_config";
    }

    public static class FixWebViewTimeoutConfig {
        public boolean enableFixWebViewTimeoutException = true;
    }
}

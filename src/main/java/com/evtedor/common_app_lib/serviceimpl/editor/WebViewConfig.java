/*
 * Describes the web_view_config cloud entry; its default value turns the input wrapper on, and
 * PreloadWebViewProvider reads useInputWrapper from it for each new WebView.
 */
package com.evtedor.common_app_lib.serviceimpl.editor;

import androidx.annotation.Keep;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

public class WebViewConfig implements ConfigDesc<WebViewConfig.ConfigValue> {

    @Keep
    public static class ConfigValue {
        public boolean useInputWrapper = true;
    }

    @Override
    public ConfigValue getValue() {
        return new ConfigValue();
    }

    @Override
    public String getKey() {
        return "web_view_config";
    }
}

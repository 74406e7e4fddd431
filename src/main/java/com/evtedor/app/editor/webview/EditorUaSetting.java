/*
 * Applies user-agent settings to an editor WebView at construction time. UaSettingParams is
 * serialized to JSON and passed to loadUrl2 with a native/ prefix, and the WebView's current
 * user-agent string is then logged.
 */
package com.evtedor.app.editor.webview;

import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.evtedor.app.contract.webview.BaseWebView;

public class EditorUaSetting {
    private static final String TAG = "EditorUaSetting";

    private UaSettingParams params;

    private BaseWebView webView;

    public EditorUaSetting(BaseWebView webView, UaSettingParams params) {
        this.params = params;
        this.webView = webView;
        String message = "native/" + this.params.toJson();
        webView.loadUrl2(message);

        Log.i(TAG, "initSettings: ua=" + this.webView.getSettings().getUserAgentString());
    }

    @Keep
    public static class UaSettingParams {
        /**
         * Both fields default to empty strings, so toJson emits them even when unset; Gson leaves
         * null fields out by default.
         */
        public String language = "";
        public String appType = "";

        public String toJson() {
            return new Gson().toJson(this);
        }
    }

}

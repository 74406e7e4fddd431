/*
 * Writes log lines from the web to Logcat under this class's tag. The level is chosen by matching
 * the numeric level against android.util.Log constants.
 */
package com.evtedor.app.facade.web.handler;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.evtedor.app.contract.webview.NativeBridge;

/**
 * web端调用日志模块
 */
public class WebLogHandler extends NativeBridge.SyncBridgeHandler<WebLogHandler.LogMessage> {

    private static final String TAG = "WebLogHandler";

    @Nullable
    @Override
    public JsonElement buildResult(LogMessage logMessage) {
        // DEBUG 3, INFO 4, WARN 5 and ERROR 6 map to their own levels. Any other value, including
        // 2 (VERBOSE) and a missing level read as 0, logs as verbose.
        switch (logMessage.level) {
            case Log.DEBUG:
                Log.d(TAG, logMessage.message);
                break;
            case Log.INFO:
                Log.i(TAG, logMessage.message);
                break;
            case Log.WARN:
                Log.w(TAG, logMessage.message);
                break;
            case Log.ERROR:
                Log.e(TAG, logMessage.message, null);
                break;
            default:
                Log.v(TAG, logMessage.message);
                break;
        }
        return null;
    }

    @Keep
    static class LogMessage {
        /**
         * Defaults to an empty string when the JSON has no message key.
         */
        public String message = "";
        public int level;
    }
}

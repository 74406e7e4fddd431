/*
 * Lets JavaScript write to Android logcat and send error reports through LogUtil, as the React
 * Native module named LogHook. Both methods cut any text longer than 15360 characters to that
 * length before use.
 */
package com.evtedor.rn.common_business.plugins;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.evtedor.app.util.LogUtil;

public class RnConsoleLogModule extends ReactContextBaseJavaModule {
    private static final String TAG = "RnConsoleLog";
    // 日志消息最大长度
    private static final int MAX_LEN_MSG = 15360;
    public RnConsoleLogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "LogHook";
    }

    @ReactMethod
    public void log(String log_type, String log_info) {
        // Only long messages are cut, e.g. a 20000-character message keeps its first 15360
        // characters; empty and null pass through unchanged.
        if (!TextUtils.isEmpty(log_info) && log_info.length() > MAX_LEN_MSG) {
            log_info = log_info.substring(0, MAX_LEN_MSG);
        }
        // Unrecognised levels are dropped silently; log_type must not be null, since a switch on a
        // null String throws NullPointerException.
        switch (log_type) {
            // log 级别打印到 info
            case "log": {
                Log.i(TAG, log_info);
                break;
            }
            case "debug": {
                Log.d(TAG, log_info);
                break;
            }
            case "warning": {
                Log.w(TAG, log_info);
                break;
            }
            case "error": {
                Log.e(TAG, log_info, null);
                break;
            }
        }
    }

    /**
     * 上报culprit和msg到slardar
     */
    @ReactMethod
    public void logToSlardar(String culprit, String msg) {
        if (culprit != null && culprit.length() > MAX_LEN_MSG) {
            culprit = culprit.substring(0, MAX_LEN_MSG);
        }
        if (msg != null && msg.length() > MAX_LEN_MSG) {
            msg = msg.substring(0, MAX_LEN_MSG);
        }
        // Created here only as the exception argument for reportException, alongside the truncated
        // culprit and message.
        RuntimeException e = new RuntimeException("RN Error report to slardar");
        LogUtil.reportException(culprit, e, msg);
    }
}

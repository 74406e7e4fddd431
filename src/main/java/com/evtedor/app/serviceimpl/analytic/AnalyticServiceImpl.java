/*
 * Forwards analytic events to TalkingDataSDK after filtering them. Empty names and events whose
 * names contain benchmark or performance are dropped, keys containing document_id are skipped, and
 * dots in keys and values become underscores. Identifier getters return empty strings, the header
 * and app-log hooks do nothing, and crash monitoring goes through CrashMonitorWrapper.
 */
package com.evtedor.app.serviceimpl.analytic;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtedor.common_app_lib.serviceimpl.analytic.BaseAnalyticServiceImpl;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticServiceImpl extends BaseAnalyticServiceImpl {

    private static final String TAG = "AnalyticServiceImpl";

    public AnalyticServiceImpl(Application application) {
        super(application);
    }

    @Override
    protected void updateCustomHeader(Bundle customBundle) {

    }

    @Override
    protected void initAppLog(Application application, Bundle customBundle) {

    }

    @Override
    protected void initCrashMonitor(Application application) {
        // A fresh wrapper is created and initialised on each call of this hook.
        CrashMonitorWrapper wrapper = new CrashMonitorWrapper();
        wrapper.init();
    }

    @Override
    public void trackEventExt(final String event, final JSONObject data) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // Substring match, so a name such as "page_performance_x" is dropped too.
        if (event.contains("benchmark") || event.contains("performance")) {
            // 性能指标 不记录
            return;
        }
        // A null data is sent as an event without properties.
        Iterator<String> iterator = data == null ? new JSONObject().keys() : data.keys();
        Map<String, Object> map = new HashMap<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                // Also a substring match: "parent_document_id" is skipped as well.
                if (key.contains("document_id")) {
                    continue;
                }
                // 键和值中的点替换为下划线
                map.put(key.replace(".", "_"), data.getString(key) == null ? null : data.getString(key).replace(".", "_"));
            } catch (JSONException e) {
                // The checked JSONException is rethrown unchecked, so it reaches the caller of
                // trackEventExt.
                throw new RuntimeException(e);
            }
        }
        // mApplication comes from the base class and serves as the SDK's context.
        TalkingDataSDK.onEvent(mApplication, event, map);
    }

    @Override
    public String getDeviceIdBlockUntilValid() {
        // deviceId returns an empty string immediately, so this never waits.
        return deviceId();
    }

    @Override
    public String deviceId() {
        return "";
    }

    @Override
    public String installId() {
        return "";
    }

    @Override
    public String abSdkVersion() {
        return "";
    }

    @Override
    public String getClientUDID() {
        return "";
    }
}

/*
 * The five event methods, trackPage, trackEvent, track, report and trackReport, call trackEventExt
 * with the same event and Map unchanged, so they differ only in name. trackEventWithJson hands its
 * JSONObject to trackEventExt as it is, without turning it into a Map.
 */
package com.evtedor.app.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.Map;

/**
 * 埋点服务。与 AnalyticService 是同一个服务，这里只是调用方使用的另一组名字。
 */
public interface StatisticsService extends AnalyticService {

    default void trackPage(@NonNull String event, @Nullable Map params) {
        trackEventExt(event, params);
    }

    default void trackEvent(@NonNull String event, @Nullable Map params) {
        trackEventExt(event, params);
    }

    default void track(@NonNull String event, @Nullable Map params) {
        trackEventExt(event, params);
    }

    default void report(@NonNull String event, @Nullable Map params) {
        trackEventExt(event, params);
    }

    default void trackReport(@NonNull String event, @Nullable Map params) {
        trackEventExt(event, params);
    }

    default void trackEventWithJson(@NonNull String event, @Nullable JSONObject params) {
        trackEventExt(event, params);
    }

    /**
     * 设备 id
     */
    default String getAppId() {
        return deviceId();
    }

    /**
     * AB 实验 SDK 版本
     */
    default String getChannel() {
        return abSdkVersion();
    }
}

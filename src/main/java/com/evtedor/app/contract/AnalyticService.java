package com.evtedor.app.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

/**
 * Every call here returns at once; an implementation must not block the caller. The one exception
 * is getDeviceIdBlockUntilValid, which may wait, so keep it off the main thread. There are two
 * trackEventExt overloads, one taking a Map and one taking a JSONObject. A call with a null second
 * argument cannot pick between them without a cast.
 */
public interface AnalyticService {

    /**
     * Track a page
     * @param page page name
     * @param params attached params
     */
    void trackSession(@NonNull final String page, @Nullable final Map params);

    /**
     * Track an event
     * @param event event name
     * @param params attached params
     */
    void trackEventExt(@NonNull final String event, @Nullable final Map params);

    /**
     * Track an event
     * @param eventName
     * @param paramsJson json 格式的参数
     */
    void trackEventExt(@NonNull String eventName, @Nullable JSONObject paramsJson);

    /**
     * 更新共用参数组， bridge 回来的参数在这边合并
     * @param params
     */
    void updateCommonParam(Map<String, Object> params);

    /**
     * 获取Default的device id
     * 不要阻塞调用的线程，有可能会出情况出现ANR
     * @return 可能为null
     */
    @Nullable
    String getDeviceIdBlockUntilValid();

    /**
     * 获取deviceId。
     * @return 返回有效的设备id值
     */
    @Nullable
    String deviceId();

    /**
     * 获取 AB SDK 版本号
     */
    @NonNull
    String abSdkVersion();

    /**
     * Get installId
     */
    @Nullable
    String installId();

    /**
     * 获取「云空间」本地唯一 uuid
     */
    @Nullable
    String getClientUDID();

}

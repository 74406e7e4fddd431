// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.host.api.monitor;

import com.bytedance.transbridgefluimpl.util.Calls;

import org.json.JSONObject;

import java.util.Map;

public interface IHostMonitorService {
    void addTags(Map<? extends String, ? extends String> extraTags);

    void ensureNotReachHere(Throwable e, String debugMessage);

    void monitorCommonLog(String serviceName, JSONObject logs);

    void monitorDuration(String serviceName, JSONObject logs, JSONObject duration);

    void monitorStatusRate(String monitorPoint, int resultCode, JSONObject kvPair);

    void monitorEvent(String monitorPoint, JSONObject dimensions, JSONObject metrics, JSONObject extraData);

    void monitorStatusAndDuration(String serviceName, int status, JSONObject logs, JSONObject duration);

    void reportDartError(String data, Map<String, String> javaStackTrace, Map<String, String> result, Calls.RCallBack<Boolean> callBack);

    void uploadLog(String targetTime, int beforeTime, int afterTime, Calls.RCallBack<Boolean> callBack);

    void monitorPerformance(String subService, String metric, JSONObject logs, JSONObject extraData, JSONObject duration);

    void dynamicPackageLoadMonitor(String commonConfigKey, int resultCode, long consumeMilis, long timestamp, int isResume);
}

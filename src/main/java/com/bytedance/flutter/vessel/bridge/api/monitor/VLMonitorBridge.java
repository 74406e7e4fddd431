/*
 * Exposes host monitoring to bridge callers. Each sub-method reads named fields from the JSON
 * params, looks up IHostMonitorService in VesselServiceRegistry on every call, and forwards the
 * values to the matching host method. Synchronous methods answer with a Single holding either a
 * JsonNull success or an error carrying the failure message. uploadALog and monitorDartError
 * instead report through the supplied RCallBack. monitorEvent is the one path that skips the host
 * service and calls VesselMonitor.getInstance() directly.
 */
package com.bytedance.flutter.vessel.bridge.api.monitor;

import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService;
import com.bytedance.flutter.vessel.monitor.CategoryUtil;
import com.bytedance.flutter.vessel.monitor.VesselMonitor;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.Map;

import org.json.JSONObject;

public class VLMonitorBridge extends BridgeModule {

    /**
     * 自定义日志监控上报
     * Report custom log monitoring.
     */
    @SubMethod
    public Single<IBridgeResult> monitorCommonLog(IBridgeContext bdxBridgeContext, String s, JsonObject o) {
        // The service is not cached, so each call sees whatever the registry holds at that moment.
        // A null result means no host implementation and ends the call with an error result.
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);

        if (null == service)
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        try {
            // A missing logType makes o.get return null, so getAsString throws. The catch below
            // turns that into an error result instead of letting it escape.
            String logType = o.get("logType").getAsString();
            // extraLog is optional, and null is supplied as the fallback.
            JSONObject extraLog = GsonUtils.getJSONObject(o, "extraLog", null);
            // extraLog passes through CategoryUtil.addCategoryToExtraLog, and the returned object,
            // not the raw one, reaches the host.
            service.monitorCommonLog(logType, CategoryUtil.addCategoryToExtraLog(extraLog));
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable throwable) {
            // Catching Throwable covers both bad params and host failures. getMessage can be null,
            // in which case the error result carries no text.
            return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());
        }
    }

    /**
     * 自定义耗时监控上报
     * Monitor timing reports.
     */
    @SubMethod
    public Single<IBridgeResult> monitorDuration(IBridgeContext bdxBridgeContext, String s, JsonObject o) {
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);

        if (null == service)
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        try {
            String serviceName = o.get("serviceName").getAsString();
            JSONObject duration = GsonUtils.getJSONObject(o, "duration", null);
            JSONObject extraLog = GsonUtils.getJSONObject(o, "extraLog", null);
            // Only extraLog goes through CategoryUtil; duration is forwarded exactly as read.
            service.monitorDuration(serviceName, duration, CategoryUtil.addCategoryToExtraLog(extraLog));
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable throwable) {
            return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());
        }
    }

    /**
     * 自定义事件监控上报
     * Monitor customized event reports.
     */
    @SubMethod
    public Single<IBridgeResult> monitorEvent(IBridgeContext bdxBridgeContext, String s, JsonObject o) {

        // There is no registry lookup or null-service check here. The event goes straight to the
        // VesselMonitor singleton, and extraLog is forwarded without
        // CategoryUtil.addCategoryToExtraLog.
        try {
            String serviceName = o.get("serviceName").getAsString();
            JSONObject category = GsonUtils.getJSONObject(o, "category", null);
            JSONObject metric = GsonUtils.getJSONObject(o, "metric", null);
            JSONObject extraLog = GsonUtils.getJSONObject(o, "extraLog", null);
            VesselMonitor.getInstance()
                    .monitorEvent(serviceName, category, metric, extraLog);
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable throwable) {
            return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());
        }
    }

    /**
     * 自定义性能监控上报
     * Monitor customized performance report.
     */
    @SubMethod
    public Single<IBridgeResult> monitorPerformance(IBridgeContext bdxBridgeContext, String s, JsonObject o) {
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);
        if (null == service)
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        try {
            // Only serviceName is mandatory. metricSwitchName is read as a string and the three
            // maps as JSON objects, each with a null fallback.
            String serviceName = o.get("serviceName").getAsString();
            String metricSwitchName = GsonUtils.getString(o, "metricSwitchName", null);
            JSONObject extraValuesMap = GsonUtils.getJSONObject(o, "extraValuesMap", null);
            JSONObject extraStatusMap = GsonUtils.getJSONObject(o, "extraStatusMap", null);
            JSONObject extMap = GsonUtils.getJSONObject(o, "extMap", null);
            // This payload has no extraLog field, so the category step is applied to extMap, the
            // last argument.
            service.monitorPerformance(serviceName, metricSwitchName, extraValuesMap, extraStatusMap, CategoryUtil.addCategoryToExtraLog(extMap));
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable throwable) {
            return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());
        }
    }

    /**
     * 自定义服务状态监控上报
     */
    @SubMethod
    public Single<IBridgeResult> monitorStatusAndDuration(IBridgeContext bdxBridgeContext, String s, JsonObject o) {
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);
        if (null == service)
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        try {
            String serviceName = o.get("serviceName").getAsString();
            // status is read with getAsInt, so a fractional value such as 1.9 becomes 1. A
            // non-numeric string throws and lands in the catch.
            int status = o.get("status").getAsInt();
            JSONObject duration = GsonUtils.getJSONObject(o, "duration", null);
            JSONObject extraLog = GsonUtils.getJSONObject(o, "extraLog", null);
            service.monitorStatusAndDuration(serviceName, status, duration, CategoryUtil.addCategoryToExtraLog(extraLog));
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable throwable) {
            return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());
        }
    }

    /**
     * 自定义状态监控上报
     * Report on customized status updates.
     */
    @SubMethod
    public Single<IBridgeResult> monitorStatusRate(IBridgeContext bdxBridgeContext, String s, JsonObject o) {
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);

        if (null == service)
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        try {
            String serviceName = o.get("serviceName").getAsString();
            int status = o.get("status").getAsInt();
            JSONObject extraLog = GsonUtils.getJSONObject(o, "extraLog", null);
            service.monitorStatusRate(serviceName, status, CategoryUtil.addCategoryToExtraLog(extraLog));
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable throwable) {
            return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());
        }
    }

    /**
     * 上传指定时间段内的日志
     */
    @SubMethod(isAsync = true)
    public void uploadALog(IBridgeContext bridgeContext,
                           String s, JsonObject params, Calls.RCallBack<Boolean> rCallBack) {

        // Async: no value is returned, so each early exit calls rCallBack.onError. On the normal
        // path the callback is handed to the host.
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);
        if (null == service) {
            rCallBack.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }
        try {
            // scene, beginTime and endTime are all required, with both times read as int. A
            // missing field throws before uploadLog is reached, and the catch also covers
            // exceptions uploadLog throws synchronously.
            service.uploadLog(params.get("scene").getAsString(), params.get("beginTime").getAsInt(), params.get("endTime").getAsInt(), rCallBack);
        } catch (Throwable t) {
            rCallBack.onError(t);
        }
    }

    @SubMethod(isAsync = true)
    public void monitorDartError(IBridgeContext bridgeContext, String s, JsonObject params, Calls.RCallBack<Boolean> rCallBack) {
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);
        if (null == service) {
            rCallBack.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }
        try {
            final String error = params.get("error").getAsString();
            final JsonElement customData = params.get("customData");
            final JsonElement customLongData = params.get("customLongData");
            // Each custom map is null when GsonUtils.isNull flags the element; otherwise it is
            // converted into a raw Map with GsonUtils.fromJson. For example, {"error":"boom"}
            // reaches the host as ("boom", null, null, rCallBack).
            service.reportDartError(error, GsonUtils.isNull(customData) ? null : GsonUtils.fromJson(customData, Map.class), GsonUtils.isNull(customLongData) ? null : GsonUtils.fromJson(customLongData, Map.class), rCallBack);
        } catch (Throwable t) {
            rCallBack.onError(t);
        }
    }
}

/*
 * Forwards analytics events from bridge callers to the host's IHostTrackService, which is looked
 * up in VesselServiceRegistry on each call. sendV3 passes an event name plus an optional map,
 * while send also unpacks category, label and two numeric values. Both reply with a JsonNull
 * success or an error result carrying the exception message.
 */
package com.bytedance.flutter.vessel.bridge.api.monitor;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.monitor.IHostTrackService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.Map;

public class VLTrackBridge extends BridgeModule {

    /**
     * 事件埋点v3
     */
    @SubMethod
    public Single<IBridgeResult> sendV3(IBridgeContext bdxBridgeContext, String methodName, JsonObject params) {
        IHostTrackService hostTrackService = VesselServiceRegistry
                .getService(IHostTrackService.class);
        if (null == hostTrackService) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        try {
            final String event = params.get("event").getAsString();
            final JsonElement extMap = params.get("extMap");
            // extMap is converted with GsonUtils.fromJson into a raw Map, or passed as null when
            // GsonUtils.isNull flags it. A missing event throws and lands in the catch.
            hostTrackService.sendEventV3(event, GsonUtils.isNull(extMap) ? null : GsonUtils.fromJson(extMap, Map.class));
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable throwable) {
            return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());
        }

    }

    /*
     * 事件埋点, 缺省的可选字段按 null 或 0 处理
     */
    @SubMethod
    public Single<IBridgeResult> send(IBridgeContext bdxBridgeContext, String methodName, JsonObject params) {
        IHostTrackService hostTrackService = VesselServiceRegistry
                .getService(IHostTrackService.class);
        if (null == hostTrackService) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        try {
            final String event = params.get("event").getAsString();
            final String category = GsonUtils.isNull(params.get("category")) ? null : params.get("category").getAsString();
            final String label = GsonUtils.isNull(params.get("label")) ? null : params.get("label").getAsString();
            // value and extValue are read as long. For params {"event":"click","value":3}, the
            // host receives ("click", null, null, 3, 0, null).
            final long value = GsonUtils.isNull(params.get("value")) ? 0 : params.get("value").getAsLong();
            final long extValue = GsonUtils.isNull(params.get("extValue")) ? 0 : params.get("extValue").getAsLong();
            // Unlike sendV3, extMap must be a JSON object here, because getAsJsonObject throws on
            // an array or primitive and that becomes an error result.
            final Map extMap = GsonUtils.isNull(params.get("extMap")) ? null : GsonUtils.fromJsonToMap(params.get("extMap").getAsJsonObject());
            hostTrackService.sendEvent(event, category, label, value, extValue, extMap);
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable throwable) {
            return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());

        }
    }


}

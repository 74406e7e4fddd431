/*
 * Forwards loading and toast requests to the host's IHostUIService. Each call passes the Android
 * context of the bridge's view plus the full params, so the host can read extra keys. Every call
 * answers with a success result holding JSON null once the service call returns, and only
 * showToast checks its input first.
 */
package com.bytedance.flutter.vessel.bridge.api.ui;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostUIService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLUIBridge extends BridgeModule {

    @SubMethod
    public Single<IBridgeResult> hideLoading(final IBridgeContext ctx, String methodName, final JsonObject params) {
        IHostUIService service = VesselServiceRegistry.getService(IHostUIService.class);
        // The context comes from the view behind the bridge context, so that view must be
        // available when this runs.
        service.hideLoading(ctx.getView().getContext(), params);
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }

    @SubMethod
    public Single<IBridgeResult> hideToast(final IBridgeContext ctx, String methodName, final JsonObject params) {
        IHostUIService service = VesselServiceRegistry.getService(IHostUIService.class);
        service.hideToast(ctx.getView().getContext(), params);
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }

    @SubMethod
    public Single<IBridgeResult> showLoading(final IBridgeContext ctx, String methodName, final JsonObject params) {
        IHostUIService service = VesselServiceRegistry.getService(IHostUIService.class);
        service.showLoading(ctx.getView().getContext(), params);
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }

    @SubMethod
    public Single<IBridgeResult> showToast(final IBridgeContext ctx, String methodName, final JsonObject params) {
        // Both "title" and "duration" must be present and not JSON null; otherwise the call fails
        // before the service is reached.
        if (GsonUtils.isNull(params.get("title")) || GsonUtils.isNull(params.get("duration"))) {
            return BridgeResult.createSingleErrorBridgeResult("invalid error params in [text, during]");
        }
        IHostUIService service = VesselServiceRegistry.getService(IHostUIService.class);
        // duration is read with getAsInt, so a value such as 2000 is passed on as 2000, while a
        // non-numeric string throws.
        service.showToast(ctx.getView().getContext(), params.get("title").getAsString(), params.get("duration").getAsInt(), params);
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }
}

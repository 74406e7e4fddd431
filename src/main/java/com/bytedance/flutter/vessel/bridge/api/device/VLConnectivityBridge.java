/*
 * Answers two network queries from the bridge by delegating to the IHostConnectivityService
 * registered with VesselServiceRegistry, which is looked up afresh on each call. Host results are
 * wrapped as single JSON primitives rather than objects. When no service is registered, both
 * methods return the same error result.
 */
package com.bytedance.flutter.vessel.bridge.api.device;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.device.IHostConnectivityService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Single;

public class VLConnectivityBridge extends BridgeModule {


    /**
     * The Wi-Fi name comes entirely from the host; this bridge only wraps the returned string.
     */
    @SubMethod
    public Single<IBridgeResult> getWifiName(IBridgeContext context, String methodName, JsonObject params) {
        IHostConnectivityService iHostConnectivityService = VesselServiceRegistry.getService(IHostConnectivityService.class);
        if (iHostConnectivityService != null) {
            return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(iHostConnectivityService.getWifiName()));
        }
        return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
    }


    /**
     * Whatever value checkConnectivity returns is wrapped as a JsonPrimitive, so its Java type
     * decides whether callers see a boolean, a number or a string.
     */
    @SubMethod
    public Single<IBridgeResult> _checkConnectivity(IBridgeContext context, String methodName, JsonObject params) {
        IHostConnectivityService iHostConnectivityService = VesselServiceRegistry.getService(IHostConnectivityService.class);
        if (iHostConnectivityService != null) {
            return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(iHostConnectivityService.checkConnectivity()));
        }
        return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
    }

}

/*
 * Exposes host settings to the bridge caller through the IHostSettingsService found in
 * VesselServiceRegistry, and answers with an error result when no such service is registered. One
 * call returns all settings as a single JSON primitive; the other reads one key and maps its value
 * to a JSON primitive by its Java type.
 */
package com.bytedance.flutter.vessel.bridge.api.settings;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostSettingsService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.BridgeJson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Single;

public class VLSettingsBridge extends BridgeModule {

    @SubMethod
    public Single<IBridgeResult> getAllSettings(final IBridgeContext ctx, String methodName, final JsonObject params) {
        IHostSettingsService service = VesselServiceRegistry.getService(IHostSettingsService.class);
        if (service == null){
            return BridgeResult.createSingleErrorBridgeResult("settings service is null");
        }
        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(service.getAllSettings()));
    }

    @SubMethod
    public Single<IBridgeResult> getSettings(final IBridgeContext ctx, String methodName, final JsonObject params) {
        // "name" is required and checked just below; "isFreeze" is optional, defaults to false and
        // is passed to the service unchanged.
        String settingsKey = BridgeJson.optString(params, "name", null);
        boolean isNeedToFreeze = BridgeJson.optBoolean(params, "isFreeze", false);
        if (settingsKey == null){
            return BridgeResult.createSingleErrorBridgeResult("settings key is null");
        }

        IHostSettingsService service = VesselServiceRegistry.getService(IHostSettingsService.class);
        if (service == null){
            return BridgeResult.createSingleErrorBridgeResult("settings service is null");
        }

        JsonPrimitive result;
        Object value = service.getSettings(params.get("name").getAsString(), isNeedToFreeze);
        // Only String, Number and Boolean map onto JsonPrimitive here; for example, an Integer 3
        // becomes the JSON number 3. A null value or any other type, such as a list, falls to the
        // error branch.
        if (value instanceof String) {
            result = new JsonPrimitive((String) value);
        } else if (value instanceof Number) {
            result = new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            result = new JsonPrimitive((Boolean) value);
        } else {
            return BridgeResult.createSingleErrorBridgeResult("UnSupported result type");
        }

        return BridgeResult.createSingleSuccessBridgeResult(result);
    }
}

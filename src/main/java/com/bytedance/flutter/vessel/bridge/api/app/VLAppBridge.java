/*
 * Serves app-level requests from Flutter under its registered namespace. Each synchronous
 * sub-method reads fields from the params JsonObject and returns a Single IBridgeResult. Any
 * Throwable is caught and turned into an error result carrying its message. invokeNative is
 * asynchronous and passes a named call and its arguments to a host-supplied service, reporting
 * back only through the callback.
 */
package com.bytedance.flutter.vessel.bridge.api.app;

import android.text.TextUtils;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostInvokeService;
import com.bytedance.flutter.vessel.host.api.IHostRouteService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.flutter.vessel.utils.Utils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLAppBridge extends BridgeModule {

    @SubMethod
    public Single<IBridgeResult> checkAppInstalled(final IBridgeContext bridgeContext, final String namespace, final JsonObject params) {
        try {
            // A missing pkgName key makes params.get return null and getAsString throw; the catch
            // below turns that into an error result.
            String pkgName = params.get("pkgName").getAsString();
            if (TextUtils.isEmpty(pkgName)) {
                return BridgeResult.createSingleErrorBridgeResult("Parameter abnormal");
            }

            // Answers with {"installed": true|false} for the package name checked against the
            // Vessel context.
            boolean isAppInstalled = Utils.isAppInstalled(VesselManager.getInstance().getContext(), pkgName);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("installed", isAppInstalled);
            return BridgeResult.createSingleSuccessBridgeResult(jsonObject);
        } catch (Throwable e) {
            return BridgeResult.createSingleErrorBridgeResult(e.getMessage());
        }
    }

    @SubMethod
    public Single<IBridgeResult> getAppInfo(final IBridgeContext bridgeContext, final String namespace, final JsonObject params) {
        try {
            // The common app info is serialized to JSON and read back as a JsonObject so that
            // debugMode can be added to it as one more property.
            JsonObject object = GsonUtils.fromJson(GsonUtils.toJsonElement(VesselEnvironment.getCommonAppInfo()), JsonObject.class);
            object.addProperty("debugMode", VesselEnvironment.isApkDebuggable());
            return BridgeResult.createSingleSuccessBridgeResult(object);
        } catch (Throwable e) {
            return BridgeResult.createSingleErrorBridgeResult(e.getMessage());
        }
    }

    @SubMethod
    public Single<IBridgeResult> openApp(final IBridgeContext bridgeContext, final String namespace, final JsonObject params) {
        try {
            // Both keys must be present, since a missing one throws before the emptiness check.
            // Only when both values are empty is the request rejected as abnormal.
            String schema = params.get("schema").getAsString();
            String pkgName = params.get("pkgName").getAsString();
            if (TextUtils.isEmpty(schema) && TextUtils.isEmpty(pkgName)) {
                return BridgeResult.createSingleErrorBridgeResult("Parameter abnormal");
            }
            IHostRouteService hostRouteService = VesselServiceRegistry.getService(IHostRouteService.class);
            if (hostRouteService == null) {
                return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
            }

            // A non-empty schema wins; for example, schema "" and pkgName "com.example" hand
            // "com.example" to the route service.
            String uriStr = TextUtils.isEmpty(schema) ? pkgName : schema;
            // The route service's boolean is returned as {"result": ...}; a false value is still a
            // success result, not an error result.
            boolean isSuccess = hostRouteService.handleSchema(VesselManager.getInstance().getContext(), uriStr, null);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("result", isSuccess);
            return BridgeResult.createSingleSuccessBridgeResult(jsonObject);
        } catch (Throwable e) {
            return BridgeResult.createSingleErrorBridgeResult(e.getMessage());
        }
    }

    /**
     * Asynchronous: the caller waits for callBack. When the host service exists, the host reports
     * the result or the error through callBack.
     */
    @SubMethod(isAsync = true)
    public void invokeNative(final IBridgeContext bridgeContext, final String namespace, final JsonObject params, final Calls.RCallBack<String> callBack) {
        // Unlike the methods above there is no catch here, so a missing methodName throws to the
        // caller instead of reaching callBack.
        String methodName = params.get("methodName").getAsString();
        // args is optional and is passed on as null when absent.
        JsonElement jsonElement = params.get("args");
        IHostInvokeService hostInvokeService = VesselServiceRegistry.getService(IHostInvokeService.class);
        if (hostInvokeService == null) {
            callBack.onError(new VesselRuntimeException("The host does not implement the interface"));
        } else {
            hostInvokeService.invokeNative(methodName, jsonElement, callBack);
        }
    }
}

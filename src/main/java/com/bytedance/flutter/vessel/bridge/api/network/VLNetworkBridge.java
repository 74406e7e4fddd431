/*
 * Passes file download, file upload, generic request and multipart post calls to the host's
 * IHostNetworkService, together with the view from the bridge context. Each method checks only
 * that the service exists and that params has a url, then hands the whole params object over
 * unchanged, so any further field rules live in the host. Download and upload answer synchronously
 * with the host's return value wrapped in a JsonPrimitive. doRequest and postMultiPart report
 * through the supplied callback.
 */
package com.bytedance.flutter.vessel.bridge.api.network;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.network.IHostNetworkService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Single;

import java.util.Map;

public class VLNetworkBridge extends BridgeModule {

    @SubMethod
    public Single<IBridgeResult> doDownloadFile(IBridgeContext bdxBridgeContext, String methodName, JsonObject params) {
        IHostNetworkService hostNetworkService = VesselServiceRegistry.getService(IHostNetworkService.class);
        if (hostNetworkService == null)
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        // Only the presence of url is checked; its type and format are left to the host.
        if (GsonUtils.isNull(params.get("url")))
            return BridgeResult.createSingleErrorBridgeResult("invalid download params in [url]");
        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(hostNetworkService.doDownloadFile(bdxBridgeContext.getView(), params)));
    }

    @SubMethod
    public Single<IBridgeResult> doUploadFile(IBridgeContext bdxBridgeContext, String methodName, JsonObject params) {
        // Mirrors doDownloadFile, with the host's doUploadFile result as the success value.
        IHostNetworkService hostNetworkService = VesselServiceRegistry.getService(IHostNetworkService.class);
        if (hostNetworkService == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        if (GsonUtils.isNull(params.get("url")))
            return BridgeResult.createSingleErrorBridgeResult("invalid upload params in [url]");
        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(hostNetworkService.doUploadFile(bdxBridgeContext.getView(), params)));

    }

    /*
      交给宿主的网络服务发起请求, 结果通过回调返回
     */
    @SubMethod(isAsync = true)
    public void doRequest(IBridgeContext bridgeContext, String s, JsonObject params, Calls.RCallBack<Map> callBack) {
        // Errors go to callBack.onError and the method returns at once, so the host is never
        // called without both a service and a url.
        IHostNetworkService hostNetworkService = VesselServiceRegistry.getService(IHostNetworkService.class);
        if (null == hostNetworkService) {
            callBack.onError(new IllegalStateException("IHostNetworkService can not found"));
            return;
        }
        if (GsonUtils.isNull(params.get("url"))) {
            callBack.onError(new IllegalArgumentException("url is null"));
            return;
        }
        // callBack is handed to the host, which answers the caller; this method returns without
        // waiting.
        hostNetworkService.request(bridgeContext.getView(), params, callBack);
    }


    /**
     * Same checks and error types as doRequest, forwarded to the host's postMultiPart.
     */
    @SubMethod(isAsync = true)
    public void postMultiPart(IBridgeContext bridgeContext, String s, JsonObject params, Calls.RCallBack<Map> callBack) {
        IHostNetworkService hostNetworkService = VesselServiceRegistry.getService(IHostNetworkService.class);
        if (null == hostNetworkService) {
            callBack.onError(new IllegalStateException("IHostNetworkService can not found"));
            return;
        }
        if (GsonUtils.isNull(params.get("url"))) {
            callBack.onError(new IllegalArgumentException("url is null"));
            return;
        }
        hostNetworkService.postMultiPart(bridgeContext.getView(), params, callBack);
    }
}

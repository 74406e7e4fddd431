/*
 * Cancels a host upload task by numeric id through IHostTaskService. It mirrors VLDownloadBridge
 * but extends BridgeMethods.PublicMethod rather than BridgeMethod.
 */
package com.bytedance.flutter.vessel.bridge.api.network;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.network.IHostTaskService;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLUploadBridge extends BridgeMethods.PublicMethod {

    /*
     * 取消指定 id 的上传任务
     */
    @Override
    public Single<IBridgeResult> call(IBridgeContext bdxBridgeContext, String s, JsonObject params) {
        IHostTaskService hostTaskService = VesselServiceRegistry.getService(IHostTaskService.class);
        // The service lookup comes before the id check, so when both are missing the caller sees
        // the service error.
        if (null == hostTaskService) return BridgeResult.createSingleErrorBridgeResult("IHostTaskService can not find");
        if (GsonUtils.isNull(params.get("id")))
            return BridgeResult.createSingleErrorBridgeResult("must have id param");
        // getAsInt truncates, so an id of 4.5 cancels upload 4. Success follows as soon as
        // cancelUpload returns.
        hostTaskService.cancelUpload(params.get("id").getAsInt());
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }
}

/*
 * Cancels a host download task by numeric id through IHostTaskService, answering synchronously
 * with a JsonNull success or an error result.
 */
package com.bytedance.flutter.vessel.bridge.api.network;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.network.IHostTaskService;
import com.bytedance.flutter.vessel.transbridge.BridgeMethod;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLDownloadBridge extends BridgeMethod {

    /*
     * 取消指定 id 的下载任务
     */
    @Override
    public Single<IBridgeResult> call(IBridgeContext bdxBridgeContext, String s, JsonObject params) {
        IHostTaskService hostTaskService = VesselServiceRegistry.getService(IHostTaskService.class);
        // The service is checked before the id, so a call missing both reports the missing
        // service.
        if(null == hostTaskService)  return BridgeResult.createSingleErrorBridgeResult("IHostTaskService can not find");
        if (GsonUtils.isNull(params.get("id")))
            return BridgeResult.createSingleErrorBridgeResult("must have id param");
        // id is read with getAsInt, so 7.9 cancels task 7. Success is returned as soon as
        // cancelDownload returns.
        hostTaskService.cancelDownload(params.get("id").getAsInt());
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }
}

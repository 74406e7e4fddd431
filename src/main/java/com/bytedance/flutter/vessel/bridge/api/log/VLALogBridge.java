/*
 * Forwards log lines from bridge callers to the host's IHostAlogService at five levels. Each
 * public sub-method supplies only a Callback that picks the level method. printInternal does the
 * shared work: it looks up the service, extracts tag and message from the request, invokes the
 * callback, and turns any thrown error into an error result. The service check comes before
 * parsing, so a missing service is reported even for malformed requests.
 */
package com.bytedance.flutter.vessel.bridge.api.log;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostAlogService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLALogBridge extends BridgeModule {

    /**
     * Holds the level-specific call, so that all five sub-methods share one parsing and error
     * path.
     */
    interface Callback {
        void onCall(IHostAlogService alogService, String tag, String message);
    }

    /**
     * Both tag and message must be present. A missing one makes get return null, and the resulting
     * exception is caught, like any thrown by the host logger, with its message returned as the
     * error.
     */
    private Single<IBridgeResult> printInternal(JsonObject jsonObject, Callback callback) {
        IHostAlogService alogService = VesselServiceRegistry.getService(IHostAlogService.class);
        if (alogService == null) {
            return BridgeResult.createSingleErrorBridgeResult("Interface method not found");
        }
        try {
            String tag = jsonObject.get("tag").getAsString();
            String message = jsonObject.get("message").getAsString();
            callback.onCall(alogService, tag, message);
        } catch (Throwable throwable) {
            return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());
        }
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }

    /**
     * Each level method differs only in which IHostAlogService method its anonymous Callback
     * invokes.
     */
    @SubMethod
    public Single<IBridgeResult> debug(IBridgeContext iBridgeContext, String s, JsonObject jsonObject) {
        return printInternal(jsonObject, new Callback() {
            @Override
            public void onCall(IHostAlogService alogService, String tag, String message) {
                alogService.debug(tag, message);
            }
        });
    }

    @SubMethod
    public Single<IBridgeResult> error(IBridgeContext iBridgeContext, String s, JsonObject jsonObject) {
        return printInternal(jsonObject, new Callback() {
            @Override
            public void onCall(IHostAlogService alogService, String tag, String message) {
                alogService.error(tag, message);
            }
        });
    }

    @SubMethod
    public Single<IBridgeResult> info(IBridgeContext iBridgeContext, String s, JsonObject jsonObject) {
        return printInternal(jsonObject, new Callback() {
            @Override
            public void onCall(IHostAlogService alogService, String tag, String message) {
                alogService.info(tag, message);
            }
        });
    }

    @SubMethod
    public Single<IBridgeResult> verbose(IBridgeContext iBridgeContext, String s, JsonObject jsonObject) {
        return printInternal(jsonObject, new Callback() {
            @Override
            public void onCall(IHostAlogService alogService, String tag, String message) {
                alogService.verbose(tag, message);
            }
        });
    }

    @SubMethod
    public Single<IBridgeResult> warn(IBridgeContext iBridgeContext, String s, JsonObject jsonObject) {
        return printInternal(jsonObject, new Callback() {
            @Override
            public void onCall(IHostAlogService alogService, String tag, String message) {
                alogService.warn(tag, message);
            }
        });
    }
}

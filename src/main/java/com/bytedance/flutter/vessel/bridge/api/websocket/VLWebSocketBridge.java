/*
 * Bridges WebSocket calls to the host's IHostWebSocketService and identifies each socket by the
 * integer id that connect returns. A static map, shared by all instances, ties each socket id to a
 * weak reference to the view that opened it, so getView can find that view later while the view
 * can still be garbage collected. connect adds the entry, disconnect removes it, and the other
 * calls only forward to the service. Each call answers with an error result when no such service
 * is registered.
 */
package com.bytedance.flutter.vessel.bridge.api.websocket;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.websocket.IHostWebSocketService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Single;

import java.lang.ref.WeakReference;

public class VLWebSocketBridge extends BridgeModule {

    /**
     * Created on the first connect that reaches the map update; the keys are socket ids.
     */
    private static SparseArray<WeakReference<View>> sViewSparseArray;

    /**
     * Returns null when no socket was ever connected, when the id is unknown or already
     * disconnected, or when the view has been collected.
     */
    public static View getView(int socketId) {
        if (sViewSparseArray == null) {
            return null;
        }

        WeakReference<View> viewWeakReference = sViewSparseArray.get(socketId);
        if (viewWeakReference == null || viewWeakReference.get() == null) {
            return null;
        }

        return viewWeakReference.get();
    }

    @SubMethod
    public Single<IBridgeResult> disconnect(final IBridgeContext ctx, String methodName, final JsonObject params) {
        IHostWebSocketService service = VesselServiceRegistry.getService(IHostWebSocketService.class);

        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        // A missing "socketId" key throws here, because get returns null.
        int socketId = params.get("socketId").getAsInt();

        service.disconnect(socketId);

        if (sViewSparseArray != null) {
            // Removes the view mapping, so a later getView for this id returns null.
            sViewSparseArray.delete(socketId);
        }

        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }

    @SubMethod
    public Single<IBridgeResult> isConnected(final IBridgeContext ctx, String methodName, final JsonObject params) {
        IHostWebSocketService service = VesselServiceRegistry.getService(IHostWebSocketService.class);

        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        int socketId = params.get("socketId").getAsInt();
        boolean isConnected = service.isConnected(socketId);

        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(isConnected));
    }

    @SubMethod
    public Single<IBridgeResult> sendPayload(final IBridgeContext ctx, String methodName, final JsonObject params) {
        IHostWebSocketService service = VesselServiceRegistry.getService(IHostWebSocketService.class);

        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        int socketId = params.get("socketId").getAsInt();
        // "payload" must be a JSON object if it is present, or getAsJsonObject throws; the
        // service's boolean is passed back as it is.
        JsonObject message = params.getAsJsonObject("payload");

        boolean result = service.sendPayload(socketId, message);

        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(result));
    }

    @SubMethod
    public Single<IBridgeResult> connect(final IBridgeContext ctx, String methodName, final JsonObject params) {
        IHostWebSocketService service = VesselServiceRegistry.getService(IHostWebSocketService.class);

        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        // Stays -9999 if connect throws, so that value comes back inside a success result whenever
        // no socket was created.
        int socketId = -9999;
        try {
            JsonObject config = params.getAsJsonObject("config");

            // 创建socket
            socketId = service.connect(config);

            // 如果sViewSparseArray为空，进行初始化
            if (sViewSparseArray == null) {
                sViewSparseArray = new SparseArray<>();
            }

            // 把view保存下来，便于后续通过socketId找到view
            sViewSparseArray.put(socketId, new WeakReference<>(ctx.getView()));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(socketId));
    }
}

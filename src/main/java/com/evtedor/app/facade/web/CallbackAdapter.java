/*
 * Ties a bridge to one request id, so a handler only calls dispatchJson and its result, which may
 * be null, is sent back under that id.
 */
package com.evtedor.app.facade.web;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.evtedor.app.contract.webview.NativeBridge.BridgeCallback;

/**
 * 把 handler 的结果按请求 id 回复给 Web
 */
public class CallbackAdapter implements BridgeCallback {

    public final NativeBridge bridge;
    public final String callbackId;

    public CallbackAdapter(NativeBridge bridge, String requestId) {
        this.bridge = bridge;
        this.callbackId = requestId;
    }

    @Override
    public void dispatchJson(@Nullable JsonElement result) {
        NativeBridge.respond(bridge, callbackId, result);
    }
}

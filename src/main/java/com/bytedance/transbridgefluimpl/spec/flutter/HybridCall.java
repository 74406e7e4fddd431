/*
 * Turns each incoming Flutter call into a call on the bridge registry, choosing the context by
 * whether the call came with a view.
 */
package com.bytedance.transbridgefluimpl.spec.flutter;

import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.flutter.SubscribeRequest;
import com.bytedance.transbridge.core.IBridgeCall;
import com.bytedance.transbridgefluimpl.Bridges;
import com.google.gson.JsonObject;

public class HybridCall extends IBridgeCall.BridgeCallStub {

    @Override
    public void call(@NonNull String name, @NonNull JsonObject msg, @NonNull View v, @NonNull SubscribeRequest.Result result) {
        // A null view, as on the global channel, gets a context that cannot expose a view;
        // otherwise the view is kept weakly.
        if (v == null) {
            Bridges.getInstance().call(name, msg, new FlutterBridgeGlobalContext(result));
        } else {
            Bridges.getInstance().call(name, msg, new FlutterBridgeContext(v, result));
        }
    }

}

// Stand-in for the maker's transbridge SDK (not served by any registry): only what the tree calls.
package com.bytedance.transbridge.core;

import android.view.View;

import com.bytedance.flutter.SubscribeRequest;
import com.bytedance.transbridgefluimpl.util.BridgeJson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

/** Channel handler that hands every incoming call to an IBridgeCall with its view. */
public abstract class AbsBridgetMethodCallHandler implements SubscribeRequest.MethodCallHandler {

    public static class DefaultMethodCallHandler extends AbsBridgetMethodCallHandler {
        private final WeakReference<View> mView;
        private final IBridgeCall mCall;

        public DefaultMethodCallHandler(View view, IBridgeCall call) {
            mView = new WeakReference<>(view);
            mCall = call;
        }

        @Override
        public void onMethodCall(String method, Object arguments, SubscribeRequest.Result result) {
            JsonElement element = arguments == null ? null : BridgeJson.toJsonElement(arguments);
            JsonObject params = element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            mCall.call(method, params, mView.get(), result);
        }
    }
}

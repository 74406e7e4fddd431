/*
 * Wraps one Flutter method call so that bridge methods can reach the calling view and answer the
 * pending result. The result object is held strongly, but the view is held only weakly.
 */
package com.bytedance.transbridgefluimpl.spec.flutter;

import android.view.View;

import com.bytedance.flutter.SubscribeRequest;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;

public class FlutterBridgeContext implements IBridgeContext {

    private static final int TYPE_FLUTTER = 3;

    /**
     * Weak so that a pending context does not keep the view alive; getView returns null once the
     * view has been collected.
     */
    private WeakReference<View> mView;

    private SubscribeRequest.Result mResult;

    @Override
    public View getView() {
        return mView.get();
    }

    @Override
    public void callback(IBridgeResult result) {
        // Code 1 answers success, code 0 answers an error whose code string is "0", and code -2
        // answers not implemented; any other code sends nothing back to Dart.
        switch (result.code()){
            case 1:
                // JSON-typed results are sent as JSON and all others as a map.
                if (result.type().contains(IBridgeResult.ResultType.JSON)) {
                    mResult.success(result.toJson());
                } else {
                    mResult.success(result.toMap());
                }
                break;
            case 0:
                mResult.error(String.valueOf(result.code()), result.message(), null);
                break;
            case -2:
                mResult.notImplemented();
                break;
        }
    }

    @Override
    public void sendEvent(String name, JsonElement value) {
        // The event is routed through the static host lookup with the current view, which may be
        // null after collection.
        BridgeHost.sendEvent(getView(), name, value);
    }

    public FlutterBridgeContext(View view, SubscribeRequest.Result result) {
        mView = new WeakReference<>(view);
        mResult = result;
    }

    @Override
    public int getType() {
        return TYPE_FLUTTER;
    }
}

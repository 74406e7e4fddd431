/*
 * Context for calls on the channel that has no view: it answers results like its parent but
 * refuses any request for a view.
 */
package com.bytedance.transbridgefluimpl.spec.flutter;

import android.view.View;

import com.bytedance.flutter.SubscribeRequest;

public class FlutterBridgeGlobalContext extends FlutterBridgeContext {

    @Override
    public View getView() {
        throw new IllegalArgumentException("Global Context Cannot get View.");
    }

    public FlutterBridgeGlobalContext(SubscribeRequest.Result result) {
        super(null, result);
    }

}

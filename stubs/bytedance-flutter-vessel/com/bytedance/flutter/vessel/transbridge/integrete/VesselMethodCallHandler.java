// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.transbridge.integrete;

import com.bytedance.flutter.SubscribeRequest;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/** Receives the channel's calls and hands them to the bridge handler set on the adapter. */
public class VesselMethodCallHandler implements MethodChannel.MethodCallHandler {
    private final PluginRegistry.Registrar mRegistrar;
    private SubscribeRequest.MethodCallHandler mHandler;

    public VesselMethodCallHandler(PluginRegistry.Registrar registrar) {
        mRegistrar = registrar;
    }

    void setHandler(SubscribeRequest.MethodCallHandler handler) {
        mHandler = handler;
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        if (mHandler == null) {
            result.notImplemented();
            return;
        }
        mHandler.onMethodCall(call.method, call.arguments, new SubscribeRequest.Result() {
            @Override
            public void success(Object value) {
                result.success(value);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                result.error(errorCode, errorMessage, errorDetails);
            }

            @Override
            public void notImplemented() {
                result.notImplemented();
            }
        });
    }
}

/*
 * Bridge host backed by one Flutter channel. Events are forwarded to Dart as method invocations on
 * that channel, and dispose detaches the channel's handler so that later calls from Dart are no
 * longer dispatched.
 */
package com.bytedance.transbridgefluimpl.spec.flutter;

import android.app.Activity;
import android.view.View;

import com.bytedance.flutter.SubscribeRequest;
import com.bytedance.transbridge.core.IBridgeHost;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.google.gson.JsonElement;

public class FlutterBridgeHost extends BridgeHost {

    private SubscribeRequest mChannel;

    @Override
    public void dispose() {
        super.dispose();
        if (mChannel != null) {
            mChannel.setMethodCallHandler(null);
        }
    }

    @Override
    public void sendEvent(String name, JsonElement value) {
        // Delegates to the codec overload, passing the inherited codec field.
        sendEvent(name, value, codec);
    }

    @Override
    public <T> void sendEvent(String name, Object value, IBridgeHost.EventCodec<T> codec) {
        // Without a channel the event is dropped silently.
        if (mChannel != null) {
            mChannel.invokeMethod(name, value);
        }
    }

    FlutterBridgeHost(Activity acitivty, View view, SubscribeRequest delegate) {
        super(acitivty, view);
        mChannel = delegate;
    }
}

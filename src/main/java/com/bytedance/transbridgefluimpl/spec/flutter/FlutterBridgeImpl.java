/*
 * Ties Flutter channels to the shared bridge registry. delegate and delegateGlobal each create a
 * channel, install a handler that routes incoming calls through HybridCall, and register a
 * FlutterBridgeHost for that channel. Methods and hooks are added to and removed from the
 * singleton Bridges, so every channel sees the same set. unbind disposes the host for a view and
 * drops it from the registry. sendEvent looks the host up by view, so delegate must have run for
 * that view first.
 */
package com.bytedance.transbridgefluimpl.spec.flutter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.flutter.FlutterRegistrar;
import com.bytedance.flutter.SubscribeRequest;
import com.bytedance.transbridge.AbsBridgeImpl;
import com.bytedance.transbridge.core.AbsBridgetMethodCallHandler;
import com.bytedance.transbridge.core.IBridgeHost;
import com.bytedance.transbridge.core.IBridgeMethod;
import com.bytedance.transbridgefluimpl.Bridges;
import com.bytedance.transbridgefluimpl.hooks.IBridgeHook;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.google.gson.JsonElement;

public class FlutterBridgeImpl extends AbsBridgeImpl {

    public void delegateGlobal() {
        // 不绑定 View 的全局通道
        SubscribeRequest channel = bindChannel(null);
        BridgeHost.add(new FlutterBridgeHost(null, null, channel));
    }

    public FlutterBridgeImpl(@NonNull FlutterRegistrar registrar) {
        super(registrar);
    }

    public void removeHook(String name) {
        Bridges.getInstance().unregisterHooks(name);
    }

    public void removeMethod(String name) {
        Bridges.getInstance().unregister(name);
    }

    private SubscribeRequest bindChannel(View view) {
        SubscribeRequest delegate = createMethodChannel(view);
        delegate.setMethodCallHandler(new AbsBridgetMethodCallHandler.DefaultMethodCallHandler(view, new HybridCall()));
        return delegate;
    }

    public void unbind(View view) {
        IBridgeHost host = BridgeHost.get(view);
        if (host != null) {
            host.dispose();
        }
        // Removal runs even when no host was found, so the registry entry is cleared either way.
        Bridges.getInstance().removeModule(view, IBridgeHost.class);
    }

    public void addHook(String name, IBridgeHook hook) {
        Bridges.getInstance().registerHooks(name, hook);
    }

    public void addMethod(String name, IBridgeMethod method) {
        Bridges.getInstance().register(name, method);
    }

    public void sendEvent(View view, String name, JsonElement value) {
        // Precondition: delegate must already have run for this view, because the looked-up host
        // is used without a null check.
        BridgeHost.get(view).sendEvent(name, value);
    }

    public <T> void sendEvent(View view, String name, Object value, IBridgeHost.EventCodec<T> codec) {
        BridgeHost.get(view).sendEvent(name, value, codec);
    }

    public void delegate(Activity activity, View view) {
        SubscribeRequest channel = bindChannel(view);
        BridgeHost.add(new FlutterBridgeHost(activity, view, channel));
    }
}

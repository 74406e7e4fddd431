/*
 * Process-wide singleton wrapping the RN runtime. init builds the engine with the plugin and
 * net-info packages and wires its connect, route and message callbacks to the listener set; start
 * and stop run or halt it. Native-to-RN messages go out on the engine's channel, either
 * fire-and-forget or as a Flowable that waits for a reply matched by message id. Incoming RN
 * messages are timed by an optional monitor and passed to every listener. init must run before
 * start, stop, sending or the debug dialog, which use the engine with no null check.
 */
package com.evtedor.rn.common_business;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import app.rn.netinfo.NetInfoReactPackage;
import com.facebook.react.bridge.Promise;
import com.evtedor.app.util.Log;
import com.evtedor.rn.common_business.plugins.RNPluginPackage;
import com.evtedor.rn.common_business.plugins.RnKVStorageModule;
import com.evtedor.rn.runtime.RNRuntimeEngine;
import com.evtedor.rn.runtime.bridge.JSToNativeBridgeRequest;
import com.evtedor.rn.runtime.bridge.NativeToJSBridgeRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

/**
 * 宿主与 rn 运行时之间的通道：持有 RNRuntimeEngine，把 native 消息发给 rn，把 rn 的消息、响应和路由分给监听者
 */
public class RNBridge {

    private static final String TAG = "RNBridge";

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully constructed instance.
     */
    private static volatile RNBridge sInstance;

    private RNRuntimeEngine mRNRuntimeEngine;

    /**
     * Copy-on-write, so listeners can be added or removed while a callback loop iterates; being a
     * set, it ignores duplicate registrations.
     */
    private final CopyOnWriteArraySet<RNBridgeEventListener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * 等待 rn 响应的请求，key 为 messageId
     */
    private final Map<String, FlowableEmitter<String>> mPendingRequests = new HashMap<>();

    /**
     * Optional; while it is null, incoming message timing is not recorded.
     */
    private RNChannelMonitor mRNChannelMonitor;

    private RNBridge() {
    }

    public static RNBridge getInstance() {
        if (sInstance == null) {
            synchronized (RNBridge.class) {
                if (sInstance == null) {
                    sInstance = new RNBridge();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application, PrivoLixBean privoLixBean, IDependence dependence) {
        RNRuntimeEngine.Builder builder = new RNRuntimeEngine.Builder(application)
                .debuggable(privoLixBean.isDebuggable());
        // The JS path is read either as an asset name or as a file path, depending on the bean's
        // flag.
        if (privoLixBean.isAssetsRes()) {
            builder.setBundleAssetName(privoLixBean.getJsPath());
        } else {
            builder.setBundleFilePath(privoLixBean.getJsPath());
        }
        mRNRuntimeEngine = builder
                .addReactPackage(new RNPluginPackage(dependence))
                .addReactPackage(new NetInfoReactPackage())
                .setBridgeEngineListener(() -> {
                    for (RNBridgeEventListener listener : mListeners) {
                        listener.connected();
                    }
                })
                .setRouteListener(intent -> {
                    // Missing extras become an empty bundle, so the lookups below yield null
                    // instead of failing.
                    Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                    String location = bundle.getString("location");
                    String businessKey = bundle.getString("businessType");
                    for (RNBridgeEventListener listener : mListeners) {
                        // Every listener receives each route request, and businessKey or location
                        // may be null.
                        listener.onRouteNativePage(businessKey, location, bundle);
                    }
                })
                .build();
        // Registered after build, once the engine exists; messages started by JS and responses to
        // native requests arrive on separate channels.
        mRNRuntimeEngine.getJSToNativeNativeBridgeMessageChannel()
                .addJSMessageListener(this::onReceiveJSMessage);
        mRNRuntimeEngine.getNativeToJSBridgeMessageChannel()
                .addResponseMessageListener(this::onReceiveResponseMessage);
    }

    public RNRuntimeEngine getRNRuntime() {
        return mRNRuntimeEngine;
    }

    public void start() {
        mRNRuntimeEngine.start();
    }

    public void stop() {
        mRNRuntimeEngine.stop();
        // Listeners hear disconnect right after the engine stops. They are not removed, so they
        // stay registered for a later start.
        for (RNBridgeEventListener listener : mListeners) {
            listener.disconnect();
        }
    }

    public void showDebugDialog() {
        mRNRuntimeEngine.showDevOptionsDialog();
    }

    public void addBridgeEventListener(RNBridgeEventListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void removeBridgeEventListener(RNBridgeEventListener listener) {
        mListeners.remove(listener);
    }

    public void setRNChannelMonitor(RNChannelMonitor rnChannelMonitor) {
        mRNChannelMonitor = rnChannelMonitor;
    }

    /**
     * 发消息给 rn，不等待响应
     */
    public void sendMessage(String message, String businessKey) {
        // false marks that no reply is expected, so nothing is added to mPendingRequests.
        NativeToJSBridgeRequest request = new NativeToJSBridgeRequest(businessKey, message, false);
        mRNRuntimeEngine.getNativeToJSBridgeMessageChannel().sendMessage(request.getRequestMessage());
    }

    /**
     * 发消息给 rn，rn 响应的 message 作为结果
     */
    public Flowable<String> sendMessageWithFlowable(String message, String businessKey) {
        // Nothing is sent until subscription; each subscriber builds and sends a request of its
        // own.
        return Flowable.create(emitter -> {
            NativeToJSBridgeRequest request = new NativeToJSBridgeRequest(businessKey, message, true);
            synchronized (mPendingRequests) {
                // Registered before sending, so even a fast reply finds its emitter. The lock
                // keeps this in step with the response handler and cancellation.
                mPendingRequests.put(request.getRequestId(), emitter);
            }
            // Disposing the subscription drops the pending entry; a reply arriving later is logged
            // and discarded.
            emitter.setCancellable(() -> {
                synchronized (mPendingRequests) {
                    mPendingRequests.remove(request.getRequestId());
                }
            });
            mRNRuntimeEngine.getNativeToJSBridgeMessageChannel().sendMessage(request.getRequestMessage());
        }, BackpressureStrategy.BUFFER);
    }

    private void onReceiveJSMessage(String message, Promise promise) {
        JSToNativeBridgeRequest request = new JSToNativeBridgeRequest(message);
        // Timing is recorded only with a monitor set and a positive send time: sent at 1000 ms and
        // received at 1042 gives a cost of 42, reported with the message length.
        if (mRNChannelMonitor != null && request.getRNSendTime() > 0) {
            mRNChannelMonitor.channelCost(System.currentTimeMillis() - request.getRNSendTime(),
                    message.length());
        }
        for (RNBridgeEventListener listener : mListeners) {
            listener.onReceiveJSMessage(request, promise);
        }
    }

    /**
     * rn 的响应，协议结构为 {"messageId":"123456", "businessType":"abc", "message":{...}}
     */
    private void onReceiveResponseMessage(String responseMessage) {
        try {
            JSONObject jsonObject = new JSONObject(responseMessage);
            String messageId = jsonObject.optString("messageId");
            FlowableEmitter<String> emitter;
            // Removing under the lock means a reply completes at most one emitter, and a duplicate
            // reply finds nothing.
            synchronized (mPendingRequests) {
                emitter = mPendingRequests.remove(messageId);
            }
            // Covers a missing messageId, for which optString gives an empty string, and a reply
            // whose request was cancelled or already answered.
            if (TextUtils.isEmpty(messageId) || emitter == null) {
                Log.w(TAG, "no request for response " + messageId);
                return;
            }
            JSONObject message = jsonObject.optJSONObject("message");
            // A missing or non-object message field yields "{}", so a subscriber always receives
            // one JSON object string followed by completion.
            emitter.onNext(message != null ? message.toString() : "{}");
            emitter.onComplete();
        } catch (JSONException e) {
            // After malformed JSON, no emitter has been removed, so any matching request stays
            // pending.
            Log.e(TAG, e);
        }
    }

    /**
     * A value the RN side stored under key, or defaultValue.
     */
    public <T> T getSetting(String key, T defaultValue) {
        return RnKVStorageModule.Companion.getAppSettingsManager().get(key, defaultValue);
    }
}

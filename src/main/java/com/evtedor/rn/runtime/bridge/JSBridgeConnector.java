/*
 * Owns one RnRuntimeEngine, starts it once, and fans its events out to registered listeners such
 * as JSRequestTask. A state counter moves from 1 to 2 when the bridge modules are bound and the
 * engine started, and from 2 to 3 when the bundle reports boot success; tasks treat state 3 as
 * connected. Each non-empty JS message, JS-to-native request and intent is delivered to a copy of
 * the listener list, so listeners may add or remove themselves while being called.
 */
package com.evtedor.rn.runtime.bridge;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.dispatch2.DispatchRunnable;
import rnbridge.JSMessageChannel;
import rnbridge.JSMessageModule;
import rnbridge.NativeRequestChannel;
import rnbridge.NativeRequestModule;
import rn.runtime.RnRuntimeEngine;

/**
 * 负责管理一个ReactNativeHost的生命周期，并分配消息给相关的JSRequestTask
 */
@SuppressWarnings("unused")
public class JSBridgeConnector implements RnRuntimeEngine.ReadyListener,
        JSMessageChannel.MessageListener, NativeRequestChannel.RequestListener,
        RnRuntimeEngine.IntentListener {

    public final RnRuntimeEngine reactInstance;

    private List<ConnectorListener> listeners = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private final MessageFactory factory;
    /**
     * 状态说明：1 初始化，2 等待onBootSucess，3onBootSucess;
     */
    private AtomicInteger state = new AtomicInteger(1);

    /**
     * The connector registers itself on the builder before build so the engine's ready and intent
     * callbacks reach it.
     */
    JSBridgeConnector(RnRuntimeEngine.Builder builder, ClientOptions2 options, MessageFactory factory) {
        builder.setReadyListener(this);
        builder.setIntentListener(this);
        reactInstance = builder.build();
        this.factory = factory;
    }

    public static void startFromTask(JSBridgeConnector connector) {
        connector.bindAndStart();
    }

    private void bindAndStart() {
        // Only a call in state 1 does anything; later calls find state 2 or 3 and return.
        if (state.get() == 1) {
            // The engine's bridge factory and log sink must be JSMessageModule and
            // NativeRequestModule respectively, or these casts throw ClassCastException.
            JSMessageModule bridgeFactory = (JSMessageModule) reactInstance.getBridgeFactory();
            bridgeFactory.setMessageListener(this);

            NativeRequestModule controller = (NativeRequestModule) reactInstance.getLogSink();
            controller.setRequestListener(this);

            reactInstance.startEngine();
            state.set(2);
        }
    }

    public interface ConnectorListener<T extends BridgeMessage> {
        void onConnected();

        void onRequest(BaseJSRequest request, @Nullable Promise promise);

        void onMessage(T message);

        void onIntent(Intent intent);
    }

    private List<ConnectorListener> snapshotListeners() {
        synchronized (listeners) {
            // A copy taken under the lock lets the callbacks run outside it.
            return new ArrayList<>(listeners);
        }
    }

    private void notifyConnected() {
        List<ConnectorListener> tempList = snapshotListeners();
        for (ConnectorListener listener : tempList) {
            listener.onConnected();
        }
    }

    void addListener(ConnectorListener listener) {
        synchronized (listeners) {
            // Null and already-registered listeners are ignored, so a task added twice is notified
            // once.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    void removeListener(ConnectorListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * ConnectorListener消息回调总入口
     *
     * @param message 若message.getRequestId和其某个listener请求requestId一致，则RequestCallback.onSuccess会被回调
     */
    @Override
    public void dispatchMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // One message object is built and the same instance goes to every listener; each task
        // compares its own request id.
        BridgeMessage bridgeMessage = factory.create();
        bridgeMessage.setMessage(message);

        List<ConnectorListener> tempList = snapshotListeners();
        for (ConnectorListener listener : tempList) {
            //noinspection unchecked
            listener.onMessage(bridgeMessage);
        }
    }

    @Override
    public void dispatchIntent(Intent intent) {
        List<ConnectorListener> tempList = snapshotListeners();
        for (ConnectorListener listener : tempList) {
            listener.onIntent(intent);
        }
    }

    @Override
    public void onNativeRequest(String request, Promise result) {
        // Parsed once and offered, with the same promise, to every listener.
        JSToNativeRequest nativeRequest = new JSToNativeRequest(request);
        List<ConnectorListener> tempList = snapshotListeners();
        for (ConnectorListener listener : tempList) {
            listener.onRequest(nativeRequest, result);
        }
    }


    /**
     * 一切开始的地方， 此方法会Post到主线程运行，调用此方法之前 RnRuntimeEngine 必须已创建
     */
    public void startOnMainThread() {
        // On the main thread binding runs at once; otherwise a DispatchRunnable wrapping this
        // connector is posted to the main-looper handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bindAndStart();
        } else {
            handler.post(new DispatchRunnable(this));
        }
    }

    public int getState() {
        return state.get();
    }

    /**
     * 业务bundle加载成功后回调
     */
    @Override
    public void onBootSuccess() {
        Log.i("RNBridge_JSBridgeConnector", "onBootSuccess");

        // Boot success in state 2 marks the first boot; in state 3 it follows a reload and
        // listeners are told again; in state 1 it is ignored.
        if (state.get() == 2) {
            state.set(3);
            notifyConnected();
        } else if (state.get() == 3) {
            // debug 模式
            Log.i("RNBridge_JSBridgeConnector", "debug model reload js");
            notifyConnected();
        }
    }
}

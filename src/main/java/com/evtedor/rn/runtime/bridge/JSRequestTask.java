/*
 * Sends one request message to JavaScript and, when a callback is set, waits for the reply with
 * the same request id. If the connector is not yet connected the task registers as a listener and
 * sends on onConnected, guarded by a connect timeout; after sending it arms a read timeout. A
 * matching reply, a read timeout, or a connect timeout that finds it still unconnected releases
 * the task, and the callback is taken with getAndSet so at most one of onSuccess and onError runs.
 */
package com.evtedor.rn.runtime.bridge;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;

import java.util.concurrent.atomic.AtomicReference;

import rnbridge.JSMessageModule;

/**
 * 发送一个发给JS的消息
 */
public class JSRequestTask implements BridgeCall,
        JSBridgeConnector.ConnectorListener,
        Handler.Callback {

    private static final int MSG_CONNECT_TIMEOUT = 1;
    private static final int MSG_READ_TIMEOUT = 2;

    private BridgeMessage response;
    private JSBridgeClient client;
    private AtomicReference<RequestCallback> callback = new AtomicReference<>();
    /**
     * Bound to the main looper, so timeout handling runs on the main thread.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper(), this);
    private BaseJSRequest request;

    JSRequestTask(JSBridgeClient client, BaseJSRequest request) {
        this.client = client;
        this.request = request;
    }

    /**
     * Cancels both pending timeouts and stops receiving connector events.
     */
    private void release() {
        timeoutHandler.removeMessages(MSG_READ_TIMEOUT);
        timeoutHandler.removeMessages(MSG_CONNECT_TIMEOUT);
        client.connector.removeListener(this);
    }

    private void sendRequest() {
        JSBridgeConnector connector = client.connector;

        String context = request.getRequestMessage();
        JSMessageModule bridge = ((JSMessageModule) connector.reactInstance.getBridgeFactory());
        bridge.sendMessage(context);

        RequestCallback rcb = callback.get();
        if (rcb != null) {
            // A request value other than NO_TIMEOUT wins; e.g. -1 falls back to the client's read
            // timeout, 20000 ms by default.
            long readTimeout = request.getReadTimeout() != BaseJSRequest.NO_TIMEOUT
                    ? request.getReadTimeout() : client.getReadTimeout();
            timeoutHandler.sendEmptyMessageDelayed(MSG_READ_TIMEOUT, readTimeout);
        } else {
            // the message is already received by connector.
            // if the request not have callback , release it
            release();
        }
        Log.d("", "");
    }

    private void startRequest() {
        // State 3 means the connector has seen boot success.
        boolean connected = client.connector.getState() == 3;
        if (connected) {
            // Without a callback no reply is awaited, so the task need not listen when it can send
            // immediately.
            if (callback.get() != null) {
                client.connector.addListener(this);
            }
            sendRequest();
        } else {
            client.connector.addListener(this);
            // The connect timeout comes from the request unless it is NO_TIMEOUT, then from the
            // client's fixed 6000 ms.
            long connTimeout = request.getConnectTimeout() != BaseJSRequest.NO_TIMEOUT
                    ? request.getConnectTimeout() : client.getConnectTimeout();
            timeoutHandler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT,
                    connTimeout);
        }
    }

    @Override
    public void onConnected() {
        sendRequest();
    }

    @Override
    public void onRequest(BaseJSRequest request, @Nullable Promise promise) {

    }

    @Override
    public void onMessage(BridgeMessage message) {
        String id = request.getRequestId();
        // Every listener gets every message; only the task whose request id matches acts on it.
        if (id.equals(message.getRequestId())) {
            response = message;

            release();

            BridgeMessage jsmessage = response;
            RequestCallback cb = callback.getAndSet(null);
            if (null != cb) {
                cb.onSuccess(jsmessage);
            }

        }

    }

    @Override
    public void onIntent(Intent intent) {

    }

    public void start() {
        startRequest();
    }

    /**
     * The callback must be stored before starting, since startRequest and sendRequest decide from
     * it whether to listen and arm the read timeout.
     */
    public void execute(RequestCallback cb) {
        callback.set(cb);
        startRequest();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CONNECT_TIMEOUT: {
                // If the connector connected in the meantime the request was already sent from
                // onConnected, so this late timeout is ignored.
                boolean isTimeout = client.connector.getState() != 3;
                if (isTimeout) {
                    release();
                    String errCode = "";
                    String message = ErrorMessages.getMessage(errCode);
                    RequestCallback cb = callback.getAndSet(null);
                    if (cb != null) {
                        cb.onError(errCode, message);
                    }
                }
                break;
            }
            case MSG_READ_TIMEOUT: {
                release();
                String errCode = "";
                String message = ErrorMessages.getMessage(errCode);
                RequestCallback cb = callback.getAndSet(null);
                if (cb != null) {
                    cb.onError(errCode, message);
                }
                break;
            }
        }
        return false;
    }
}

/*
 * Sends one request over the JS bridge connector and, when a callback is given, waits for the
 * response whose ID matches the request. execute() sends at once if the connector is connected;
 * otherwise it registers as a connector listener and posts a connect timeout on a main-thread
 * Handler, and connected() then sends. After a send with a callback, a read timeout runs until a
 * matching response, a disconnect or the timeout ends the call. endCall() clears both timers and
 * the listener registration.
 */
package com.evtedor.rn.runtime.bridge;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.react.bridge.Promise;
import com.evtedor.app.util.Log;
import com.evtedor.rn.runtime.Constants;

import java.util.concurrent.atomic.AtomicReference;

public class JSCall implements
        JSBridgeConnector.JSBridgeConnectorEvent,
        Handler.Callback, IJSCall {

    private static final String TAG = Constants.PREFIX_TAG + "JSCall";
    private static final int WAITTING_CONNECTED_MESSAGE = 1;
    private static final int WAITTING_VALID_RECEIVE_DATA_MESSAGE = 2;
    private JSBridgeClient mJSClient;
    private BaseJSRequest mJSRequest;
    private AbsJSResponse mJSResponse;
    private Handler mHandler;
    /**
     * Holds the callback until its first outcome; getAndSet(null) means success, error or timeout
     * delivers at most once, even if they race.
     */
    private AtomicReference<JSCallback> mCallbackAtomicReference = new AtomicReference<>();

    JSCall(JSBridgeClient client, BaseJSRequest jsRequest) {
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        this.mJSClient = client;
        this.mJSRequest = jsRequest;

    }

    private void checkConnectChannel() {
        if (channelNoConnecting()) {
            Log.i(TAG, "checkConnectChannel connect");
            mJSClient.getJSBridgeConnector().connect();
        }
    }

    @Override
    public void execute() {
        startCall();
    }

    @Override
    public void execute(JSCallback callback) {
        this.mCallbackAtomicReference.set(callback);
        startCall();
    }


    /**
     * Without a callback nobody waits for a reply, so the call ends straight after sending and
     * drops its listener registration.
     */
    private void sendJSMessage() {
        mJSClient.getJSBridgeConnector().sendMessage(mJSRequest.getRequestMessage());
        if (mCallbackAtomicReference.get() != null) { // 有回调监听才需要监听发送数据
            mHandler.sendEmptyMessageDelayed(WAITTING_VALID_RECEIVE_DATA_MESSAGE, getReadTimeout());
        } else {
            endCall();
        }
        Log.d(TAG, "run: sendJSMessage ");
    }


    /**
     * A value of -1 on the request means it has no per-request value. For example, a request
     * timeout of -1 with a client timeout of 5000 yields 5000 ms.
     */
    private long getReadTimeout() {
        if (mJSRequest.getReadTimeout() != -1) {
            return mJSRequest.getReadTimeout();
        }
        return mJSClient.getReadTimeout();
    }

    private long getConnectTimeout() {
        if (mJSRequest.getConnectTimeout() != -1) {
            return mJSRequest.getConnectTimeout();
        }
        return mJSClient.getConnectTimeout();
    }


    private boolean channelConnected() {
        return mJSClient.getJSBridgeConnector().getStatus() == JSBridgeConnector.STATUS_CONNECTED;
    }

    private boolean channelNoConnecting() {
        return mJSClient.getJSBridgeConnector().getStatus() == JSBridgeConnector.STATUS_INIT;
    }

    /**
     * When connected, the listener is needed only to hear responses; when not connected it is
     * always needed, so that connected() can trigger the send.
     */
    private void startCall() {
        if (channelConnected()) {
            if (mCallbackAtomicReference.get() != null) { // 回调是空就不需要关系结果。
                mJSClient.getJSBridgeConnector().addEventListener(this);
            }
            sendJSMessage();
        } else {
            mJSClient.getJSBridgeConnector().addEventListener(this);
            mHandler.sendEmptyMessageDelayed(WAITTING_CONNECTED_MESSAGE, getConnectTimeout());//消息还没连接
        }
    }

    private void endCall() {
        mHandler.removeMessages(WAITTING_VALID_RECEIVE_DATA_MESSAGE);
        mHandler.removeMessages(WAITTING_CONNECTED_MESSAGE);
        mJSClient.getJSBridgeConnector().removeEventListener(this);
    }

    private void responseSuccess(AbsJSResponse response) {
        JSCallback callback = mCallbackAtomicReference.getAndSet(null);
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    private void responseError(String code, String message) {
        JSCallback callback = mCallbackAtomicReference.getAndSet(null);
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    /**
     * Responses for other requests arrive through the same connector and are ignored here, which
     * leaves the read timeout running.
     */
    private void receiveJSData(final AbsJSResponse jsReceiveResponse) {
        if (mJSRequest.getRequestId().equals(jsReceiveResponse.getResponseId())) { // 接收到正确的数据
            mJSResponse = jsReceiveResponse;
            endCall();
            responseSuccess(mJSResponse);
        }
    }


    @Override
    public void connected() {
        sendJSMessage();
    }

    @Override
    public void disconnect() {
        endCall();
        responseError("NB202", JSError.getInnerMessageError("NB202"));
    }

    @Override
    public void receiveJSResponse(AbsJSResponse jsReceiveResponse) {
        receiveJSData(jsReceiveResponse);
    }

    /**
     * The connect timeout rechecks the status, so if it fires after connected() has already sent,
     * nothing happens. Returning false lets Handler run its own handling as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WAITTING_CONNECTED_MESSAGE: { // 等待连接超时
                if (!channelConnected()) {
                    endCall();
                    responseError("NB200", JSError.getInnerMessageError("NB200"));
                }
            }
            break;
            case WAITTING_VALID_RECEIVE_DATA_MESSAGE: // 等待正确接收
                endCall();
                responseError("NB201", JSError.getInnerMessageError("NB201"));
                break;
            default:
        }
        return false;
    }

    /**
     * Required by the connector event interface; a call does not handle requests or routes coming
     * from JS.
     */
    @Override
    public void receiveJSMessage(BaseJSRequest mJSBridgeRequest, Promise promise) {

    }

    @Override
    public void route(Intent data) {

    }
}

/*
 * Exposes three JS-callable methods that pass string messages from JavaScript to native channels.
 * Requests go to the JSToNativeMessageChannel, with or without a Promise. Responses coming back
 * from JS go to the NativeToJSMessageChannel instead. Each method logs and drops a null or empty
 * payload rather than forwarding it.
 */
package com.evtedor.rn.runtime.rnmodule.message;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import com.evtedor.rn.runtime.channel.JSToNativeMessageChannel;
import com.evtedor.rn.runtime.channel.NativeToJSMessageChannel;

@ReactModule(name = "JsToNativeBridge")
public class JsToNativeBridge extends ReactContextBaseJavaModule {

    private static final String TAG = "JsToNativeBridge";
    private JSToNativeMessageChannel mJSToNativeMessageChannel;
    private NativeToJSMessageChannel mBridgeChannel;

    public JsToNativeBridge(ReactApplicationContext context,
                            @NonNull JSToNativeMessageChannel jsToNativeMessageChannel,
                            @NonNull NativeToJSMessageChannel bridgeChannel) {
        super(context);
        this.mJSToNativeMessageChannel = jsToNativeMessageChannel;
        this.mBridgeChannel = bridgeChannel;
    }

    @Override
    public String getName() {
        return "JsToNativeBridge";
    }

    /**
     * JS => Native
     */
    @ReactMethod
    public void messageFromJS(String request) {
        // TextUtils.isEmpty is true for both null and "", so either case is logged as "null" and
        // nothing is forwarded.
        if (mJSToNativeMessageChannel == null || TextUtils.isEmpty(request)) {
            StringBuilder sb = new StringBuilder();
            sb.append("sendToNative error: ");
            sb.append("mJSToNativeMessageChannel: ").append(mJSToNativeMessageChannel == null ? "null" : "normal");
            sb.append(" message: ").append(TextUtils.isEmpty(request) ? "null" : "normal");
            Log.w(TAG, sb.toString());
        } else {
            mJSToNativeMessageChannel.receiveJSMessage(request);
        }
    }

    @ReactMethod
    public void messageFromJSWithPromise(String request, Promise promise) {
        // This uses the same guard and log format as messageFromJS; only the forwarding call also
        // hands over the Promise.
        if (mJSToNativeMessageChannel == null || TextUtils.isEmpty(request)) {
            StringBuilder sb = new StringBuilder();
            sb.append("sendToNative error: ");
            sb.append("mJSToNativeMessageChannel: ").append(mJSToNativeMessageChannel == null ? "null" : "normal");
            sb.append(" message: ").append(TextUtils.isEmpty(request) ? "null" : "normal");
            Log.w(TAG, sb.toString());
        } else {
            mJSToNativeMessageChannel.receiveJSMessage(request, promise);
        }
    }

    /**
     * handle JS's response
     */
    @ReactMethod
    public void responseFromJS(String response) {
        // Responses use a different channel from requests: they go to receiveResponseMessage on
        // the NativeToJSMessageChannel, under the same guard. The log text still begins
        // "sendToNative error".
        if (mBridgeChannel == null || TextUtils.isEmpty(response)) {
            StringBuilder sb = new StringBuilder();
            sb.append("sendToNative error: ");
            sb.append("mBridgeChannel: ").append(mBridgeChannel == null ? "null" : "normal");
            sb.append(" message: ").append(TextUtils.isEmpty(response) ? "null" : "normal");
            Log.w(TAG, sb.toString());
        } else {
            mBridgeChannel.receiveResponseMessage(response);
        }
    }
}

/*
 * Sends native messages to JS through the NativeToJsBridge JS module and fans out JS responses to
 * the registered listeners. setReactContext must run before sendMessage, because until the bridge
 * is looked up, sends are silently dropped. destroy destroys the held ReactContext and clears the
 * listeners.
 */
package com.evtedor.rn.runtime.channel;

import com.facebook.react.bridge.ReactContext;
import com.evtedor.app.util.Log;
import com.evtedor.rn.runtime.rnmodule.message.NativeToJsBridge;

import java.util.ArrayList;
import java.util.List;

public class NormalNativeToJSMessageChannel implements NativeToJSMessageChannel {

    private static final String TAG = "NormalNativeToJSMessageChannel";
    private ReactContext mReactContext;
    private List<ResponseMessageListener> mRNMessageListeners = new ArrayList<>(3);
    private NativeToJsBridge mNativeToJsBridge;

    public void setReactContext(ReactContext reactContext) {
        mReactContext = reactContext;
        // The JS module proxy is looked up once per context and cached for sendMessage; passing a
        // null context throws a NullPointerException here.
        mNativeToJsBridge = reactContext.getJSModule(NativeToJsBridge.class);
    }

    @Override
    public void sendMessage(String message) {
        if (mNativeToJsBridge != null) {
            mNativeToJsBridge.messageFromNative(message);
        }
    }

    @Override
    public void receiveResponseMessage(String responseMessage) {
        notifyReceiveMessage(responseMessage);
    }

    /**
     * 通知rn响应消息
     */
    private void notifyReceiveMessage(String message) {
        // Copying the list first lets a listener unregister itself or others during the callback
        // without breaking the loop; changes take effect from the next response.
        List<ResponseMessageListener> cloneList = new ArrayList<>(mRNMessageListeners.size());
        cloneList.addAll(mRNMessageListeners);
        for (ResponseMessageListener l : cloneList) {
            l.onReceiveResponseMessage(message);
        }
    }

    @Override
    public void addResponseMessageListener(ResponseMessageListener listener) {
        if (listener != null && !mRNMessageListeners.contains(listener)) {
            mRNMessageListeners.add(listener);
        } else {
            Log.w(TAG, "addResponseMessageListener failure");
        }
    }

    @Override
    public void removeResponseMessageListener(ResponseMessageListener listener) {
        mRNMessageListeners.remove(listener);
    }

    @Override
    public void destroy() {
        if (mReactContext != null) {
            // The context is destroyed here, so whoever calls destroy ends the React context this
            // channel was given, and the field is nulled so a second destroy does nothing to it.
            mReactContext.destroy();
            mReactContext = null;
        }
        mRNMessageListeners.clear();
    }
}

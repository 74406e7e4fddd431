/*
 * Delivers each message from JS to every registered listener, passing the promise when JS expects
 * a reply and null otherwise. Listeners live in one list: adding ignores null and duplicates,
 * while removing and destroy drop them.
 */
package com.evtedor.rn.runtime.channel;

import com.facebook.react.bridge.Promise;
import com.evtedor.app.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NormalJSToNativeMessageChannel implements JSToNativeMessageChannel {

    private static final String TAG = "NormalJSToNativeMessageChannel";
    private List<JSMessageListener> mJSMessageListeners = new ArrayList<>(3);

    @Override
    public void receiveJSMessage(String jsMessage, Promise promise) {
        notifyReceiveMessage(jsMessage, promise);
    }

    @Override
    public void receiveJSMessage(String jsMessage) {
        notifyReceiveMessage(jsMessage, null);
    }

    /**
     * 通知js消息
     */
    private void notifyReceiveMessage(String message, Promise promise) {
        // Iterating a snapshot lets a listener add or remove listeners inside its callback without
        // a ConcurrentModificationException; such changes apply from the next message.
        List<JSMessageListener> cloneList = new ArrayList<>(mJSMessageListeners.size());
        cloneList.addAll(mJSMessageListeners);
        for (JSMessageListener l : cloneList) {
            l.onReceiveJSMessage(message, promise);
        }
    }

    @Override
    public void addJSMessageListener(JSMessageListener listener) {
        // contains uses equals, so a listener equal to one already registered is rejected and only
        // a warning is logged, the same as for null.
        if (listener != null && !mJSMessageListeners.contains(listener)) {
            mJSMessageListeners.add(listener);
        } else {
            Log.w(TAG, "addJSMessageListener failure");
        }
    }

    @Override
    public void removeJSMessageListener(JSMessageListener listener) {
        mJSMessageListeners.remove(listener);
    }

    @Override
    public void destroy() {
        mJSMessageListeners.clear();
    }
}

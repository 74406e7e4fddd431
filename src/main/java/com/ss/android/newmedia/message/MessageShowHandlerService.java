/*
 * Gives subclasses of MessageReceiverService one shared WeakHandler bound to the main looper,
 * whose message callback ignores every message.
 */
package com.ss.android.newmedia.message;

import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;

public abstract class MessageShowHandlerService extends MessageReceiverService {
    protected static WeakHandler mainHandler = new WeakHandler(Looper.getMainLooper(), new WeakHandler.IHandler() {
        @Override
        public final void handleMsg(Message message) {
        }
    });
}

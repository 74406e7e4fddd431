/*
 * Handles each broadcast by posting a task to the async event manager. The task asks the cloud
 * message manager to reconnect, but only if a network is available when it runs.
 */
package com.monitor.cloudmessage.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.apm.thread.AsyncEventManager;
import com.monitor.cloudmessage.CloudMessageManager;

import network.NetworkUtil;

public class NetworkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The work is posted, so onReceive returns quickly, and the intent is never read.
        AsyncEventManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Reconnect only when the network is available; otherwise the broadcast is ignored.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    CloudMessageManager.getInstance().reconnect();
                }
            }
        });
    }
}

package com.monitor.cloudmessage.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.apm.n.b_2;
import com.bytedance.apm.o.l;
import com.monitor.cloudmessage.CloudMessageManager;

/**
 * Reconnects the cloud message channel when a network change broadcast arrives.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The check and reconnect run as a posted Runnable rather than inside onReceive itself.
        b_2.a().a(new Runnable() {
            @Override
            public void run() {
                // Reconnect only when l.a reports true for this context; otherwise the broadcast
                // is ignored.
                if (l.a(context)) {
                    CloudMessageManager.getInstance().reconnect();
                }
            }
        });
    }
}

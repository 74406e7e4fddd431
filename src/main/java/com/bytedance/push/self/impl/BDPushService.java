/*
 * Android service that routes push-app registration, unregistration and start commands to the
 * shared PushAppManager, so each of them runs on that manager's looper. Binder registration calls
 * and start intents are always posted to the manager's handler. An unregistration runs at once
 * when the call already arrives on that looper, and is posted otherwise. onStartCommand returns
 * the superclass result unless the ISelfPushService from ServiceBus disables sticky restarts.
 */
package com.bytedance.push.self.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.push.self.INotifyService;
import com.bytedance.push.self.IPushAppCallback;
import com.ss.android.pushmanager.config.depend.ISelfPushService;
import com.ss.android.ug.bus.ServiceBus;

public class BDPushService extends Service implements WeakHandler.IHandler {
   /**
    * Binder returned from onBind, through which other processes register or unregister their
    * push-app callbacks.
    */
   private INotifyService.Stub binder = new INotifyService.Stub() {
        @Override
        public void registerPushApp(IPushAppCallback callback) {
            PushAppManager manager = PushAppManager.getInstance(BDPushService.this);
            // Always posted, never run inline, even when the caller is already on the manager's
            // looper.
            manager.handler.post(new PushAppManager$RegisterAppTask(manager, callback));
        }

        @Override
        public void unregisterPushApp(IPushAppCallback callback) {
            try {
                PushAppManager manager = PushAppManager.getInstance(BDPushService.this);
                // getAppId is a remote call; if it throws RemoteException, nothing is unregistered
                // but the debug log below still runs.
                long appId = callback.getAppId();
                // Run directly when already on the manager's looper, otherwise hand it over
                if (Looper.myLooper() == manager.looper) {
                    manager.unRegisterPushApp(appId);
                } else {
                    manager.handler.post(new PushAppManager$UnregisterAppTask(manager, appId));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            if (Logger.debug()) {
                Logger.d("PushService", "INotifyService.Stub() unRegisterPushApp");
            }

        }
    };

    public BDPushService() {
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAppManager manager = PushAppManager.getInstance(this);
        // The intent is posted before the return value is chosen, so the manager handles it
        // whichever start mode is returned.
        manager.handler.post(new PushAppManager$StartCommandTask(manager, intent));
        int result = super.onStartCommand(intent, flags, startId);
        ISelfPushService service = ServiceBus.getService(ISelfPushService.class);
        // 2 is START_NOT_STICKY
        return !service.disableStickyService() ? result : 2;
    }
}

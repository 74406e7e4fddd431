// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.bytedance.push.self.impl;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;

import com.bytedance.push.self.IPushAppCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the apps registered with the push service, by app id, on its own thread. */
public class PushAppManager {
    private static volatile PushAppManager sInstance;

    public final Looper looper;
    public final Handler handler;
    private final Context mContext;
    private final Map<Long, IPushAppCallback> mApps = new ConcurrentHashMap<>();

    private PushAppManager(Context context) {
        mContext = context.getApplicationContext();
        HandlerThread thread = new HandlerThread("PushAppManager");
        thread.start();
        looper = thread.getLooper();
        handler = new Handler(looper);
    }

    public static PushAppManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PushAppManager.class) {
                if (sInstance == null) {
                    sInstance = new PushAppManager(context);
                }
            }
        }
        return sInstance;
    }

    public void registerPushApp(IPushAppCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            mApps.put(callback.getAppId(), callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unRegisterPushApp(long appId) {
        mApps.remove(appId);
    }

    public boolean isRegistered(long appId) {
        return mApps.containsKey(appId);
    }
}

// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.bytedance.push.self;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The push service's binder interface: apps register and unregister with it. */
public interface INotifyService extends IInterface {

    void registerPushApp(IPushAppCallback callback) throws RemoteException;

    void unregisterPushApp(IPushAppCallback callback) throws RemoteException;

    /** Local side of the binder. */
    abstract class Stub extends Binder implements INotifyService {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

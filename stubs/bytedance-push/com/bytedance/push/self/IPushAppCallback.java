// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.bytedance.push.self;

import android.os.IInterface;
import android.os.RemoteException;

/** A client app registered with the push service. */
public interface IPushAppCallback extends IInterface {
    long getAppId() throws RemoteException;
}

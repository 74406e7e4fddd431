// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.ss.android.newmedia.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base of the services that receive push messages. */
public abstract class MessageReceiverService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

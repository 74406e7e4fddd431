/*
 * Singleton error consumer that logs a Throwable at error level with an empty tag and the message
 * NetworkDetector.
 */
package net.pridelia;

import android.util.Log;

import com.evtedor.app.util.LogUtil;
import com.evtedor.common_app_lib.serviceimpl.connection.ConnectionServiceImp;

import functional.Consumer2;

public final class NetworkErrorLogger implements Consumer2 {
    public static final NetworkErrorLogger INSTANCE = new NetworkErrorLogger();

    private NetworkErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        // The cast requires a Throwable; any other argument throws ClassCastException before
        // anything is logged.
        Throwable throwable = (Throwable) error;
        int defaultConnectionState = ConnectionServiceImp.ConnectionStateLiveData.DEFAULT_VALUE;
        int noErrorCode = LogUtil.noErrorCode;
        Log.e("", "NetworkDetector", throwable);
    }
}

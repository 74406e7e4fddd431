/*
 * Logs any failure from the device-info upload under the AppTrace tag; the shared INSTANCE serves
 * as a stateless error callback.
 */
package app.analytics2;

import android.util.Log;

import functional.Consumer2;

public final class DeviceInfoErrorConsumer implements Consumer2 {
    public static final DeviceInfoErrorConsumer INSTANCE = new DeviceInfoErrorConsumer();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        String TAG = "AppTrace";
        Log.e(TAG, "uploadDeviceInfo err", error);
    }

    private DeviceInfoErrorConsumer() {}
}

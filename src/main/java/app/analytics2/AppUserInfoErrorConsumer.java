/*
 * Logs any failure from the user-info upload under the AppTrace tag; the shared INSTANCE serves as
 * a stateless error callback.
 */
package app.analytics2;

import android.util.Log;

import functional.Consumer2;

public final class AppUserInfoErrorConsumer implements Consumer2 {
    public static final AppUserInfoErrorConsumer INSTANCE = new AppUserInfoErrorConsumer();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        String TAG = "AppTrace";
        Log.e(TAG, "uploadAppUserInfo err", error);
    }

    private AppUserInfoErrorConsumer() {}
}

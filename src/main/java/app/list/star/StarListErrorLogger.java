/*
 * Singleton error consumer that logs a Throwable at error level under the StarListFragment tag
 * with an encryptedCheck message.
 */
package app.list.star;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class StarListErrorLogger implements Consumer2 {
    public static final StarListErrorLogger INSTANCE = new StarListErrorLogger();

    private StarListErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        // The cast requires a Throwable; any other argument throws ClassCastException before
        // anything is logged.
        Throwable th = (Throwable) obj;
        int i = LogUtil.noErrorCode;
        Log.e("StarListFragment", "encryptedCheck error: ", th);
    }
}

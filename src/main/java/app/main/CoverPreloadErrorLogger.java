/*
 * Error handler for the delayed cover list preload: it casts the value to Throwable and logs it at
 * error level under the MainTabActivity tag, with its stack trace.
 */
package app.main;

import android.util.Log;

import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Consumer;

public final class CoverPreloadErrorLogger implements Consumer {
    public static final CoverPreloadErrorLogger INSTANCE = new CoverPreloadErrorLogger();

    private CoverPreloadErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int code = LogUtil.noErrorCode;
        Log.e("MainTabActivity", "preloadCoverListDataDelay error ", throwable);
    }
}

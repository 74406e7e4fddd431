/*
 * Singleton error consumer for the cover-list preload. It logs each Throwable at error level, with
 * tag "ListServiceImpl" and message "preloadCoverListAndImg failed ".
 */
package app.account;

import android.util.Log;

import functional.Consumer2;

import com.evtedor.app.util.LogUtil;

public final class PreloadErrorLogger implements Consumer2 {
    public static final PreloadErrorLogger INSTANCE = new PreloadErrorLogger();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable)value;
        int noErrorCode = LogUtil.noErrorCode;
        Log.e("ListServiceImpl", "preloadCoverListAndImg failed ", error);
    }

    private PreloadErrorLogger() {}
}

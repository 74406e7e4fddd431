/*
 * Singleton error consumer that logs each Throwable it receives at error level, with tag
 * "ListServiceImpl" and message "accept: ". Any non-Throwable value fails the cast.
 */
package app.account;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class ErrorLogger implements Consumer2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable)value;
        int noErrorCode = LogUtil.noErrorCode;
        Log.e("ListServiceImpl", "accept: ", error);
    }

    private ErrorLogger() {}
}

/*
 * Logs each Throwable passed to accept at error level under one fixed tag, through a single shared
 * instance that callers cannot construct.
 */
package app.gecko;

import android.util.Log;

import functional.Consumer2;

/**
 * 记录 lazyInit 过程中的异常
 */
public final class ErrorLogger implements Consumer2<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override
    public final void accept(Throwable it) {
        Log.e("GECKO-->ResourceManagerServiceImpl", "lazyInit (line 141): ", it);
    }
}

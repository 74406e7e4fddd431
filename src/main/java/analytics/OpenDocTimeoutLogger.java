/*
 * Singleton RxJava Consumer that casts its input to Throwable and logs a fixed OpenDocTimeOut
 * error without including that throwable.
 */
package analytics;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** 打开 doc 超时 */
public final class OpenDocTimeoutLogger implements Consumer {

    public static final OpenDocTimeoutLogger INSTANCE = new OpenDocTimeoutLogger();

    private OpenDocTimeoutLogger() {}

    @Override
    public final void accept(Object obj) {
        Throwable t = (Throwable) obj;
        Log.e("OpenDocAnalytic", "OpenDocTimeOut", null);
    }
}

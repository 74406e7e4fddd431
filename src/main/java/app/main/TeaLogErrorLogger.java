/*
 * Error handler for the local document count report: it casts the value to Throwable and logs it
 * with an empty tag and the message MainTeaLog.
 */
package app.main;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Consumer;

public final class TeaLogErrorLogger implements Consumer {
    public static final TeaLogErrorLogger INSTANCE = new TeaLogErrorLogger();

    private TeaLogErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int code = LogUtil.noErrorCode;
        Log.e("", "MainTeaLog", throwable);
    }
}

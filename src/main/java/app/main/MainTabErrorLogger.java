/*
 * Shared error handler: it casts the value to Throwable and logs it at error level with an empty
 * tag, the message MainTabActivity and the stack trace.
 */
package app.main;

import android.util.Log;

import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Consumer;

public final class MainTabErrorLogger implements Consumer {
    public static final MainTabErrorLogger INSTANCE = new MainTabErrorLogger();

    private MainTabErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int code = LogUtil.noErrorCode;
        Log.e("", "MainTabActivity", throwable);
    }
}

/*
 * Shared error handler: it casts the value to Throwable and writes an error log with an empty tag,
 * the text MainTabActivity and the throwable's stack trace.
 */
package app.main;

import android.util.Log;

import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Consumer;

public final class MainTabErrorLogger3 implements Consumer {
    public static final MainTabErrorLogger3 INSTANCE = new MainTabErrorLogger3();

    private MainTabErrorLogger3() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int code = LogUtil.noErrorCode;
        Log.e("", "MainTabActivity", throwable);
    }
}

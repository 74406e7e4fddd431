package app.main;

import android.util.Log;

import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

/**
 * Shared stateless logger for errors from the main tab streams.
 */
public final class MainTabErrorLogger implements Consumer2 {
    public static final MainTabErrorLogger INSTANCE = new MainTabErrorLogger();

    private MainTabErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int tag = MainTabActivity.TAG;
        int code = LogUtil.noErrorCode;
        // The throwable must be a Throwable or the cast fails.
        Log.e("", "MainTabActivity", throwable);
    }
}

/*
 * Singleton Rx error consumer that only logs the throwable at error level; it does not notify any
 * listener.
 */
package app.screenshot;

import android.util.Log;

public final class ScreenshotErrorLogger implements io.reactivex.functions.Consumer {

    public static final ScreenshotErrorLogger INSTANCE = new ScreenshotErrorLogger();

    private ScreenshotErrorLogger() {
    }

    @Override
    public void accept(final Object object) {
        Log.e("", "Screenshot", (Throwable) object);
    }
}

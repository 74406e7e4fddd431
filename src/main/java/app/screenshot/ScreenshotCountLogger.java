/*
 * Singleton Rx consumer that logs the page count emitted when a screenshot session starts.
 */
package app.screenshot;

import android.util.Log;

public final class ScreenshotCountLogger implements io.reactivex.functions.Consumer {

    public static final ScreenshotCountLogger INSTANCE = new ScreenshotCountLogger();

    private ScreenshotCountLogger() {
    }

    @Override
    public void accept(final Object object) {
        Log.i("Screenshot", "longScreenShot() count = " + object);
    }
}

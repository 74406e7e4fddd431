/*
 * Singleton Rx error consumer that logs closeShare failures under the ShareDocumentPresenter tag.
 * The input must be a Throwable, or the cast throws.
 */
package app.share;

import android.util.Log;

public final class CloseShareErrorHandler implements io.reactivex.functions.Consumer<Object> {
    public static final CloseShareErrorHandler instance = new CloseShareErrorHandler();

    private CloseShareErrorHandler() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Log.e("ShareDocumentPresenter", "closeShare()... error", th);
    }
}

/*
 * Singleton Rx error consumer that logs openShare failures under the ShareDocumentPresenter tag.
 * The input must be a Throwable, or the cast throws.
 */
package app.share;

import android.util.Log;

public final class OpenShareErrorHandler implements io.reactivex.functions.Consumer<Object> {
    public static final OpenShareErrorHandler instance = new OpenShareErrorHandler();

    private OpenShareErrorHandler() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Log.e("ShareDocumentPresenter", "openShare()... error", th);
    }
}

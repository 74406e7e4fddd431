/*
 * Shared singleton Rx error consumer that logs refreshShareLink failures under the
 * ShareDocumentPresenter tag. A non-Throwable input makes the cast throw.
 */
package app.share;

import android.util.Log;

public final class RefreshShareLinkErrorHandler implements io.reactivex.functions.Consumer<Object> {
    public static final RefreshShareLinkErrorHandler instance = new RefreshShareLinkErrorHandler();

    private RefreshShareLinkErrorHandler() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Log.e("ShareDocumentPresenter", "refreshShareLink()... error", th);
    }
}

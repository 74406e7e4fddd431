/*
 * Shared singleton Rx error consumer that logs setDocumentSharePassword failures under the
 * ShareDocumentPresenter tag. A non-Throwable input makes the cast throw.
 */
package app.share;

import android.util.Log;

public final class SetDocumentPasswordErrorHandler implements io.reactivex.functions.Consumer<Object> {
    public static final SetDocumentPasswordErrorHandler instance = new SetDocumentPasswordErrorHandler();

    private SetDocumentPasswordErrorHandler() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Log.e("ShareDocumentPresenter", "setDocumentSharePassword()... error", th);
    }
}

package app.share;

import android.util.Log;

/**
 * Shared stateless handler that only logs errors from setting a share password, with no user
 * feedback.
 */
public final class SetDocumentPasswordErrorHandler implements dj.f_2 {
    public static final SetDocumentPasswordErrorHandler instance = new SetDocumentPasswordErrorHandler();

    private SetDocumentPasswordErrorHandler() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Log.e("ShareDocumentPresenter", "setDocumentSharePassword()... error", th);
    }
}

/*
 * Singleton Rx error consumer that logs getDocShareDataById failures under the
 * ShareDocumentPresenter tag. Any input that is not a Throwable makes the cast throw.
 */
package app.share;

import android.util.Log;

public final class DocShareDataErrorHandler implements io.reactivex.functions.Consumer<Object> {
    public static final DocShareDataErrorHandler instance = new DocShareDataErrorHandler();

    private DocShareDataErrorHandler() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Log.e("ShareDocumentPresenter", "getDocShareDataById()... error", th);
    }
}

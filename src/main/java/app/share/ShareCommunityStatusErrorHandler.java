/*
 * Shared singleton Rx error consumer that logs getShareCommunityStatus failures under the
 * ShareDocumentPresenter tag. A non-Throwable input makes the cast throw.
 */
package app.share;

import android.util.Log;

public final class ShareCommunityStatusErrorHandler implements io.reactivex.functions.Consumer<Object> {
    public static final ShareCommunityStatusErrorHandler instance = new ShareCommunityStatusErrorHandler();

    private ShareCommunityStatusErrorHandler() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Log.e("ShareDocumentPresenter", "getShareCommunityStatus()... error", th);
    }
}

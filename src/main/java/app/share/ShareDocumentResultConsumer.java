/*
 * One Rx consumer class covers several ShareDocumentPresenter callbacks. kind selects both the
 * callback and the cast applied to the emitted value.
 */
package app.share;

import com.evtedor.app.share.beans.ShareCommunityStatusResponse;
import com.evtedor.app.share.docshare.ShareDocumentPresenter;
import com.evtedor.app.facade.net.transformer.DataEmpty;
import document.ShareData;
import io.reactivex.functions.Consumer;

public final class ShareDocumentResultConsumer implements Consumer<Object> {
    /**
     * Kinds 0, 1, 2 and any other unlisted value expect ShareData; 3 expects a
     * ShareCommunityStatusResponse, 4 a DataEmpty, and 5 a Throwable, so kind 5 belongs on an
     * error path. A mismatch, such as kind 3 receiving ShareData, throws ClassCastException.
     */
    public final int kind;
    public final ShareDocumentPresenter owner;

    public ShareDocumentResultConsumer(ShareDocumentPresenter shareDocumentPresenter, int kind) {
        this.kind = kind;
        this.owner = shareDocumentPresenter;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0:
                ShareDocumentPresenter.onGetDocShareDataSucceed(owner, (ShareData) result);
                return;

            case 1:
                ShareDocumentPresenter.onRefreshShareLinkSucceed(owner, (ShareData) result);
                return;
            case 2:
                ShareDocumentPresenter.onOpenShareSucceed(owner, (ShareData) result);
                return;
            case 3:
                ShareDocumentPresenter.onGetShareCommunityStatusSucceed(owner, (ShareCommunityStatusResponse) result);
                return;
            case 4:
                ShareDocumentPresenter.onSyncDoc2CommunitySucceed(owner, (DataEmpty) result);
                return;
            case 5:
                ShareDocumentPresenter.onGetShareCommunityStatusError(owner, (Throwable) result);
                return;
            // Any kind outside 0 to 5, including negative values, is treated as a close-share
            // success.
            default:
                ShareDocumentPresenter.onCloseShareSucceed(owner, (ShareData) result);

        }
    }
}

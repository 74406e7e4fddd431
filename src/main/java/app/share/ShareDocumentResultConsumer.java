package app.share;

import com.evtedor.app.share.beans.ShareCommunityStatusResponse;
import com.evtedor.app.share.docshare.ShareDocumentPresenter;
import com.evtedor.app.facade.net.transformer.DataEmpty;
import document.ShareData;
import io.reactivex.functions.Consumer;

/**
 * Passes one share request result to the presenter; kind chooses the handler and the cast.
 */
public final class ShareDocumentResultConsumer implements Consumer<Object> {
    public final int kind;
    public final ShareDocumentPresenter owner;

    public ShareDocumentResultConsumer(ShareDocumentPresenter shareDocumentPresenter, int kind) {
        this.kind = kind;
        this.owner = shareDocumentPresenter;
    }

    @Override
    public final void accept(Object consumes) {
        // Each kind must match the type its stream emits, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ShareDocumentPresenter.onGetDocShareDataSucceed(owner, (ShareData) consumes);
                return;

            case 1:
                ShareDocumentPresenter.onRefreshShareLinkSucceed(owner, (ShareData) consumes);
                return;
            case 2:
                ShareDocumentPresenter.onOpenShareSucceed(owner, (ShareData) consumes);
                return;
            case 3:
                ShareDocumentPresenter.onGetShareCommunityStatusSucceed(owner, (ShareCommunityStatusResponse) consumes);
                return;
            case 4:
                ShareDocumentPresenter.onSyncDoc2CommunitySucceed(owner, (DataEmpty) consumes);
                return;
            case 5:
                // Kind 5 is the only error path here; the other kinds handle success values.
                ShareDocumentPresenter.onGetShareCommunityStatusError(owner, (Throwable) consumes);
                return;
            // Any kind from 6 upward is treated as a close share result.
            default:
                ShareDocumentPresenter.onCloseShareSucceed(owner, (ShareData) consumes);

        }
    }
}

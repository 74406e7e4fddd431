/*
 * Single Consumer2 type that routes a callback to one of three static DocMetaSync handlers, chosen
 * by caseIndex, and passes along the owner it was built with.
 */
package app.docmeta3;

import functional.Consumer2;

/**
 * 按caseIndex把回调分发给DocMetaSync
 */
public final class MetaSyncConsumer implements Consumer2 {
    public final int caseIndex;
    public final DocMetaSync owner;

    public MetaSyncConsumer(DocMetaSync owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {

        // 0 delivers a MetaSyncResult, 1 reports a Throwable, and any other index hands the value
        // to checkNetworkAndLogin; a value of the wrong type fails the cast.
        switch (caseIndex) {
            case 0:
                DocMetaSync.deliverResult(owner, ((MetaSyncResult) obj));
                break;
            case 1:
                DocMetaSync.onSyncError(owner, ((Throwable) obj));
                break;
            default:
                DocMetaSync.checkNetworkAndLogin(owner, ((io.reactivex.disposables.b_2) obj));
                break;
        }

        return;
    }
}

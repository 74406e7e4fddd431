/*
 * Shared stateless Consumer2 that logs a sync failure at error level under the
 * DocMeta->DocMetaSync tag; callers use the single instance.
 */
package app.docmeta3;

import android.util.Log;

import functional.Consumer2;

public final class SyncFailureLogger implements Consumer2 {

    public static final SyncFailureLogger instance = new SyncFailureLogger();

    @Override
    public final void accept(Object obj) {
        // An argument that is not a Throwable fails this cast.
        Throwable throwable = (Throwable) obj;
        Log.e("DocMeta->DocMetaSync", "doSyncMeta failure", throwable);
    }


    private SyncFailureLogger() {
        super();
    }
}

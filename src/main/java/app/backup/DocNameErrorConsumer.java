/*
 * Singleton error callback for looking up a document's info during rename: it casts the received
 * object to Throwable and logs it at error level.
 */
package app.backup;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class DocNameErrorConsumer implements Consumer2 {
    public static final DocNameErrorConsumer INSTANCE = new DocNameErrorConsumer();

    private DocNameErrorConsumer() {
    }

    @Override
    public final void accept(Object error) {
        Throwable throwable = (Throwable) error;
        int level = LogUtil.level;
        Log.e("DocumentLocalBackupServiceImpl", "get doc name err", throwable);
    }
}

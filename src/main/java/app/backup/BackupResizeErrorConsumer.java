/*
 * Singleton error callback for a failed backup resize: it casts the received object to Throwable
 * and logs it at error level under the backup service tag.
 */
package app.backup;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class BackupResizeErrorConsumer implements Consumer2 {
    public static final BackupResizeErrorConsumer INSTANCE = new BackupResizeErrorConsumer();

    private BackupResizeErrorConsumer() {
    }

    @Override
    public final void accept(Object error) {
        Throwable throwable = (Throwable) error;
        int level = LogUtil.level;
        Log.e("DocumentLocalBackupServiceImpl", "resizeDocumentBackup err", throwable);
    }
}

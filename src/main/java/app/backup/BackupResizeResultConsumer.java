/*
 * Singleton success callback for a backup resize: it casts the received value to Boolean and logs
 * it at debug level, so a null value prints as null.
 */
package app.backup;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class BackupResizeResultConsumer implements Consumer2 {
    public static final BackupResizeResultConsumer INSTANCE = new BackupResizeResultConsumer();

    private BackupResizeResultConsumer() {
    }

    @Override
    public final void accept(Object value) {
        String message = "resizeDocumentBackup result=" + ((Boolean) value);
        int level = LogUtil.level;
        Log.d("DocumentLocalBackupServiceImpl", message);
    }
}

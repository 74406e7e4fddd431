/*
 * Singleton error callback for inserting a pending backup: it casts the received object to
 * Throwable and logs it at error level, with the service name as the message.
 */
package app.backup;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class BackupSaveErrorConsumer implements Consumer2 {
    public static final BackupSaveErrorConsumer INSTANCE = new BackupSaveErrorConsumer();

    private BackupSaveErrorConsumer() {
    }

    @Override
    public final void accept(Object error) {
        Throwable throwable = (Throwable) error;
        int level = LogUtil.level;
        Log.e("", "DocumentLocalBackupServiceImpl", throwable);
    }
}

/*
 * Lets the backup service's pending-save work be posted to a thread: mode 0 saves queued backups
 * at once, and any other mode flushes them.
 */
package app.backup;

public final class BackupTaskRunnable implements Runnable {
    public final int mode;
    public final NetworkContractServiceImpl backupService;

    public BackupTaskRunnable(NetworkContractServiceImpl backupService, int mode) {
        this.mode = mode;
        this.backupService = backupService;
    }

    @Override
    public final void run() {
        // saveTask uses mode 0, so the delayed save calls saveBackups directly. Other modes go
        // through flushBackups, which first cancels that delayed save.
        switch (mode) {
            case 0: {
                NetworkContractServiceImpl.saveBackupsNow(backupService);
                return;
            }
            default: {
                NetworkContractServiceImpl.flushBackups(backupService);
                return;
            }
        }
    }
}

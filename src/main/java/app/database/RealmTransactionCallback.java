package app.database;

import app.database2.DatabaseManager;
import io.realm.t_2;

/**
 * Runs one repository operation inside a Realm transaction: kind 0 reads, any other value loads.
 */
public final class RealmTransactionCallback implements DatabaseManager.DatabaseOperation {
    public final int kind;
    public final FileListRepository owner;

    public RealmTransactionCallback(FileListRepository owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object run2(t_2 realm) {
        // Any kind other than 0 runs the load path, so a new kind needs its own case.
        switch (kind) {
            case 0:
                return FileListRepository.readWithRealm(owner, realm);
            default:
                return FileListRepository.loadWithRealm(owner, realm);
        }
    }
}

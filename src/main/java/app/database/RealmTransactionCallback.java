package app.database;

import app.database2.DatabaseManager;
import io.realm.Realm;

/**
 * Runs one repository operation inside a Realm transaction: kind 0 loads the starred items, any other value the recent documents.
 */
public final class RealmTransactionCallback implements DatabaseManager.DatabaseOperation<Object> {
    public final int kind;
    public final FileListRepository owner;

    public RealmTransactionCallback(FileListRepository owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object run(Realm realm) {
        // Any kind other than 0 runs the load path, so a new kind needs its own case.
        switch (kind) {
            case 0:
                return owner.loadStaredItems(realm);
            default:
                return owner.loadRecentDocuments(realm);
        }
    }
}

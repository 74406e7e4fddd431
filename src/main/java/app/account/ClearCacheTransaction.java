/*
 * Singleton database operation that takes the results of realm.F0(TaskRecord.class).n() and passes
 * them, wrapped in a CallbackDispatcher, to realm.n0. It returns true whatever that call does.
 */
package app.account;

import app.bridge.CallbackDispatcher;
import app.database2.DatabaseManager;
import app.data.model.TaskRecord;

import io.realm.Realm;
import io.realm.g0_2;

public final class ClearCacheTransaction implements DatabaseManager.DatabaseOperation {
    public static final ClearCacheTransaction INSTANCE = new ClearCacheTransaction();

    @Override
    public final Object run(Realm realm) {
        g0_2 results = realm.F0(TaskRecord.class).n();
        realm.n0(new CallbackDispatcher(results));
        return true;
    }

    private ClearCacheTransaction() {}
}

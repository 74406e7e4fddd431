/*
 * Singleton database operation that hands realm.n0 a RealmMigrationRunner built with kind 1 and
 * the same realm, then returns Unit.
 */
package app.account;

import app.database2.DatabaseManager;

import io.realm.t_2;

import lang.Unit;

public final class RefreshTransaction implements DatabaseManager.DatabaseOperation {
    public static final RefreshTransaction INSTANCE = new RefreshTransaction();

    @Override
    public final Object run2(t_2 realm) {
        realm.n0(new RealmMigrationRunner(realm, 1));
        return Unit.INSTANCE;
    }

    private RefreshTransaction() {}
}

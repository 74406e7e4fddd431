/*
 * Singleton database operation that hands realm.n0 a RealmMigrationRunner built with kind 0 and
 * the same realm, then returns Unit.
 */
package app.account;

import app.database2.DatabaseManager;

import io.realm.t_2;

import lang.Unit;

public final class ResetTransaction implements DatabaseManager.DatabaseOperation {
    public static final ResetTransaction INSTANCE = new ResetTransaction();

    @Override
    public final Object run2(t_2 realm) {
        realm.n0(new RealmMigrationRunner(realm, 0));
        return Unit.INSTANCE;
    }

    private ResetTransaction() {}
}

/*
 * Singleton database operation that hands realm.n0 a RealmMigrationRunner built with kind 2 and
 * the same realm, then returns Unit.
 */
package app.account;

import app.database2.DatabaseManager;

import io.realm.t_2;

import lang.Unit;

public final class SaveTransaction implements DatabaseManager.DatabaseOperation {
    public static final SaveTransaction INSTANCE = new SaveTransaction();

    @Override
    public final Object run2(t_2 realm) {
        realm.n0(new RealmMigrationRunner(realm, 2));
        return Unit.INSTANCE;
    }

    private SaveTransaction() {}
}

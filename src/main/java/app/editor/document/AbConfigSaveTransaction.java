/*
 * Persists an AB config response to Realm. The class is both the database operation and the Realm
 * transaction: run hands this same object to executeTransaction, which then calls execute inside
 * the transaction.
 */
package app.editor.document;

import com.evtedor.app.database.filemeta.model.AbConfig;
import com.evtedor.app.facade.net.AbConfigResponse;

import app.database2.DatabaseManager;
import io.realm.Realm;

/**
 * Replaces the stored AB config with the data of the response inside a Realm transaction.
 */
public final class AbConfigSaveTransaction implements DatabaseManager.DatabaseOperation<Object>, Realm.Transaction {

    public final AbConfigResponse abConfigResponse;

    @Override
    public Object run(final Realm realm) {
        realm.executeTransaction(this);
        // The operation produces no value, so callers receive null.
        return null;
    }

    @Override
    public void execute(final Realm realm) {
        final AbConfigResponse abConfigResponse = this.abConfigResponse;
        // Deleting every stored AbConfig first means rows missing from the new response do not
        // survive, which insertOrUpdate alone would not ensure.
        realm.where(AbConfig.class).findAll().deleteAllFromRealm();
        realm.insertOrUpdate(abConfigResponse.getData());
    }

    public AbConfigSaveTransaction(final AbConfigResponse abConfigResponse, final int mode) {
        this.abConfigResponse = abConfigResponse;
    }
}

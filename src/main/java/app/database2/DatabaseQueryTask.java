/*
 * Runs one DatabaseOperation when its Single is subscribed, with type choosing the realm: 0 the
 * default realm, 1 the file detail realm, any other value the template realm; it then emits the
 * wrapped result.
 */
package app.database2;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.realm.Realm;

import org.json.JSONException;

public final class DatabaseQueryTask implements SingleOnSubscribe {
    public final int type;
    public final DatabaseManager.DatabaseOperation operation;

    public DatabaseQueryTask(DatabaseManager.DatabaseOperation databaseOperation, int i) {
        this.type = i;
        this.operation = databaseOperation;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) throws JSONException {
        switch (this.type) {
            case 0:
                DatabaseManager.DatabaseOperation databaseOperation = this.operation;
                // The default Realm is opened per call and closed in finally, so nothing stays
                // open when the operation throws; onSuccess runs only after a normal return.
                Realm realm = Realm.getDefaultInstance();
                Object result;
                try {
                    result = databaseOperation.run(realm);
                } finally {
                    realm.close();
                }
                singleEmitter.onSuccess(new DatabaseManager.DatabaseResult<>(result));
                return;
            case 1:
                DatabaseManager.runOnFileDetailRealm(this.operation, singleEmitter);
                return;
            default:
                DatabaseManager.runOnTemplateRealm(this.operation, singleEmitter);
                return;
        }
    }
}

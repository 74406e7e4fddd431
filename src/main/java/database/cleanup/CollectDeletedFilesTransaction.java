package database.cleanup;

import app.data.model.Document;
import app.database2.DatabaseManager;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists the ids of every Document whose "deleted" field equals 4; empty when none match.
 */
public final class CollectDeletedFilesTransaction implements DatabaseManager.DatabaseOperation {
    public static final CollectDeletedFilesTransaction INSTANCE = new CollectDeletedFilesTransaction();

    private CollectDeletedFilesTransaction() { }

    @Override
    public final Object run(Realm realm) {
        RealmQuery query = realm.where(Document.class);
        query.i("deleted", 4);
        RealmResults<Document> documents = query.n();
        ArrayList<String> result = new ArrayList<>();
        if (!documents.isEmpty()) {
            Iterator<Document> iterator = documents.iterator();
            while (iterator.hasNext()) {
                result.add(iterator.next().getId());
            }
            return result;
        }
        return new ArrayList();
    }
}

/*
 * Runs on a Realm instance to gather the ids of every Document whose deleted field equals 4, as
 * the first half of step 0 of the cleanup chain. It holds no state, so one shared INSTANCE serves
 * all calls.
 */
package database.cleanup;

import com.evtedor.app.database.filemeta.model.Document;
import com.evtedor.app.database.DataBaseManage;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;

public final class CollectDeletedFilesTransaction implements DataBaseManage.Callable<Object> {
    public static final CollectDeletedFilesTransaction INSTANCE = new CollectDeletedFilesTransaction();

    private CollectDeletedFilesTransaction() { }

    @Override
    public final Object call(Realm realm) {
        RealmQuery query = realm.where(Document.class);
        query.equalTo("deleted", 4);
        RealmResults<Document> documents = query.findAll();
        ArrayList<String> result = new ArrayList<>();
        // With no matches a fresh empty list is returned, which EmptyCheckFunction treats as
        // nothing to purge.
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

/*
 * Purges the collaborative edit rows of documents marked deleted, acting in two roles. As a
 * DataBaseManage.Callable, call opens a Realm transaction with a fresh instance and times it,
 * warning above 1.5 seconds and returning TRUE. As a Realm.Transaction, execute deletes every
 * CollaborativeEdit row whose fileId is in fileIds and logs whether anything was removed. The int
 * constructor argument is ignored.
 */
package database.cleanup;

import android.util.Log;

import com.evtedor.app.database.filedetail.model.CollaborativeEdit;
import com.evtedor.app.database.DataBaseManage;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

public final class DeleteFilesTransaction implements DataBaseManage.Callable<Object>, Realm.Transaction {
    public final List fileIds;

    @Override
    public Object call(Realm realm) {
        List<String> fileIds = this.fileIds;
        long start = System.currentTimeMillis();
        realm.executeTransaction(new DeleteFilesTransaction(fileIds, 1));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1500) {
            String warning = "deleteHasDeleteForeverFileDetail cost long time " + cost + " > 1.5s";
            Log.w("DataBaseSizeControlManage", warning);
        }
        return Boolean.TRUE;
    }

    @Override
    public void execute(Realm realm) {
        List<String> fileIds = this.fileIds;
        RealmQuery query = realm.where(CollaborativeEdit.class);
        query.and();
        String result = "deleteHasDeleteForeverFileDetail result="
                + query.in("fileId", fileIds.toArray(new String[0])).findAll().deleteAllFromRealm();
        Log.d("DataBaseSizeControlManage", result);
    }

    public DeleteFilesTransaction(List<String> fileIds, int ignored) {
        this.fileIds = fileIds;
    }
}

/*
 * Bridges the chain to DataBaseSizeManager in two roles. As a Callable in the final step, call
 * runs trimFileDetails, which then executes another instance as a Realm.Transaction whose execute
 * performs the actual deletion. The int argument is ignored.
 */
package database.cleanup;

import com.evtedor.app.database.DataBaseManage;

import io.realm.Realm;

import java.util.List;

public final class FileDetailTransaction implements DataBaseManage.Callable<Object>, Realm.Transaction {
    public final DataBaseSizeManager manager;
    public final List<String> fileIds;

    public FileDetailTransaction(DataBaseSizeManager manager, List<String> fileIds, int ignored) {
        this.manager = manager;
        this.fileIds = fileIds;
    }

    @Override
    public Object call(Realm realm) {
        return DataBaseSizeManager.trimFileDetails(this.manager, this.fileIds, realm);
    }

    @Override
    public void execute(Realm realm) {
        DataBaseSizeManager.deleteFileDetailsInTransaction(this.manager, this.fileIds, realm);
    }
}

/*
 * Contract for local document backups keyed by document id: listing, fetching one by version,
 * checking existence and bulk deletion return RxJava Single results, while remove, rename and
 * clear return nothing.
 */
package app.storage;

import io.reactivex.Single;
import app.document.backup.DocumentLocalBackupDetail;
import app.document.backup.DocumentLocalBackupModel;
import java.util.ArrayList;
import java.util.List;

/**
 * 文档本地备份存储接口
 */
public interface DocumentRepository {

    Single<List<DocumentLocalBackupModel>> listItems(String documentId);

    Single<DocumentLocalBackupDetail> fetchItem(String documentId, long version);

    Single<Boolean> exists(String documentId);

    void remove(String documentId);

    Single<Boolean> deleteAll(ArrayList<String> selectedList);

    void rename(String documentId, String newName);

    void clear();
}

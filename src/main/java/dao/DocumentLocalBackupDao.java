package dao;

import app.document.backup.DocumentLocalBackupDetail;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Room DAO of the local document backups (table documentLocalBackupModel).
 */
public interface DocumentLocalBackupDao {

    /**
     * The plain methods run at once on the calling thread; the Single ones run on subscription.
     */
    void deleteById(int id);

    void deleteByIds(List<Integer> ids);

    /**
     * Returns the row id Room reports for the inserted backup.
     */
    long insert(DocumentLocalBackupDetail item);

    /** Backups of one document without their definition, oldest first. */
    Single<List<DocumentLocalBackupDetail>> findByDocumentId(String documentId);

    /** Backups of every document without their definition. */
    Single<List<DocumentLocalBackupDetail>> findAllMinimalModel();

    /** The one backup of a document made at backupCreateTime, with its definition. */
    Single<DocumentLocalBackupDetail> findByBackupCreateTime(String documentId, long backupCreateTime);

    /** Deletes every backup of one document; emits the number of rows removed. */
    Single<Integer> deleteByDocId(String documentId);

    /** Deletes every backup of these documents; emits the number of rows removed. */
    Single<Integer> deleteByDocIds(ArrayList<String> documentIds);
}

package dao;

import app.document.backup.DocumentLocalBackupDetail;
import app.document.backup.DocumentLocalBackupModel;

import java.util.List;

import io.reactivex.Single;

/**
 * Room DAO of the local document backups (table documentLocalBackupModel).
 */
public interface DocumentLocalBackupDao {

    void deleteById(int id);

    void deleteByIds(List<Integer> ids);

    long insert(DocumentLocalBackupDetail item);

    /** Backups of one document without their definition, oldest first. */
    Single<List<DocumentLocalBackupModel>> findByDocumentId(String documentId);
}

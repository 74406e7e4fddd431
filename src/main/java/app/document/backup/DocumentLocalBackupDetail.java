/*
 * Room entity for the documentLocalBackupModel table, which DocumentLocalBackupModel also maps. It
 * has the same five columns as that class plus a definition column, so a row can be read with or
 * without that extra text. The copy constructor takes the five shared fields from a
 * DocumentLocalBackupModel and leaves definition to be filled in with setDefinition.
 */
package app.document.backup;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 文档备份数据详情(数据库+其他记录)
 *
 */
@Entity(tableName = "documentLocalBackupModel")
public class DocumentLocalBackupDetail {

    /**
     * Room assigns the key on insert when it is left at 0, because autoGenerate is set.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private int id;

    //文档ID
    @ColumnInfo(name = "documentId")
    private String documentId;

    @ColumnInfo(name = "backupCreateTime")
    private long backupCreateTime;

    @ColumnInfo(name = "documentName")
    private String documentName;

    @ColumnInfo(name = "lastUpdateTime")
    private long lastUpdateTime;

    @ColumnInfo(name = "definition")
    private String definition;

    public DocumentLocalBackupDetail() {
    }

    @Ignore
    public DocumentLocalBackupDetail(DocumentLocalBackupModel model) {
        id = model.getId();
        documentId = model.getDocumentId();
        backupCreateTime = model.getBackupCreateTime();
        documentName = model.getDocumentName();
        lastUpdateTime = model.getLastUpdateTime();
    }

    public long getBackupCreateTime() {
        return backupCreateTime;
    }

    public String getDefinition() {
        return definition;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public int getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setBackupCreateTime(long backupCreateTime) {
        this.backupCreateTime = backupCreateTime;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}

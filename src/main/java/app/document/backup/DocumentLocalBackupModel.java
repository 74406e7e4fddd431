/*
 * Room entity for the documentLocalBackupModel table that holds only the five columns it shares
 * with DocumentLocalBackupDetail: key, document id, backup time, document name and last update
 * time. It is a plain getter and setter bean, and DocumentLocalBackupDetail can be built from it
 * and then given its definition text.
 */
package app.document.backup;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 文档备份数据(仅数据库记录)
 *
 */
@Entity(tableName = "documentLocalBackupModel")
public class DocumentLocalBackupModel {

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

    /**
     * All five fields, this one included, are copied unchanged by the DocumentLocalBackupDetail
     * copy constructor.
     */
    @ColumnInfo(name = "lastUpdateTime")
    private long lastUpdateTime;

    public long getBackupCreateTime() {
        return backupCreateTime;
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

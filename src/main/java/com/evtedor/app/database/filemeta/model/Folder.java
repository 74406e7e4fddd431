/*
 * Stores one folder's metadata as a Realm object keyed by its id string: a folderId, name, owner,
 * timestamps, deletion, star and encryption markers, a change flag, a background image id and url,
 * a group id, a relation string and a folder type. String constants mirror field names for
 * queries, plus one id value. The constructor seeds the boxed markers with zero or false and takes
 * the type default from MetaFieldDefine. id, folderId and name must be set before saving because
 * Realm rejects null for them.
 */
package com.evtedor.app.database.filemeta.model;

import com.evtedor.app.contract.docmeta.MetaFieldDefine;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class Folder extends RealmObject {

    /**
     * Each constant except ROOT_FOLDER_ID equals the name of a field and suits Realm query field
     * arguments; renaming a field without its constant breaks those lookups.
     */
    public static final String NAME            = "name";
    public static final String ID              = "id";
    public static final String FOLDER_ID       = "folderId";
    public static final String CREATE_TIME     = "createTime";
    public static final String UPDATE_TIME     = "updateTime";
    public static final String DELETED         = "deleted";
    public static final String STARED          = "stared";
    public static final String STAR_INDEX      = "starIndex";
    /**
     * Unlike its neighbours this names no field; it is the string value "0", meant for comparison
     * with folder id values.
     */
    public static final String ROOT_FOLDER_ID  = "0";
    public static final String RELATION        = "relation";
    public static final String FOLDER_TYPE     = "folderType";

    @PrimaryKey
    @Required
    private String id;
    @Required
    private String folderId;
    @Required
    private String name;
    private long   userId;
    private long   createTime;
    private long   updateTime;
    private long   deleted;
    private Long   deleteTime;
    /**
     * 文件夹类型
     */
    @MetaFieldDefine.FolderType
    private int folderType;

    /**
     * Boxed and not Required, so Realm allows null here; the constructor starts both at 0.
     */
    private Long stared;
    private Long encrypted;
    /**
     * 文件夹变化标记
     */
    private Boolean metaChanged;
    /**
     * 星标索引
     */
    private long starIndex;
    /**
     * 文件夹对应的背景图Id
     */
    private long bgImgId;
    /**
     * 群组id
     */
    private long groupId;
    /**
     * 背景图url
     */
    private String bgImgUrl;
    /**
     * Has no default and stays null until setRelation is called.
     */
    private String relation;

    public Folder() {
        this.deleteTime = 0L;
        this.stared = 0L;
        this.encrypted = 0L;
        this.metaChanged = false;
        // The default is read through the Kotlin companion accessor of the FolderType annotation
        // class; bgImgId, groupId, starIndex and the times are left at Java's zero.
        this.folderType = MetaFieldDefine.FolderType.Companion.getDEFAULT();
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(final String folderId) {
        this.folderId = folderId;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(final long userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(final long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(final long updateTime) {
        this.updateTime = updateTime;
    }

    public long getDeleted() {
        return deleted;
    }

    public void setDeleted(final long deleted) {
        this.deleted = deleted;
    }

    public Long getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(final Long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public Long getStared() {
        return stared;
    }

    public void setStared(final Long stared) {
        this.stared = stared;
    }

    public Long getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(final Long encrypted) {
        this.encrypted = encrypted;
    }

    public Boolean getMetaChanged() {
        return metaChanged;
    }

    public void setMetaChanged(final Boolean metaChanged) {
        this.metaChanged = metaChanged;
    }

    public long getStarIndex() {
        return starIndex;
    }

    public void setStarIndex(final long starIndex) {
        this.starIndex = starIndex;
    }

    public long getBgImgId() {
        return bgImgId;
    }

    public void setBgImgId(final long bgImgId) {
        this.bgImgId = bgImgId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(final long groupId) {
        this.groupId = groupId;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(final String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(final int folderType) {
        this.folderType = folderType;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(final String relation) {
        this.relation = relation;
    }

    /**
     * Prints all seventeen fields with strings quoted, so a null bgImgUrl shows as
     * bgImgUrl='null'; a new field has to be added here by hand.
     */
    @Override
    public String toString() {
        return "Folder{" +
                "id='" + id + '\'' +
                ", folderId='" + folderId + '\'' +
                ", name='" + name + '\'' +
                ", userId=" + userId +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", deleted=" + deleted +
                ", deleteTime=" + deleteTime +
                ", stared=" + stared +
                ", encrypted=" + encrypted +
                ", metaChanged=" + metaChanged +
                ", starIndex=" + starIndex +
                ", bgImgId=" + bgImgId +
                ", groupId=" + groupId +
                ", bgImgUrl='" + bgImgUrl + '\'' +
                ", folderType=" + folderType +
                ", relation='" + relation + '\'' +
                '}';
    }
}

/*
 * Stores one document's metadata as a Realm object keyed by its id string: folder id, name, owner,
 * timestamps, deletion, star, share, encryption and type markers, and two flags marking changed
 * metadata or data. The public string constants mirror field names for building Realm queries. The
 * constructor gives the boxed markers a zero or false start. The Required strings id, folderId and
 * name must be set before saving, since Realm rejects null for them.
 */
package com.evtedor.app.database.filemeta.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class Document extends RealmObject {

    /**
     * Each constant's value is the exact name of the field it matches, so a field rename needs the
     * constant changed too; not every field has one, for example shareId and encrypted.
     */
    public static final String ID                = "id";
    public static final String FOLDER_ID         = "folderId";
    public static final String USER_ID           = "userId";
    public static final String SHOW_TIME         = "showTime";
    public static final String NAME              = "name";
    public static final String CREATE_TIME       = "createTime";
    public static final String UPDATE_TIME       = "updateTime";
    public static final String DELETED           = "deleted";
    public static final String DELETE_TIME       = "deleteTime";
    public static final String STARED            = "stared";
    public static final String TYPE              = "type";
    public static final String META_CHANGED      = "metaChanged";
    public static final String DATA_CHANGED      = "dataChanged";
    public static final String STAR_INDEX        = "starIndex";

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
    private long   showTime;
    private long   deleted;
    /**
     * Boxed Long fields without Required may hold null in Realm, unlike the primitive long columns
     * above; the constructor sets deleteTime, switched, stared and encrypted to 0 so new objects
     * start non-null.
     */
    private Long   deleteTime;
    private String shareId;
    private String shareRememberId;
    private String sharePassword;
    private Long   switched;

    /**
     * 是否星标
     */
    private Long stared;

    /**
     * 是否加密
     */
    private Long encrypted;

    /**
     * meta是否有变化
     */
    private Boolean metaChanged;
    /**
     * 数据是否有变化
     */
    private Boolean dataChanged;

    /**
     * 星标索引
     */
    private long starIndex;

    /**
     * 锁键盘的开关
     */
    private boolean lockKeyboardSwitch;
    /**
     * 文档类型
     */
    private Integer type;

    /**
     * Gives fresh instances zero for deleteTime, switched, stared, encrypted and showTime and
     * false for both change flags; userId, the other times, deleted and starIndex get zero from
     * Java defaults, while type and the share strings stay null.
     */
    public Document() {
        this.deleteTime = 0L;
        this.switched = 0L;
        this.stared = 0L;
        this.encrypted = 0L;
        this.metaChanged = false;
        this.dataChanged = false;
        this.showTime = 0;
    }

    /**
     * Returns null until setType is called, since the constructor leaves type unset; the setter
     * takes an int, so it can never put null back.
     */
    public Integer getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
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

    public String getShareId() {
        return shareId;
    }

    public void setShareId(final String shareId) {
        this.shareId = shareId;
    }

    public String getShareRememberId() {
        return shareRememberId;
    }

    public void setShareRememberId(final String shareRememberId) {
        this.shareRememberId = shareRememberId;
    }

    public String getSharePassword() {
        return sharePassword;
    }

    public void setSharePassword(final String sharePassword) {
        this.sharePassword = sharePassword;
    }

    public Long getSwitched() {
        return switched;
    }

    public void setSwitched(final Long switched) {
        this.switched = switched;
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

    public Boolean getDataChanged() {
        return dataChanged;
    }

    /**
     * Takes a primitive, so through this setter the flag can only become true or false, although
     * the field and its getter are boxed.
     */
    public void setDataChanged(final boolean dataChanged) {
        this.dataChanged = dataChanged;
    }

    public long getStarIndex() {
        return starIndex;
    }

    public void setStarIndex(final long starIndex) {
        this.starIndex = starIndex;
    }

    /**
     * Primitive boolean, so it reads false on a new object without needing a constructor default.
     */
    public boolean getLockKeyboardSwitch() {
        return lockKeyboardSwitch;
    }

    public void setLockKeyboardSwitch(final boolean lockKeyboardSwitch) {
        this.lockKeyboardSwitch = lockKeyboardSwitch;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(final long showTime) {
        this.showTime = showTime;
    }

    /**
     * Builds a one-line dump of all twenty fields, quoting string values, so a null name prints as
     * name='null'; a new field appears here only if added by hand.
     */
    @Override
    public String toString() {
        return "Document{" +
                "id='" + id + '\'' +
                ", folderId='" + folderId + '\'' +
                ", name='" + name + '\'' +
                ", userId=" + userId +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", deleted=" + deleted +
                ", deleteTime=" + deleteTime +
                ", shareId='" + shareId + '\'' +
                ", shareRememberId='" + shareRememberId + '\'' +
                ", sharePassword='" + sharePassword + '\'' +
                ", switched=" + switched +
                ", stared=" + stared +
                ", encrypted=" + encrypted +
                ", metaChanged=" + metaChanged +
                ", dataChanged=" + dataChanged +
                ", starIndex=" + starIndex +
                ", lockKeyboardSwitch=" + lockKeyboardSwitch +
                ", type=" + type +
                ", showTime=" + showTime +
                '}';
    }
}

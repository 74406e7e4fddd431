/*
 * Realm model of one template row in template.realm, keyed by templateId. The author is stored
 * flat as userId, userName and userPhoto rather than as a nested object. Values go through the
 * getters and setters, which Realm overrides on managed objects; reading the fields directly on a
 * managed object skips the stored data.
 */
package com.evtedor.app.database.template.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * One template of the lists kept in template.realm: recent, personal, and local changes still to upload.
 */
public class TemplateItem extends RealmObject {

    /**
     * The primary key is unique and non-null, so there is one row per templateId. Realm's
     * insert-or-update calls replace the row with the same id instead of adding a second one.
     */
    @PrimaryKey
    @Required
    private String templateId;
    /**
     * Realm rejects null in this column, so an item needs a name before it is written.
     */
    @Required
    private String name;
    private String remark;
    private String defaultImage;
    private String darkImage;
    private String tag;
    /**
     * The long columns hold 0 when never set, and Realm stores them as non-null integers.
     */
    private long publish;
    private long userId;
    private String userName;
    private String userPhoto;
    private long source;
    private long useCount;
    private long viewCount;
    private long createTime;
    private long updateTime;
    private long deleted;
    private long useTime;
    /**
     * Boolean rather than boolean, so the column is nullable and an item never given a value holds
     * null.
     */
    private Boolean dataChanged;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public String getDarkImage() {
        return darkImage;
    }

    public void setDarkImage(String darkImage) {
        this.darkImage = darkImage;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getPublish() {
        return publish;
    }

    public void setPublish(long publish) {
        this.publish = publish;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public long getSource() {
        return source;
    }

    public void setSource(long source) {
        this.source = source;
    }

    public long getUseCount() {
        return useCount;
    }

    public void setUseCount(long useCount) {
        this.useCount = useCount;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getDeleted() {
        return deleted;
    }

    public void setDeleted(long deleted) {
        this.deleted = deleted;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    /**
     * Returns the boxed value. Assigning it to a boolean, or testing it in an if, throws
     * NullPointerException when the column holds null.
     */
    public Boolean isDataChanged() {
        return dataChanged;
    }

    public void setDataChanged(Boolean dataChanged) {
        this.dataChanged = dataChanged;
    }
}

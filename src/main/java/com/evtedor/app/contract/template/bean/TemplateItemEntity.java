package com.evtedor.app.contract.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * One template item, passed between screens as a Parcelable.
 */
public class TemplateItemEntity implements Parcelable {

    /**
     * Numeric id, separate from the uuid.
     */
    private long templateId;
    /** 模板标题 */
    private String title;
    /** 模板描述 */
    private String description;
    /** 模板UUID */
    private String uuid = "";
    /** 模板封面 */
    private String cover = "";
    /** 模板是否可用 */
    private boolean enabled;
    /** 模板创建时间 */
    private long createTime;
    /** 模板更新时间 */
    private long updateTime;
    /**
     * 模板上次被使用的时间
     */
    private long useTime;
    /**
     * 当前排序依据时间
     */
    private long sortTime;
    /**
     * 模板创建人信息
     */
    private User owner;

    /**
     * Image urls; they may be null until set.
     */
    private String previewUrl;
    private String thumbnailUrl;
    /**
     * 备注：模板预览图地址
     */
    private String remark;

    /**
     * Included in equals and parceling.
     */
    private long version;

    /**
     * The only public constructor; every other field keeps its default.
     */
    public TemplateItemEntity(String uuid) {
        this.uuid = uuid;
    }

    public void setUseTime(final long useTime) {
        this.useTime = useTime;
    }

    public void setOwner(final User owner) {
        this.owner = owner;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setSortTime(final long sortTime) {
        this.sortTime = sortTime;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * useTime and sortTime are left out, so two items that differ only in those still compare
     * equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class check, so a subclass instance is never equal.
        if (o == null || TemplateItemEntity.class != o.getClass()) {
            return false;
        }
        final TemplateItemEntity that = (TemplateItemEntity) o;
        return templateId == that.templateId &&
                enabled == that.enabled &&
                createTime == that.createTime &&
                updateTime == that.updateTime &&
                version == that.version &&
                Objects.equals(title, that.title) &&
                Objects.equals(description, that.description) &&
                Objects.equals(uuid, that.uuid) &&
                Objects.equals(cover, that.cover) &&
                Objects.equals(owner, that.owner) &&
                Objects.equals(previewUrl, that.previewUrl) &&
                Objects.equals(thumbnailUrl, that.thumbnailUrl) &&
                Objects.equals(remark, that.remark);
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Uses the same fields as equals, so equal items give equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(templateId, title, description, uuid, cover, enabled, createTime,
                updateTime, owner, previewUrl, thumbnailUrl, remark, version);
    }

    public long getUseTime() {
        return useTime;
    }

    public String getTitle() {
        return title;
    }

    public long getSortTime() {
        return sortTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setThumbnailUrl(final String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setPreviewUrl(final String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setTemplateId(final long templateId) {
        this.templateId = templateId;
    }

    public void setCreateTime(final long createTime) {
        this.createTime = createTime;
    }

    public void setVersion(final long version) {
        this.version = version;
    }

    public void setCover(final String cover) {
        this.cover = cover;
    }

    public void setUpdateTime(final long updateTime) {
        this.updateTime = updateTime;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.templateId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.uuid);
        dest.writeString(this.cover);
        // Stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.useTime);
        dest.writeLong(this.sortTime);
        // owner may be null; writeParcelable writes the null marker.
        dest.writeParcelable(this.owner, flags);
        dest.writeString(this.previewUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.remark);
        dest.writeLong(this.version);
    }

    /**
     * Reads the fields in write order; any change in order corrupts every field after it.
     */
    protected TemplateItemEntity(final Parcel in) {
        this.templateId = in.readLong();
        this.title = in.readString();
        this.description = in.readString();
        this.uuid = in.readString();
        this.cover = in.readString();
        // Any byte other than 0 reads as true.
        this.enabled = in.readByte() != 0;
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.useTime = in.readLong();
        this.sortTime = in.readLong();
        // Uses User's class loader so the nested type can be found.
        this.owner = in.readParcelable(User.class.getClassLoader());
        this.previewUrl = in.readString();
        this.thumbnailUrl = in.readString();
        this.remark = in.readString();
        this.version = in.readLong();
    }

    public static final Parcelable.Creator<TemplateItemEntity> CREATOR = new Parcelable.Creator<TemplateItemEntity>() {
        @Override
        public TemplateItemEntity createFromParcel(final Parcel source) {
            return new TemplateItemEntity(source);
        }

        @Override
        public TemplateItemEntity[] newArray(final int size) {
            return new TemplateItemEntity[size];
        }
    };

    /**
     * Owner details: name, photo and id.
     */
    @Keep
    public static class User implements Parcelable {

        private String userName;
        private String userPhoto;
        private long userId;

        /**
         * Values are stored as given, without checks.
         */
        public User(final String userName, final String userPhoto, final long userId) {
            this.userName = userName;
            this.userPhoto = userPhoto;
            this.userId = userId;
        }

        public String getName() {
            return userName;
        }

        public String getPhoto() {
            return userPhoto;
        }

        public long getUserId() {
            return userId;
        }

        public void setName(final String userName) {
            this.userName = userName;
        }

        public void setPhoto(final String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public void setUserId(final long userId) {
            this.userId = userId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is name, photo, id, matching the Parcel constructor.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(this.userName);
            dest.writeString(this.userPhoto);
            dest.writeLong(this.userId);
        }

        /**
         * Reads name, photo and id in write order.
         */
        protected User(final Parcel in) {
            this.userName = in.readString();
            this.userPhoto = in.readString();
            this.userId = in.readLong();
        }

        public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
            @Override
            public User createFromParcel(final Parcel source) {
                return new User(source);
            }

            @Override
            public User[] newArray(final int size) {
                return new User[size];
            }
        };
    }

}

/*
 * Parcelable template record: identity and category strings, name and remark, a changed flag,
 * several numeric values, an optional creator User, and image and tag strings. The public
 * constructor sets only name, and there is no setName; the other fields change through setters,
 * though id, remark, publish and user have no getters. equals and hashCode use the same thirteen
 * fields and leave out the two counts, while the Parcel form carries all fifteen fields in one
 * fixed order.
 */
package com.evtedor.app.contract.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Objects;

public class TemplateItemEntity implements Parcelable {

    /**
     * Numeric id, separate from the name.
     */
    private long id;
    /** 模板标题 */
    private String uuid;
    /** 模板描述 */
    private String templateCategoryId;
    /** 模板UUID */
    private String name = "";
    /** 模板封面 */
    private String remark = "";
    /** 模板是否可用 */
    private boolean dataChanged;
    /** 模板创建时间 */
    private long priority;
    /** 模板更新时间 */
    private long source;
    /**
     * 模板上次被使用的时间
     */
    private long useCount;
    /**
     * 当前排序依据时间
     */
    private long viewCount;
    /**
     * 模板创建人信息
     */
    private User user;

    /**
     * Both image strings start null and take part in equals, hashCode and the Parcel form.
     */
    private String defaultImage;
    private String darkImage;
    /**
     * 备注：模板预览图地址
     */
    private String tag;

    /**
     * Has a setter but no getter; it is compared in equals and written last to the Parcel.
     */
    private long publish;

    /**
     * Replaces the empty default of name, with null if null is passed; remark keeps its empty
     * default. Only this constructor and the Parcel constructor assign name.
     */
    public TemplateItemEntity(String name) {
        this.name = name;
    }

    /**
     * Changing useCount or viewCount leaves equals and hashCode unchanged, so an item can be
     * updated while it sits in a HashSet or serves as a map key; setters for the other fields
     * change its hash.
     */
    public void setUseCount(final long useCount) {
        this.useCount = useCount;
    }

    public void setUser(final User user) {
        this.user = user;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public void setViewCount(final long viewCount) {
        this.viewCount = viewCount;
    }

    public String getDarkImage() {
        return darkImage;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public String getName() {
        return name;
    }

    public long getPriority() {
        return priority;
    }

    /**
     * useCount and viewCount are left out, so two items that differ only in those still compare
     * equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals a TemplateItemEntity.
        if (o == null || TemplateItemEntity.class != o.getClass()) {
            return false;
        }
        final TemplateItemEntity that = (TemplateItemEntity) o;
        // Primitives are compared with ==, then reference fields with Objects.equals, which counts
        // two nulls as equal. User does not override equals, so items match on user only when they
        // hold the same User object or both have none; a User rebuilt from a Parcel is a new
        // object.
        return id == that.id &&
                dataChanged == that.dataChanged &&
                priority == that.priority &&
                source == that.source &&
                publish == that.publish &&
                Objects.equals(uuid, that.uuid) &&
                Objects.equals(templateCategoryId, that.templateCategoryId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(remark, that.remark) &&
                Objects.equals(user, that.user) &&
                Objects.equals(defaultImage, that.defaultImage) &&
                Objects.equals(darkImage, that.darkImage) &&
                Objects.equals(tag, that.tag);
    }

    public long getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public String getTemplateCategoryId() {
        return templateCategoryId;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the thirteen fields equals compares, so equal items get equal hashes;
        // user adds its identity hash.
        return Objects.hash(id, uuid, templateCategoryId, name, remark, dataChanged, priority,
                source, user, defaultImage, darkImage, tag, publish);
    }

    public long getUseCount() {
        return useCount;
    }

    public String getUuid() {
        return uuid;
    }

    public long getViewCount() {
        return viewCount;
    }

    public boolean isDataChanged() {
        return dataChanged;
    }

    public void setDarkImage(final String darkImage) {
        this.darkImage = darkImage;
    }

    public void setDataChanged(final boolean dataChanged) {
        this.dataChanged = dataChanged;
    }

    public void setDefaultImage(final String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setPriority(final long priority) {
        this.priority = priority;
    }

    public void setPublish(final long publish) {
        this.publish = publish;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setSource(final long source) {
        this.source = source;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    public void setTemplateCategoryId(final String templateCategoryId) {
        this.templateCategoryId = templateCategoryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Write order must match the Parcel constructor's reads field by field; swapping priority
        // and source, both longs, would quietly exchange their values.
        dest.writeLong(this.id);
        dest.writeString(this.uuid);
        dest.writeString(this.templateCategoryId);
        dest.writeString(this.name);
        dest.writeString(this.remark);
        // The boolean goes out as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.dataChanged ? (byte) 1 : (byte) 0);
        dest.writeLong(this.priority);
        dest.writeLong(this.source);
        dest.writeLong(this.useCount);
        dest.writeLong(this.viewCount);
        // user may be null; writeParcelable writes the null marker.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.defaultImage);
        dest.writeString(this.darkImage);
        dest.writeString(this.tag);
        dest.writeLong(this.publish);
    }

    /**
     * Protected, so outside code rebuilds items through CREATOR.
     */
    protected TemplateItemEntity(final Parcel in) {
        this.id = in.readLong();
        this.uuid = in.readString();
        this.templateCategoryId = in.readString();
        this.name = in.readString();
        this.remark = in.readString();
        this.dataChanged = in.readByte() != 0;
        this.priority = in.readLong();
        this.source = in.readLong();
        this.useCount = in.readLong();
        this.viewCount = in.readLong();
        // User's class loader lets the Parcel find User.CREATOR; a null marker yields a null user.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.defaultImage = in.readString();
        this.darkImage = in.readString();
        this.tag = in.readString();
        this.publish = in.readLong();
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
     * Creator record with a name, a photo string and a numeric id; getName and getPhoto read
     * userName and userPhoto.
     */
    @Keep
    public static class User implements Parcelable {

        private String userName;
        private String userPhoto;
        private long userId;

        /**
         * No empty constructor exists, so a User needs all three values here or comes from a
         * Parcel.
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

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Writes name, photo, then id; the protected constructor reads them back in this same
            // order.
            dest.writeString(this.userName);
            dest.writeString(this.userPhoto);
            dest.writeLong(this.userId);
        }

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

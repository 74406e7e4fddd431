/*
 * Template data moved between the server reply and the local template store, and between
 * components as a Parcelable. writeToParcel writes the nineteen scalar fields, then the author,
 * then dataChanged. The Parcel constructor reads them back in that same order. Parcel values carry
 * no names, so a field added, removed or moved in one list must match in the other, or every later
 * read is shifted. Author details sit in the nested User, which is itself Parcelable and is
 * written inside the template.
 */
package com.evtedor.app.contract.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 模板（服务端返回与本地模板库之间传递）
 */
@Keep
public class Template implements Parcelable {

    private long id;
    private String uuid;
    private String name;
    private String remark;
    private String defaultImage;
    private String darkImage;
    private String tag;
    private long publish;
    private long source;
    private long useCount;
    private long viewCount;
    private long priority;
    private String templateCategoryId;
    private String mainDefinition;
    private String viewDefinition;
    private long createTime;
    private long updateTime;
    private long useTime;
    private long deleted;
    /**
     * May be null: writeParcelable writes a null marker and readParcelable then returns null, so a
     * template with no author survives the round trip.
     */
    private User user;
    /**
     * The only boolean field. It goes through the Parcel as a byte, 1 for true, and reads back as
     * true for any non-zero byte.
     */
    private boolean dataChanged;

    /**
     * Leaves every long at 0, every String and user null and dataChanged false; the setters fill
     * them in afterwards.
     */
    public Template() {
    }

    /**
     * Read order mirrors writeToParcel field for field: longs with readLong, Strings with
     * readString, the author, then the flag byte.
     */
    protected Template(Parcel in) {
        id = in.readLong();
        uuid = in.readString();
        name = in.readString();
        remark = in.readString();
        defaultImage = in.readString();
        darkImage = in.readString();
        tag = in.readString();
        publish = in.readLong();
        source = in.readLong();
        useCount = in.readLong();
        viewCount = in.readLong();
        priority = in.readLong();
        templateCategoryId = in.readString();
        mainDefinition = in.readString();
        viewDefinition = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        useTime = in.readLong();
        deleted = in.readLong();
        // User's class loader is passed so the Parcel can find User's CREATOR when it rebuilds the
        // author.
        user = in.readParcelable(User.class.getClassLoader());
        dataChanged = in.readByte() != 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public long getPriority() {
        return priority;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public String getTemplateCategoryId() {
        return templateCategoryId;
    }

    public void setTemplateCategoryId(String templateCategoryId) {
        this.templateCategoryId = templateCategoryId;
    }

    public String getMainDefinition() {
        return mainDefinition;
    }

    public void setMainDefinition(String mainDefinition) {
        this.mainDefinition = mainDefinition;
    }

    public String getViewDefinition() {
        return viewDefinition;
    }

    public void setViewDefinition(String viewDefinition) {
        this.viewDefinition = viewDefinition;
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

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public long getDeleted() {
        return deleted;
    }

    public void setDeleted(long deleted) {
        this.deleted = deleted;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isDataChanged() {
        return dataChanged;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeString(defaultImage);
        dest.writeString(darkImage);
        dest.writeString(tag);
        dest.writeLong(publish);
        dest.writeLong(source);
        dest.writeLong(useCount);
        dest.writeLong(viewCount);
        dest.writeLong(priority);
        dest.writeString(templateCategoryId);
        dest.writeString(mainDefinition);
        dest.writeString(viewDefinition);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeLong(useTime);
        dest.writeLong(deleted);
        // flags is passed on, so the author is written under the same parcelable-write flags as
        // the template.
        dest.writeParcelable(user, flags);
        dest.writeByte((byte) (dataChanged ? 1 : 0));
    }

    /**
     * Android looks up this field by name to rebuild a Template from a Parcel; newArray sizes
     * arrays for typed array reads.
     */
    public static final Creator<Template> CREATOR = new Creator<Template>() {
        @Override
        public Template createFromParcel(Parcel in) {
            return new Template(in);
        }

        @Override
        public Template[] newArray(int size) {
            return new Template[size];
        }
    };

    /**
     * 模板作者
     */
    @Keep
    public static class User implements Parcelable {

        /**
         * User has no no-argument constructor and no setters, so its three values are fixed when
         * it is constructed or read from a Parcel.
         */
        private String userName;
        private String userPhoto;
        private long userId;

        public User(String userName, String userPhoto, long userId) {
            this.userName = userName;
            this.userPhoto = userPhoto;
            this.userId = userId;
        }

        /**
         * Reads userName, userPhoto and userId in the order that User's writeToParcel writes them.
         */
        protected User(Parcel in) {
            userName = in.readString();
            userPhoto = in.readString();
            userId = in.readLong();
        }

        /**
         * getName and getPhoto return userName and userPhoto; the getter names drop the "user"
         * prefix.
         */
        public String getName() {
            return userName;
        }

        public String getPhoto() {
            return userPhoto;
        }

        public long getUserId() {
            return userId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userName);
            dest.writeString(userPhoto);
            dest.writeLong(userId);
        }

        /**
         * Rebuilds a User for the readParcelable call in the Template Parcel constructor.
         */
        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }
}

/*
 * Data holder for a template preview, with plain getters and setters. It holds a name, a remark, a
 * numeric source, a use count, the author as a nested User, and two definition strings, on top of
 * whatever ResponseBaseData adds. @Keep stops code shrinking from renaming or removing the class
 * and its members. This matters because code that maps by field name, such as JSON parsing through
 * reflection, needs those names intact.
 */
package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class TemplatePreviewResponse extends ResponseBaseData {

    private long source;

    private String name;

    private String remark;

    private User user;

    /**
     * A long that stays 0 until it is set.
     */
    private long useCount;

    private String mainDefinition;

    private String viewDefinition;

    public String getMainDefinition() {
        return mainDefinition;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public long getSource() {
        return source;
    }

    public long getUseCount() {
        return useCount;
    }

    public User getUser() {
        return user;
    }

    public String getViewDefinition() {
        return viewDefinition;
    }

    public void setMainDefinition(String mainDefinition) {
        this.mainDefinition = mainDefinition;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSource(long source) {
        this.source = source;
    }

    public void setUseCount(long useCount) {
        this.useCount = useCount;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setViewDefinition(String viewDefinition) {
        this.viewDefinition = viewDefinition;
    }

    /**
     * The accessors are named getName and getPhoto, but the fields are userName and userPhoto.
     * Anything that maps by field name, rather than by accessor, sees the longer names.
     */
    @Keep
    public static class User {

        private long userId;

        private String userName;

        private String userPhoto;

        public String getName() {
            return userName;
        }

        public String getPhoto() {
            return userPhoto;
        }

        public long getUserId() {
            return userId;
        }

        public void setName(String name) {
            this.userName = name;
        }

        public void setPhoto(String photo) {
            this.userPhoto = photo;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}

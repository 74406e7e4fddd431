/*
 * Realm model for one template's definition texts, author name and avatar, keyed by templateId. As
 * a RealmObject, its values are read and written through these getters and setters, which Realm
 * overrides on managed objects. Realm creates instances through the implicit no-argument
 * constructor.
 */
package com.evtedor.app.database.template.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * The definition body of a template, kept in template.realm.
 */
public class TemplateDefinition extends RealmObject {

    @PrimaryKey
    @Required
    private String templateId;
    private String mainDefinition;
    private String previewDefinition;
    private String userName;
    private String userAvatarURL;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getMainDefinition() {
        return mainDefinition;
    }

    public void setMainDefinition(String mainDefinition) {
        this.mainDefinition = mainDefinition;
    }

    public String getPreviewDefinition() {
        return previewDefinition;
    }

    public void setPreviewDefinition(String previewDefinition) {
        this.previewDefinition = previewDefinition;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatarURL() {
        return userAvatarURL;
    }

    public void setUserAvatarURL(String userAvatarURL) {
        this.userAvatarURL = userAvatarURL;
    }
}

/*
 * Mutable response bean that adds eight string fields to the shared base response. Each field has
 * a getter and setter pair and is null until set. @Keep stops code shrinking from removing or
 * renaming these members, which matters if a serializer fills them by name.
 */
package com.evtedor.common_app_lib.serviceimpl.update.entity;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class CheckPromotionResponse extends ResponseBaseData {

    private String infoButton;
    private String infoDetailUrl;
    private String infoMessage;
    private String infoTitle;
    /**
     * The value is stored as given. Nothing in this class checks its format or compares it against
     * a downloaded file.
     */
    private String md5;
    /**
     * The version is held as plain text, and this class does not parse or compare it.
     */
    private String newVersion;
    private String updateLink;
    private String versionDesc;

    public String getInfoButton() {
        return infoButton;
    }

    public String getInfoDetailUrl() {
        return infoDetailUrl;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getMd5() {
        return md5;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getUpdateLink() {
        return updateLink;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setInfoButton(String infoButton) {
        this.infoButton = infoButton;
    }

    public void setInfoDetailUrl(String infoDetailUrl) {
        this.infoDetailUrl = infoDetailUrl;
    }

    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setUpdateLink(String updateLink) {
        this.updateLink = updateLink;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }
}

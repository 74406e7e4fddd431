/*
 * Adds a document list entry's counts, sharing fields and state flags to the shared list item
 * base, with bean-style accessors. equals and hashCode first defer to the base class and then
 * cover this class's own fields, so two beans match only when the base finds them equal and every
 * compared field agrees. Keep stops code shrinking from removing or renaming the class.
 */
package com.evtedor.app.list.beans;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.evtedor.app.contract.list.bean.BaseListItemBean;

import hash.HashUtils;

import java.util.Objects;

@Keep
public class DocumentBean extends BaseListItemBean {

    private int collaboratorCount;
    private int collectCount;
    private int commentCount;
    private int itemCount;
    private int openEdit;
    private int praiseCount;
    private int rewardCount;
    private int switched;
    private int syncState;
    private int type;
    private int viewCount;
    /**
     * Starts as FALSE, but the setter accepts null, and both equals and hashCode handle a null
     * value.
     */
    private Boolean dataChanged = Boolean.FALSE;
    /**
     * A non-null, non-empty shareId is what getSharedBoolean reads as shared.
     */
    private String shareId;
    private String sharePassword;
    private String shareRememberId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match rather than instanceof means a subclass instance never equals a
        // DocumentBean, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        DocumentBean that = (DocumentBean) o;

        // The eleven int fields are compared in declaration order, and the first mismatch returns
        // false.
        if (collaboratorCount != that.collaboratorCount) {
            return false;
        }
        if (collectCount != that.collectCount) {
            return false;
        }
        if (commentCount != that.commentCount) {
            return false;
        }
        if (itemCount != that.itemCount) {
            return false;
        }
        if (openEdit != that.openEdit) {
            return false;
        }
        if (praiseCount != that.praiseCount) {
            return false;
        }
        if (rewardCount != that.rewardCount) {
            return false;
        }
        if (switched != that.switched) {
            return false;
        }
        if (syncState != that.syncState) {
            return false;
        }
        if (type != that.type) {
            return false;
        }
        if (viewCount != that.viewCount) {
            return false;
        }
        // Two null dataChanged values count as equal; null against FALSE does not.
        if (!Objects.equals(dataChanged, that.dataChanged)) {
            return false;
        }
        // A null shareId matches only another null, so an empty string and null differ here even
        // though getSharedBoolean treats both as not shared.
        return Objects.equals(shareId, that.shareId);
    }

    public int getCollaboratorCount() {
        return this.collaboratorCount;
    }

    public int getCollectCount() {
        return this.collectCount;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public Boolean getDataChanged() {
        return this.dataChanged;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public int getOpenEdit() {
        return this.openEdit;
    }

    public int getPraiseCount() {
        return this.praiseCount;
    }

    public int getRewardCount() {
        return this.rewardCount;
    }

    public String getShareId() {
        return this.shareId;
    }

    public String getSharePassword() {
        return this.sharePassword;
    }

    public String getShareRememberId() {
        return this.shareRememberId;
    }

    /**
     * Uses TextUtils.isEmpty, so both null and a zero-length shareId give false.
     */
    public boolean getSharedBoolean() {
        return !TextUtils.isEmpty(shareId);
    }

    public int getSwitched() {
        return this.switched;
    }

    public int getSyncState() {
        return this.syncState;
    }

    public int getType() {
        return this.type;
    }

    public int getViewCount() {
        return this.viewCount;
    }

    @Override
    public int hashCode() {
        // Starting from the base hash keeps hashCode consistent with equals, which also defers to
        // the base.
        int result = super.hashCode();
        // Each field folds in as 31 * result + value. For example, a base hash of 1 and a
        // collaboratorCount of 2 give 33; int overflow wraps around as usual.
        result = 31 * result + collaboratorCount;
        result = 31 * result + collectCount;
        result = 31 * result + commentCount;
        result = 31 * result + itemCount;
        result = 31 * result + openEdit;
        result = 31 * result + praiseCount;
        result = 31 * result + rewardCount;
        result = 31 * result + switched;
        result = 31 * result + syncState;
        result = 31 * result + type;
        result = 31 * result + viewCount;
        result = 31 * result + (dataChanged != null ? dataChanged.hashCode() : 0);
        // Unlike the other fields, shareId is folded in by HashUtils.combineHash, which is given
        // the running result already multiplied by 31.
        result = HashUtils.combineHash(shareId, 31 * result, 31);
        // sharePassword and shareRememberId take no part, matching equals.
        return result;
    }

    public void setCollaboratorCount(int collaboratorCount) {
        this.collaboratorCount = collaboratorCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDataChanged(Boolean dataChanged) {
        this.dataChanged = dataChanged;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setOpenEdit(int openEdit) {
        this.openEdit = openEdit;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    /**
     * shareId feeds equals, hashCode and getSharedBoolean, so changing it while the bean sits in a
     * hash-based collection makes the bean unfindable there.
     */
    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setSharePassword(String sharePassword) {
        this.sharePassword = sharePassword;
    }

    public void setShareRememberId(String shareRememberId) {
        this.shareRememberId = shareRememberId;
    }

    public void setSwitched(int switched) {
        this.switched = switched;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

}

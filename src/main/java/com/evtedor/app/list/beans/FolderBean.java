/*
 * Adds a custom cover, as both an image id and a URL, and a group id to the shared list item base.
 * equals and hashCode are extended over these three fields, after the base class's own check.
 */
package com.evtedor.app.list.beans;

import androidx.annotation.Keep;

import com.evtedor.app.contract.list.bean.BaseListItemBean;

/**
 * 文件夹Bean
 */
@Keep
public class FolderBean extends BaseListItemBean {

    /**
     * 自定义封面图片ID
     */
    private long bgImgId;

    /**
     * 自定义封面图片链接
     */
    private String bgImgUrl;

    /**
     * 所属分组ID
     */
    private long groupId;

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // An exact class match means a FolderBean never equals a subclass instance, and the base's
        // fields are checked before this class's own.
        if (o == null || getClass() != o.getClass()) { return false; }
        if (!super.equals(o)) { return false; }

        FolderBean that = (FolderBean) o;

        // bgImgUrl is compared null-safely: two nulls match, but null against a non-null does not.
        return bgImgId == that.bgImgId && groupId == that.groupId
                && (bgImgUrl == null ? that.bgImgUrl == null : bgImgUrl.equals(that.bgImgUrl));
    }

    public long getBgImgId() {
        return this.bgImgId;
    }

    public String getBgImgUrl() {
        return this.bgImgUrl;
    }

    public long getGroupId() {
        return this.groupId;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each 64-bit id is folded into an int by XOR-ing its high and low halves. For example,
        // 4294967296 (2^32) folds to 1.
        result = 31 * result + (int) (this.bgImgId ^ this.bgImgId >>> 32);
        result = 31 * result + (int) (this.groupId ^ this.groupId >>> 32);
        result = 31 * result + (bgImgUrl != null ? bgImgUrl.hashCode() : 0);
        return result;
    }

    public void setBgImgId(long bgImgId) {
        this.bgImgId = bgImgId;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}

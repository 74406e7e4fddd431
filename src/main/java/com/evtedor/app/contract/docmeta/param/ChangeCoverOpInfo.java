/*
 * Immutable record of a cover change for an operation log. It holds the ID of the changed item
 * plus the background image URL, image ID and group ID from before the change. All four values are
 * set once in the constructor and read back through getters.
 */
package com.evtedor.app.contract.docmeta.param;

/**
 * ChangeCover 操作记录引用结构，因为Operation数据库不能引用第三方业务的数据表，这里用一个属性记录。
 * 此类需要JSON持有，修改属性和是能一定兼容旧版本的数据
 */
public class ChangeCoverOpInfo {

    /**
     * 修改封面的ID
     */
    private final String id;
    /**
     * 改变前的图片URL（加载有可能因为没安装原始图片，没有该文件，所以需要一个默认的），入宫url为空字符串，本质业务逻辑也不会有问题
     */
    private final String bgImgUrl;
    /**
     * 改变前的图片ID
     */
    private final long bgImgId;
    /**
     * 改变前，这个文档所在的分组
     */
    private final long groupId;

    /**
     * 获取ChangeCover操作修改的ID
     */
    public String getId() {
        return id;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public long getBgImgId() {
        return bgImgId;
    }

    public long getGroupId() {
        return groupId;
    }

    public ChangeCoverOpInfo(String id, String bgImgUrl, long bgImgId, long groupId) {
        this.id = id;
        this.bgImgUrl = bgImgUrl;
        this.bgImgId = bgImgId;
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        // Every field is quoted, numbers included, so a bgImgId of 7 prints as bgImgId='7'.
        return "ChangeCoverOpInfo{" +
            "id='" + id + '\'' +
            ", bgImgUrl='" + bgImgUrl + '\'' +
            ", bgImgId='" + bgImgId + '\'' +
            ", groupId='" + groupId + '\'' +
            '}';
    }
}

/*
 * Immutable record of a move operation. It holds the moved item's meta type and ID and a folder
 * ID, all strings set once in the constructor and read through getters.
 */
package com.evtedor.app.contract.docmeta.param;

/**
 * Move 操作记录引用结构，因为Operation数据库不能引用第三方业务的数据表，这里用一个属性记录
 * 此类需要JSON持有，修改属性要保证旧数据兼容，不破坏老数据的构造。
 */
public class MoveOpInfo {

    /**
     * 原始的文档/文件夹类型：0.文件夹；1.文档
     */
    private final String sourceMetaType;
    /**
     * 原始的文档/文件夹ID
     */
    private final String sourceId;
    /**
     * 原始的放置的文件夹ID
     */
    private final String targetFolderId;

    public String getSourceMetaType() {
        return sourceMetaType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTargetFolderId() {
        return targetFolderId;
    }

    /**
     * The parameter order is type, item ID, then folder ID. All three are String, so swapping the
     * two IDs still compiles.
     */
    public MoveOpInfo(String sourceMetaType, String sourceId, String targetFolderId) {
        this.sourceMetaType = sourceMetaType;
        this.sourceId = sourceId;
        this.targetFolderId = targetFolderId;
    }

    @Override
    public String toString() {
        return "MoveOpInfo{" +
            "sourceMetaType='" + sourceMetaType + '\'' +
            ", sourceId='" + sourceId + '\'' +
            ", targetFolderId='" + targetFolderId + '\'' +
            '}';
    }

}

/*
 * Immutable record of a delete or restore operation. It holds the target's meta type and ID as
 * strings, both fixed in the constructor and printed by toString.
 */
package com.evtedor.app.contract.docmeta.param;

/**
 * DeleteOrRestore 操作记录引用结构，因为Operation数据库不能引用第三方业务的数据表，这里用一个属性记录。
 * 此类需要JSON持有，修改属性要保证旧数据兼容，不破坏老数据的构造。
 */
public class DeleteOrRestoreOpInfo {

    private final String metaType;
    /**
     * 修改的ID
     */
    private final String id;

    /**
     * The meta type comes first and the id second.
     */
    public DeleteOrRestoreOpInfo(String metaType, String id) {
        this.metaType = metaType;
        this.id = id;
    }

    public String getMetaType() {
        return metaType;
    }

    /**
     * 获取DeleteOrRestore操作名称修改的ID
     */
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "DeleteOrRestoreOpInfo{" +
            "metaType='" + metaType + '\'' +
            ", id='" + id + '\'' +
            '}';
    }
}

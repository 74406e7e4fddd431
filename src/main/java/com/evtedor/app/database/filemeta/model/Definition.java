/*
 * Stores a document's definition string, version number, changed flag and three serialized event
 * lists as a Realm object keyed by document id. The event lists are kept as plain strings. On a
 * Realm-managed instance each accessor reads or writes the stored row, so setters must run inside
 * a write transaction.
 */
package com.evtedor.app.database.filemeta.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * 操作过document的相关信息
 */

public class Definition extends RealmObject {

    /**
     * Both constants equal the names of the id and changed fields, so queries can name those
     * columns without string literals; renaming a field without updating its constant breaks such
     * lookups.
     */
    public static final String ID = "id";
    public static final String CHANGED = "changed";

    /**
     * 文档ID
     */
    @PrimaryKey
    @Required
    private String id;
    /**
     * document的定义
     */
    private String definition;
    /**
     * document相关联的change事件序列化
     */
    private String changeEvents;
    /**
     * document相关联的update事件序列化
     */
    private String updateEvents;
    /**
     * document相关联的committingUpdate事件序列化
     */
    private String committingUpdateEvents;
    /**
     * document的版本号
     */
    private long   version;
    /**
     * 标识document是否有变化
     */
    private Boolean changed = false;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(final String definition) {
        this.definition = definition;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(final long version) {
        this.version = version;
    }

    public String getChangeevents() {
        return changeEvents;
    }

    public void setChangeevents(final String changeEvents) {
        this.changeEvents = changeEvents;
    }

    public String getUpdateevents() {
        return updateEvents;
    }

    public void setUpdateevents(final String updateEvents) {
        this.updateEvents = updateEvents;
    }

    public String getCommittingupdateevents() {
        return committingUpdateEvents;
    }

    public void setCommittingupdateevents(final String committingUpdateEvents) {
        this.committingUpdateEvents = committingUpdateEvents;
    }

    /**
     * Returns the boxed flag, which the field initializer starts at false; setChanged accepts
     * null, so callers that unbox the result should expect that case.
     */
    public Boolean isChanged() {
        return changed;
    }

    public void setChanged(final Boolean changed) {
        this.changed = changed;
    }

}

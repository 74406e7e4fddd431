/*
 * Realm-stored record of one template operation: a string key plus the template id, operation
 * type, operation content and creation time, each read and written through plain accessors that
 * work on a managed object once Realm holds it.
 */
package com.evtedor.app.database.template.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * A template operation waiting to be sent to the server.
 */
public class TemplateOperation extends RealmObject {

    @PrimaryKey
    @Required
    private String id;
    private String templateId;
    private String operationType;
    private String operationContent;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getOperationContent() {
        return operationContent;
    }

    public void setOperationContent(String operationContent) {
        this.operationContent = operationContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

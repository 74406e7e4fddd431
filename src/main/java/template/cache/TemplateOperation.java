/*
 * Realm model of one queued template change awaiting sync. The operationType values seen in this
 * code are "create", "rename" and "view"; the rename and view paths fill createTime from
 * System.currentTimeMillis().
 */
package template.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

/**
 * 模板待同步信息
 */
public class TemplateOperation extends RealmObject {

    /**
     * Primary key. Every writer here fills it with UUID.randomUUID(), so one template can own many
     * operations.
     */
    @Required
    @PrimaryKey
    String operationId;
    /**
     * templateId and operationType are required, so neither may be null when stored.
     */
    @Required
    String templateId;
    @Required
    String operationType;
    /**
     * The rename path sets this; the view path leaves it null.
     */
    String newName;
    long createTime;

    public TemplateOperation() {
        // binds a managed proxy instance to its Realm context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void realmSet$operationType(String s) {
        operationType = s;
    }

    public String realmGet$operationId() {
        return operationId;
    }

    public void realmSet$operationId(String s) {
        operationId = s;
    }

    public String realmGet$operationType() {
        return operationType;
    }

    public void realmSet$createTime(long l) {
        createTime = l;
    }

    public String realmGet$newName() {
        return newName;
    }

    public long realmGet$createTime() {
        return createTime;
    }

    public void realmSet$templateId(String s) {
        templateId = s;
    }

    public void realmSet$newName(String s) {
        newName = s;
    }

    public String realmGet$templateId() {
        return templateId;
    }
}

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
     * Callers key each queued operation with a fresh random UUID. Several operations for the same
     * template can therefore be pending at once.
     */
    @Required
    @PrimaryKey
    String operationId;
    @Required
    String templateId;
    @Required
    String operationType;
    /**
     * Only rename operations set newName. createTime is filled from System.currentTimeMillis(), so
     * it holds epoch milliseconds.
     */
    String newName;
    long createTime;

    public TemplateOperation() {
        // binds a managed proxy instance to its Realm context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void w1(String s) {
        operationType = s;
    }

    public String a() {
        return operationId;
    }

    public void b(String s) {
        operationId = s;
    }

    public String z1() {
        return operationType;
    }

    public void c(long l) {
        createTime = l;
    }

    public String D0() {
        return newName;
    }

    public long d() {
        return createTime;
    }

    public void m(String s) {
        templateId = s;
    }

    public void h0(String s) {
        newName = s;
    }

    public String h() {
        return templateId;
    }
}

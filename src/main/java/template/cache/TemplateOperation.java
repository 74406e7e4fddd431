package template.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.h1_2;
import io.realm.internal.RealmObjectProxy;

/**
 * 模板待同步信息
 */
public class TemplateOperation extends RealmObject implements h1_2 {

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

    @Override
    public void w1(String s) {
        operationType = s;
    }

    @Override
    public String a() {
        return operationId;
    }

    @Override
    public void b(String s) {
        operationId = s;
    }

    @Override
    public String z1() {
        return operationType;
    }

    @Override
    public void c(long l) {
        createTime = l;
    }

    @Override
    public String D0() {
        return newName;
    }

    @Override
    public long d() {
        return createTime;
    }

    @Override
    public void m(String s) {
        templateId = s;
    }

    @Override
    public void h0(String s) {
        newName = s;
    }

    @Override
    public String h() {
        return templateId;
    }
}

package template.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.d1_2;
import io.realm.internal.RealmObjectProxy;

/**
 * 模板定义缓存
 */
public class TemplateDefinition extends RealmObject implements d1_2 {

    @PrimaryKey
    @Required
    String templateId;
    @Required
    String definition;
    String name;
    @Required
    String previewUrl;
    String extra;
    
    public TemplateDefinition() {
        // binds a managed proxy instance to its Realm context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String N0() {
        return extra;
    }

    @Override
    public String I() {
        return previewUrl;
    }

    @Override
    public String h() {
        return templateId;
    }

    @Override
    public void j1(String s) {
        extra = s;
    }

    @Override
    public void F1(String s) {
        definition = s;
    }

    @Override
    public String P() {
        return name;
    }

    @Override
    public void t(String s) {
        previewUrl = s;
    }

    @Override
    public void w0(String s) {
        name = s;
    }

    @Override
    public String p0() {
        return definition;
    }

    @Override
    public void m(String s) {
        templateId = s;
    }
}

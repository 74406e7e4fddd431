package template.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

/**
 * 模板定义缓存
 */
public class TemplateDefinition extends RealmObject {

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

    public String N0() {
        return extra;
    }

    public String I() {
        return previewUrl;
    }

    public String h() {
        return templateId;
    }

    public void j1(String s) {
        extra = s;
    }

    public void F1(String s) {
        definition = s;
    }

    public String P() {
        return name;
    }

    public void t(String s) {
        previewUrl = s;
    }

    public void w0(String s) {
        name = s;
    }

    public String p0() {
        return definition;
    }

    public void m(String s) {
        templateId = s;
    }
}

/*
 * Realm model caching one template's definition, keyed by templateId, along with a display name, a
 * preview URL and an extra string. Other code reads it through the realmGet$/realmSet$ accessors,
 * as TemplateListTask does with realmGet$definition when it builds upload params.
 */
package template.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

/**
 * 模板定义缓存
 */
public class TemplateDefinition extends RealmObject {

    /**
     * Primary key and required. TemplateListTask looks up one definition by this id for each
     * locally created template.
     */
    @PrimaryKey
    @Required
    String templateId;
    /**
     * Required, so Realm stores no null here. It is copied into
     * CreateTemplateParams.Template.definition when a local template is uploaded.
     */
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

    public String realmGet$extra() {
        return extra;
    }

    public String realmGet$previewUrl() {
        return previewUrl;
    }

    public String realmGet$templateId() {
        return templateId;
    }

    public void realmSet$extra(String s) {
        extra = s;
    }

    public void realmSet$definition(String s) {
        definition = s;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$previewUrl(String s) {
        previewUrl = s;
    }

    public void realmSet$name(String s) {
        name = s;
    }

    public String realmGet$definition() {
        return definition;
    }

    public void realmSet$templateId(String s) {
        templateId = s;
    }
}

/*
 * Copies a Template into a new TemplateItemEntity field by field, naming the item from the
 * template and rebuilding the nested user from its name, photo and id.
 */
package template.util;

import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;

public class TemplateItemConverter {
    public static TemplateItemEntity toItemEntity(Template template) {
        // TemplateDiffCallback compares uuids, so changing this mapping changes diff matching.
        TemplateItemEntity item = new TemplateItemEntity(template.getName());
        item.setDataChanged(template.isDataChanged());
        item.setId(template.getId());
        item.setUuid(template.getUuid());
        item.setUseCount(template.getUseCount());
        item.setViewCount(template.getViewCount());
        item.setDefaultImage(template.getDefaultImage());
        item.setDarkImage(template.getDarkImage());
        item.setTag(template.getTag());
        item.setPublish(template.getPublish());
        Template.User user = template.getUser();
        // Without a user, user is left unset.
        if (user != null) {
            // A new TemplateItemEntity.User is built from the fields, since Template.User is a
            // different type.
            item.setUser(new TemplateItemEntity.User(user.getName(), user.getPhoto(), user.getUserId()));
        }
        item.setTemplateCategoryId(template.getTemplateCategoryId());
        item.setRemark(template.getRemark());
        item.setPriority(template.getPriority());
        item.setSource(template.getSource());
        return item;
    }
}

package template.util;

import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;

public class TemplateItemConverter {
    public static TemplateItemEntity toItemEntity(Template template) {
        // Several setters take fields with other names, such as title from uuid and sortTime from
        // viewCount. TemplateDiffCallback compares titles, so changing this mapping changes diff
        // matching.
        TemplateItemEntity item = new TemplateItemEntity(template.getName());
        item.setEnabled(template.isDataChanged());
        item.setTemplateId(template.getId());
        item.setTitle(template.getUuid());
        item.setUseTime(template.getUseCount());
        item.setSortTime(template.getViewCount());
        item.setPreviewUrl(template.getDefaultImage());
        item.setThumbnailUrl(template.getDarkImage());
        item.setRemark(template.getTag());
        item.setVersion(template.getPublish());
        Template.User user = template.getUser();
        // Without a user, owner is left unset.
        if (user != null) {
            item.setOwner(new TemplateItemEntity.User(user.getName(), user.getPhoto(), user.getUserId()));
        }
        item.setDescription(template.getTemplateCategoryId());
        item.setCover(template.getRemark());
        item.setCreateTime(template.getPriority());
        item.setUpdateTime(template.getSource());
        return item;
    }
}

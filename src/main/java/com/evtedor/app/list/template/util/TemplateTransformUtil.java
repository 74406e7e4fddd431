/*
 * Converts a `Template` bean into a `TemplateItemEntity` by copying each field one to one. The
 * name goes through the constructor and the others go through setters. The nested user is rebuilt
 * as `TemplateItemEntity.User` only when present, so a template without a user yields an entity
 * whose user was never set. A null `beanTemplate` fails at its first getter call.
 */
package com.evtedor.app.list.template.util;

import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;

public class TemplateTransformUtil {
    public static TemplateItemEntity transformTemplateEntity(Template beanTemplate) {
        TemplateItemEntity entity = new TemplateItemEntity(beanTemplate.getName());
        entity.setDataChanged(beanTemplate.isDataChanged());
        entity.setId(beanTemplate.getId());
        entity.setUuid(beanTemplate.getUuid());
        entity.setUseCount(beanTemplate.getUseCount());
        entity.setViewCount(beanTemplate.getViewCount());
        entity.setDefaultImage(beanTemplate.getDefaultImage());
        entity.setDarkImage(beanTemplate.getDarkImage());
        entity.setTag(beanTemplate.getTag());
        entity.setPublish(beanTemplate.getPublish());
        Template.User user = beanTemplate.getUser();
        if (user != null) {
            entity.setUser(new TemplateItemEntity.User(user.getName(),
                    user.getPhoto(), user.getUserId()));
        }
        entity.setTemplateCategoryId(beanTemplate.getTemplateCategoryId());
        entity.setRemark(beanTemplate.getRemark());
        entity.setPriority(beanTemplate.getPriority());
        entity.setSource(beanTemplate.getSource());
        return entity;
    }
}

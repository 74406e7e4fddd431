package com.evtedor.app.database.template;

import com.evtedor.app.database.template.model.TemplateDefinition;
import com.evtedor.app.database.template.model.TemplateItem;
import com.evtedor.app.database.template.model.TemplateOperation;
import template.cache.TemplateRecord;

import io.realm.annotations.RealmModule;

/**
 * Only these template classes make up this library module's schema: the models of
 * common_app_lib's TemplateServiceImpl first (TemplateMigration names TemplateItem), then the
 * template.cache models of app.template.impl.
 */
@RealmModule(allClasses = false, library = true, classes = {
        TemplateItem.class,
        TemplateOperation.class,
        TemplateDefinition.class,
        TemplateRecord.class,
        template.cache.TemplateOperation.class,
        template.cache.TemplateDefinition.class
})
public class TemplateModule {
}

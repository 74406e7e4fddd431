package com.evtedor.app.database.template;

import template.cache.TemplateDefinition;
import template.cache.TemplateOperation;
import template.cache.TemplateRecord;

import io.realm.annotations.RealmModule;

/**
 * Only these three template classes make up this library module's schema.
 */
@RealmModule(allClasses = false, library = true, classes = {
        TemplateRecord.class,
        TemplateOperation.class,
        TemplateDefinition.class
})
public class TemplateModule {
}

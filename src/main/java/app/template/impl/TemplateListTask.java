/*
 * DatabaseManager.DatabaseOperation whose index chooses what it gathers from Realm using the
 * caller's list. Indexes 0 and 1 pass the list and realm to TemplateServiceImpl's
 * collectDeleteOperations or collectRenameOperations and return that same list. Any other index
 * appends operation ids to the list and returns a new list of CreateTemplateParams.Template built
 * from cached rows. The caller shares the list with this task and reads it after run.
 */
package app.template.impl;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Objects;

import app.database2.DatabaseManager;
import com.evtedor.app.contract.template.bean.CreateTemplateParams;
import template.cache.TemplateDefinition;
import template.cache.TemplateOperation;
import template.cache.TemplateRecord;

public final class TemplateListTask implements DatabaseManager.DatabaseOperation {
    public final int index;
    public final TemplateServiceImpl service;
    /**
     * Supplied by the caller and never replaced. The default branch only appends to it, so
     * anything already inside stays ahead of the new ids.
     */
    public final ArrayList list;
    
    public TemplateListTask(final TemplateServiceImpl service, final ArrayList list, final int index) {
        this.index = index;
        this.service = service;
        this.list = list;
    }
    
    @Override
    public final Object run(final Realm realm) {
        switch (this.index) {
            case 0: {
                TemplateServiceImpl.collectDeleteOperations(this.service, this.list, realm);
                return this.list;
            }
            case 1: {
                TemplateServiceImpl.collectRenameOperations(this.service, this.list, realm);
                return this.list;
            }
            default: {
                // builds upload params for locally created templates and collects their operation ids
                final ArrayList list = this.list;
                final ArrayList templates = new ArrayList<>();
                final RealmQuery query = realm.where(TemplateOperation.class);
                query.k("operationType", "create");
                query.z("createTime");
                final io.realm.g0_2 operations = query.n();
                for (int i = 0; i < operations.size(); i++) {
                    final TemplateOperation operation = (TemplateOperation) operations.get(i);
                    // Null operations and operations whose TemplateRecord is gone are both
                    // skipped, adding nothing to either output.
                    if (operation != null) {
                        final RealmQuery recordQuery = realm.where(TemplateRecord.class);
                        recordQuery.k("templateId", operation.realmGet$templateId());
                        final TemplateRecord record = (TemplateRecord) recordQuery.p();
                        // A template and its operation id are added together, so the returned
                        // templates line up with the appended ids. For example, three create
                        // operations with one missing record yield two templates and two ids in
                        // matching order.
                        if (record != null) {
                            final CreateTemplateParams.Template template = new CreateTemplateParams.Template();
                            template.name = record.realmGet$name();
                            template.remark = record.realmGet$remark();
                            template.uuid = record.realmGet$templateId();
                            final RealmQuery definitionQuery = realm.where(TemplateDefinition.class);
                            definitionQuery.k("templateId", template.uuid);
                            final TemplateDefinition definition = (TemplateDefinition) definitionQuery.p();
                            // A record without a TemplateDefinition throws NullPointerException
                            // here and aborts run. Ids appended to the caller's list before the
                            // failure remain in it.
                            Objects.requireNonNull(definition);
                            template.definition = definition.realmGet$definition();
                            templates.add(template);
                            list.add(operation.realmGet$operationId());
                        }
                    }
                }
                return templates;
            }
        }
    }
}

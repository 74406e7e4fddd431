/*
 * DatabaseManager.DatabaseOperation for one template id, with index choosing the work. 0 returns
 * TemplateServiceImpl.findTemplateInRealm, 1 returns deleteTemplateInRealm, and any other value
 * takes the view path. The view path passes the cached record to a TemplateRecordUpdater with
 * index 2, then hands a new TemplateOperation to a TemplateOperationInserter.
 */
package app.template.impl;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.UUID;

import app.database2.DatabaseManager;
import template.cache.TemplateOperation;
import template.cache.TemplateRecord;

public final class TemplateOperationTask implements DatabaseManager.DatabaseOperation {
    public final int index;
    public final TemplateServiceImpl service;
    public final String templateId;
    
    public TemplateOperationTask(final TemplateServiceImpl service, final String templateId, final int index) {
        this.index = index;
        this.service = service;
        this.templateId = templateId;
    }
    
    @Override
    public final Object run(final Realm realm) {
        switch (this.index) {
            case 0: {
                return TemplateServiceImpl.findTemplateInRealm(this.service, this.templateId, realm);
            }
            case 1: {
                return TemplateServiceImpl.deleteTemplateInRealm(this.service, this.templateId, realm);
            }
            default: {
                // counts a view of the template and queues a "view" operation for sync
                final String templateId = this.templateId;
                final RealmQuery query = realm.where(TemplateRecord.class);
                query.k("templateId", templateId);
                final TemplateRecord templateRecord = (TemplateRecord) query.p();
                // A missing record skips only the counter update; the view operation is still
                // queued for that id.
                if (templateRecord != null) {
                    realm.n0(new TemplateRecordUpdater(templateRecord, 2));
                }
                final TemplateOperation templateOperation = new TemplateOperation();
                templateOperation.realmSet$createTime(System.currentTimeMillis());
                templateOperation.realmSet$templateId(templateId);
                templateOperation.realmSet$operationType("view");
                // A random UUID gives every view its own operationId, so repeated views of one
                // template each produce a separate operation.
                templateOperation.realmSet$operationId(UUID.randomUUID().toString());
                realm.n0(new TemplateOperationInserter(templateOperation, 1));
                return Boolean.TRUE;
            }
        }
    }
}

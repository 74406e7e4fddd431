/*
 * Serves two unrelated callers through one class. As a DatabaseManager.DatabaseOperation, it
 * updates a cached template by id and queues a "rename" TemplateOperation. As a
 * RequestOptionsBuilder, it forwards its two strings and a RequestBuilder to a RequestOptions
 * method chosen by index. run reads firstValue as the template id and secondValue as the new name
 * and ignores index.
 */
package app.template.impl;

import com.volcengine.tos.RequestOptions;
import com.volcengine.tos.internal.RequestBuilder;
import com.volcengine.tos.internal.RequestOptionsBuilder;

import io.realm.Realm;

import java.util.UUID;

import app.database2.DatabaseManager;
import docmeta.ops.MultiTaskRunnable;
import app.dispatch.RealmHelper;
import template.cache.TemplateOperation;
import template.cache.TemplateRecord;

public final class RenameTemplateTask implements DatabaseManager.DatabaseOperation, RequestOptionsBuilder {
    /**
     * Only withOption reads index: 1 and 2 pick their own branches, and any other value, 0
     * included, takes the default.
     */
    public final int index;
    public final String firstValue;
    public final String secondValue;
    
    public RenameTemplateTask(final String firstValue, final String secondValue, final int index) {
        this.index = index;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
    
    @Override
    public final Object run(final Realm realm) {
        final String templateId = this.firstValue;
        final String newName = this.secondValue;
        final TemplateRecord templateRecord = (TemplateRecord) RealmHelper.findFirstEqualTo(realm, TemplateRecord.class, "templateId", templateId);
        // The record is passed to realm.n0 before the operation is built. A missing record throws
        // a NullPointerException naming the id, so no operation is queued for it.
        if (templateRecord != null) {
            realm.n0(new MultiTaskRunnable(templateRecord, newName));
            final TemplateOperation templateOperation = new TemplateOperation();
            templateOperation.realmSet$createTime(System.currentTimeMillis());
            templateOperation.realmSet$templateId(templateId);
            templateOperation.realmSet$operationType("rename");
            templateOperation.realmSet$newName(newName);
            // A fresh UUID is the operation's primary key, so two renames of one template get
            // distinct operationIds.
            templateOperation.realmSet$operationId(UUID.randomUUID().toString());
            realm.n0(new TemplateOperationInserter(templateOperation, 0));
            return true;
        }
        throw new NullPointerException("rename local not exist template:" + templateId);
    }
    
    @Override
    public final void withOption(final RequestBuilder requestBuilder) {
        switch (this.index) {
            case 1: {
                RequestOptions.d(this.firstValue, this.secondValue, requestBuilder);
                return;
            }
            case 2: {
                RequestOptions.m(this.firstValue, this.secondValue, requestBuilder);
                return;
            }
            default: {
                RequestOptions.e(this.firstValue, this.secondValue, requestBuilder);
                return;
            }
        }
    }
}

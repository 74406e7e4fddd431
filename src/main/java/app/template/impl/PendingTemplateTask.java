/*
 * Singleton DatabaseManager.DatabaseOperation that gathers template ids from queued operations. It
 * hands them, together with the full TemplateRecord result, to a MultiTaskRunnable passed to
 * realm.n0, and returns true once that call returns.
 */
package app.template.impl;

import io.realm.Realm;

import java.util.HashSet;

import app.database2.DatabaseManager;
import docmeta.ops.MultiTaskRunnable;
import template.cache.TemplateOperation;
import template.cache.TemplateRecord;

public final class PendingTemplateTask implements DatabaseManager.DatabaseOperation {
    public static final PendingTemplateTask INSTANCE;
    
    static {
        INSTANCE = new PendingTemplateTask();
    }

    private PendingTemplateTask() {
    }
    
    @Override
    public final Object run(final Realm realm) {
        // ids of templates that still have a pending rename or create operation
        final io.realm.g0_2 operations = realm.where(TemplateOperation.class).t("operationType", new String[] { "rename", "create" }).n();
        // A HashSet collapses several operations on one template into a single id.
        final HashSet<String> set = new HashSet<String>();
        for (int i = 0; i < operations.size(); ++i) {
            final TemplateOperation templateOperation = (TemplateOperation) operations.get(i);
            // Null entries in the result are skipped rather than adding a null id.
            if (templateOperation != null) {
                set.add(templateOperation.realmGet$templateId());
            }
        }
        realm.n0(new MultiTaskRunnable(realm.where(TemplateRecord.class).n(), set));
        return true;
    }
}

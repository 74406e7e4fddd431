/*
 * Realm.Transaction that mutates one TemplateRecord when executed. Index 0 adds one to openCount
 * and sets lastOpenTime to the current epoch milliseconds. Index 1 does the same and then passes
 * the record to realm.C0. Any other value, such as the 2 used on the template view path, adds one
 * to viewCount only.
 */
package app.template.impl;

import io.realm.Realm;

import template.cache.TemplateRecord;

public final class TemplateRecordUpdater implements Realm.Transaction {
    // selects which counters of the record are updated
    public final int index;
    public final TemplateRecord record;
    
    public TemplateRecordUpdater(final TemplateRecord record, final int index) {
        this.index = index;
        this.record = record;
    }
    
    @Override
    public final void execute(final Realm realm) {
        switch (this.index) {
            case 0: {
                final TemplateRecord templateRecord = this.record;
                // For example, openCount 4 becomes 5, and lastOpenTime takes the clock at execute
                // time, not at construction.
                templateRecord.realmSet$openCount(templateRecord.realmGet$openCount() + 1L);
                templateRecord.realmSet$lastOpenTime(System.currentTimeMillis());
                return;
            }
            case 1: {
                final TemplateRecord templateRecord = this.record;
                templateRecord.realmSet$openCount(templateRecord.realmGet$openCount() + 1L);
                templateRecord.realmSet$lastOpenTime(System.currentTimeMillis());
                realm.C0(templateRecord);
                return;
            }
            default: {
                final TemplateRecord templateRecord = this.record;
                templateRecord.realmSet$viewCount(templateRecord.realmGet$viewCount() + 1L);
                return;
            }
        }
    }
}

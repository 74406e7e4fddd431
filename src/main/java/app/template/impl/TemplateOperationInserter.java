/*
 * Realm.Transaction that hands one prepared TemplateOperation to realm.C0 when executed. index is
 * kept from construction, but every branch makes the same call, so 0, 1 and any other value behave
 * alike.
 */
package app.template.impl;

import io.realm.Realm;

import template.cache.TemplateOperation;

public final class TemplateOperationInserter implements Realm.Transaction {
    public final int index;
    public final TemplateOperation operation;
    
    public TemplateOperationInserter(final TemplateOperation operation, final int index) {
        this.index = index;
        this.operation = operation;
    }
    
    @Override
    public final void execute(final Realm realm) {
        switch (this.index) {
            case 0: {
                realm.C0(this.operation);
                return;
            }
            case 1: {
                realm.C0(this.operation);
                return;
            }
            default: {
                realm.C0(this.operation);
                return;
            }
        }
    }
}

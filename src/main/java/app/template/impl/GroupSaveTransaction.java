/*
 * Carries a template group list into the template Realm and serves both as a DatabaseOperation and
 * as a Realm transaction, with type choosing what run2 does. Type 0 fills recent and personal
 * entries in place. Any other type hands realm.n0 a copy built with type 2. Both branches of run2
 * return the same group list instance.
 */
package app.template.impl;

import app.database2.DatabaseManager;

import com.evtedor.app.contract.template.bean.TemplateGroupList;

import io.realm.Realm;

public final class GroupSaveTransaction implements DatabaseManager.DatabaseOperation,
        Realm.Transaction {

    public final TemplateServiceImpl service;
    public final TemplateGroupList groupList;
    public final int type;

    public GroupSaveTransaction(TemplateServiceImpl service, TemplateGroupList groupList, int type) {
        this.type = type;
        this.service = service;
        this.groupList = groupList;
    }

    @Override
    public Object run2(Realm realm) {
        switch (type) {
            case 0:
                TemplateServiceImpl.fillRecentAndPersonal(this.service, this.groupList, realm);
                return this.groupList;
            default:
                TemplateServiceImpl service = this.service;
                TemplateGroupList groupList = this.groupList;
                // The copy keeps the same service and list, and as a Realm.Transaction its execute
                // marks dirty templates.
                realm.n0(new GroupSaveTransaction(service, groupList, 2));
                return groupList;
        }
    }

    @Override
    public void execute(Realm realm) {
        // execute never reads type, so any instance used as a transaction marks dirty templates on
        // the held group list.
        TemplateServiceImpl.markDirtyTemplates(this.service, this.groupList, realm);
    }

}

/*
 * Single RxJava function that dispatches on type to one of twenty-four steps of the template sync
 * chains. Most steps delegate to a static TemplateServiceImpl method, casting the input to
 * Boolean, TemplateGroupList or DatabaseResult. Type 6 builds its chain inline: it collects
 * pending events from the Realm, uploads them through UploadResultMapper and continues with
 * SyncFlagMapper. Type 7 runs GroupSaveTransaction type 1 and unwraps the result. Types 1 and 13
 * call a sync method for its effects and emit the group list or TRUE respectively. Any type other
 * than 0 to 22 falls to syncGroupListToDb.
 */
package app.template.impl;

import com.evtedor.app.contract.template.bean.TemplateGroupList;

import app.database2.DatabaseManager;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.ArrayList;

public final class TemplateMapper implements Function {

    public final TemplateServiceImpl service;
    public final int type;

    public TemplateMapper(TemplateServiceImpl service, int type) {
        this.type = type;
        // The single default branch assigns service for every type, so no value is rejected and
        // unknown types reach the default branch in apply.
        switch (type) {
            default:
                this.service = service;
        }
    }

    @Override
    public final Object apply(Object templateGroupList) {
        switch (this.type) {
            case 0:
                return TemplateServiceImpl.resolveGroupList(this.service, (Boolean)templateGroupList);
            case 1:
                TemplateServiceImpl service = this.service;
                TemplateGroupList groupList = (TemplateGroupList)templateGroupList;
                // syncAfterGroupLoad runs for its effects, and the same group list is emitted
                // unchanged.
                TemplateServiceImpl.syncAfterGroupLoad(service, groupList);
                return groupList;
            case 2:
                return TemplateServiceImpl.reloadAndRespond(this.service, (Boolean)templateGroupList);
            case 3:
                return TemplateServiceImpl.resolveStringResult(this.service, (DatabaseManager.DatabaseResult)templateGroupList);
            case 4:
                return TemplateServiceImpl.refreshFromNetwork(this.service, (Boolean)templateGroupList);
            case 5:
                return TemplateServiceImpl.syncAfterCreate(this.service, (TemplateGroupList)templateGroupList);
            case 6:
                TemplateServiceImpl service_6 = this.service;
                Boolean flag = (Boolean)templateGroupList;
                // A new list is made for each emission. PendingEventCollector type 0 fills it with
                // operation ids while building the events, and UploadResultMapper type 1 receives
                // the same instance, so both steps see the same ids.
                ArrayList uuids = new ArrayList();
                Single eventRequest = DatabaseManager.queryOnTemplateRealm(new PendingEventCollector(uuids, 0));
                UploadResultMapper uploadMapper = new UploadResultMapper(service_6, uuids, 1);
                SingleFlatMap uploadRequest = new SingleFlatMap<>(eventRequest, uploadMapper);
                // SyncFlagMapper type 1 gets the upload chain's output as input and the incoming
                // flag as its captured value.
                SyncFlagMapper syncFlagMapper = new SyncFlagMapper(service_6, flag, 1);
                return new SingleFlatMap<>(uploadRequest, syncFlagMapper);
            case 7:
                TemplateServiceImpl service_3 = this.service;
                TemplateGroupList groupList_3 = (TemplateGroupList)templateGroupList;
                // GroupSaveTransaction type 1 takes the non-zero branch of run2, which hands a
                // type 2 copy to realm.n0 and returns the same group list; getValue unwraps it.
                Single save = DatabaseManager.queryOnTemplateRealm(new GroupSaveTransaction(service_3, groupList_3, 1));
                Function<DatabaseManager.DatabaseResult<TemplateGroupList>, TemplateGroupList> defValueMapper = DatabaseManager.DatabaseResult::getValue;
                return new SingleMap<>(save, defValueMapper);
            case 8:
                return TemplateServiceImpl.resolveBooleanResult(this.service, (DatabaseManager.DatabaseResult)templateGroupList);
            case 9:
                return TemplateServiceImpl.resumeUploadLocalData(this.service, (Boolean)templateGroupList);
            case 10:
                return TemplateServiceImpl.reloadFromNetwork(this.service, (Boolean)templateGroupList);
            case 11:
                return TemplateServiceImpl.syncAfterPreload(this.service, (TemplateGroupList)templateGroupList);
            case 12:
                return TemplateServiceImpl.resolveBooleanAfterSync(this.service, (DatabaseManager.DatabaseResult)templateGroupList);
            case 13:
                final TemplateServiceImpl service_9 = this.service;
                final TemplateGroupList groupList_9 = (TemplateGroupList)templateGroupList;
                // syncTemplateGroups is called for its effects; this branch always emits TRUE,
                // never the group list.
                TemplateServiceImpl.syncTemplateGroups(service_9, groupList_9);
                return Boolean.TRUE;
            case 14:
                return TemplateServiceImpl.resolveStringAfterCreate(this.service, (DatabaseManager.DatabaseResult)templateGroupList);
            case 15:
                return TemplateServiceImpl.uploadLocalDataAfterSync(this.service, (Boolean)templateGroupList);
            case 16:
                return TemplateServiceImpl.refreshOnCheck(this.service, (Boolean)templateGroupList);
            case 17:
                return TemplateServiceImpl.syncAfterRename(this.service, (TemplateGroupList)templateGroupList);
            case 18:
                return TemplateServiceImpl.uploadLocalDataOnRefresh(this.service, (Boolean)templateGroupList);
            case 19:
                return TemplateServiceImpl.reloadAfterUpload(this.service, (Boolean)templateGroupList);
            case 20:
                return TemplateServiceImpl.syncAfterLocalSave(this.service, (TemplateGroupList)templateGroupList);
            case 21:
                return TemplateServiceImpl.uploadLocalDataOnChange(this.service, (Boolean)templateGroupList);
            case 22:
                return TemplateServiceImpl.refreshTemplatesFromNetwork(this.service, (Boolean)templateGroupList);
            default:
                return TemplateServiceImpl.syncGroupListToDb(this.service, (TemplateGroupList)templateGroupList);
        }
    }
}

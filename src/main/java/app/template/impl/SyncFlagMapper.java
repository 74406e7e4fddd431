/*
 * RxJava function with two modes chosen by type. Type 0 passes the incoming TemplateGroupList and
 * the captured flag to TemplateServiceImpl.handleGroupList. Any other type treats the input as a
 * Boolean. When the combined check holds, it queries PendingTemplateTask on the template Realm and
 * maps the result through a SwitchFunction built from the input; otherwise it emits false
 * directly.
 */
package app.template.impl;

import com.evtedor.app.contract.template.bean.TemplateGroupList;

import app.database2.DatabaseManager;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleMap;

import app.dispatch3.SwitchFunction;

public final class SyncFlagMapper implements Function {

    public final TemplateServiceImpl service;
    public final Boolean flag;
    public final int type;

    public SyncFlagMapper(TemplateServiceImpl service, Boolean flag, int type) {
        this.type = type;
        this.service = service;
        this.flag = flag;
    }

    @Override
    public final Object apply(Object templateGroupList) {
        switch (type) {
            case 0:
                return TemplateServiceImpl.handleGroupList(this.service, this.flag, (TemplateGroupList)templateGroupList);
            default:
                Boolean flag = this.flag;
                Boolean groupList = (Boolean)templateGroupList;
                // The check is true whenever flag is true, and equal to the input when flag is
                // false. For example, flag false and input false give Single.just(false). Unboxing
                // means a null flag or input throws NullPointerException.
                boolean zip = !flag ? groupList : true;
                if (zip) {
                    Single pendingRequestsFlattener = DatabaseManager.queryOnTemplateRealm(PendingTemplateTask.instance);
                    SwitchFunction syncComplete = new SwitchFunction(groupList);
                    return new SingleMap<>(pendingRequestsFlattener, syncComplete);
                }
                return Single.just(zip);
        }
    }
}

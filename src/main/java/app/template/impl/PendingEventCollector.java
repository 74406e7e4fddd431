/*
 * Turns queued TemplateOperation records in the template Realm into upload events and runs a
 * follow-up query on them by id. With type 0, run reads the records, builds one event per
 * recognised operation and appends that operation's id to the caller's uuids list. Types 1 and
 * above build a new instance of type 2 or 4 on the same list and pass it to realm.n0. That
 * instance's execute turns the list into an array and queries TemplateOperation on the id field
 * with it. The list is shared by reference, so the type 0 pass must fill it before any instance
 * built from it runs.
 */
package app.template.impl;

import android.text.TextUtils;

import app.database2.DatabaseManager;

import com.google.gson.Gson;
import com.evtedor.app.contract.template.bean.TemplateEventParam;
import com.evtedor.app.contract.template.bean.UseTemplateParam;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

import template.cache.TemplateOperation;

public final class PendingEventCollector
        implements DatabaseManager.DatabaseOperation,
        Realm.Transaction {

    /**
     * Operation ids shared by reference with the caller and with every instance built from this
     * one; the type 0 pass only appends to it.
     */
    public final ArrayList<String> uuids;
    /**
     * 0 collects events in run, 1 and any other value build a follow-up instance of type 2 or 4,
     * and execute handles 2 and every other value the same way.
     */
    public final int type;

    public PendingEventCollector(ArrayList<String> uuids, int type) {
        // Every branch stores the same list, so only type changes behaviour.
        this.type = type;
        switch (type) {
            case 1:
                this.uuids = uuids;
                break;
            case 2:
                this.uuids = uuids;
                break;
            case 3:
                this.uuids = uuids;
                break;
            default:
                this.uuids = uuids;
        }
    }

    @Override
    public Object run(Realm realm) {
        switch (type) {
            case 0:
                // Turns each stored operation into an upload event and collects its id for later removal.
                ArrayList uuids = this.uuids;
                // createTime is applied to the query before the results are fetched.
                RealmQuery query = realm.where(TemplateOperation.class);
                query.z("createTime");
                RealmResults results = query.n();

                ArrayList events = new ArrayList();
                for (int i = 0; i < results.size(); ++i) {
                    TemplateOperation operation = (TemplateOperation) results.get(i);
                    // A null entry is skipped without recording an id, so it yields neither an
                    // event nor an entry in uuids.
                    if (operation == null) {
                        continue;
                    }

                    TemplateEventParam.Event event = new TemplateEventParam.Event();
                    String operationType = operation.getOperationType();
                    // Maps the stored type string to a branch index. Unknown strings keep -1,
                    // match no case below, and so emit no event and add no id.
                    int caseIndex = -1;
                    switch (operationType) {
                        case "use":
                            caseIndex = 2;
                            break;
                        case "view":
                            caseIndex = 3;
                            break;
                        case "delete":
                            caseIndex = 0;
                            break;
                        case "rename":
                            caseIndex = 1;
                            break;
                    }
                    switch (caseIndex) {
                        // Delete events carry only the template uuid.
                        case 0:
                            event.type = "delete";
                            event.param = new HashMap();
                            event.param.put("uuid", operation.getTemplateId());
                            uuids.add(operation.getOperationId());
                            events.add(event);
                            break;
                        case 1:
                            // Rename events send the template uuid plus the new name stored on the
                            // operation.
                            event.type = "rename";
                            event.param = new HashMap();
                            event.param.put("uuid", operation.getTemplateId());
                            event.param.put("name", operation.getNewName());
                            events.add(event);
                            uuids.add(operation.getOperationId());
                            break;
                        case 2:
                            // For use records, newName holds JSON for a UseTemplateParam. Gson
                            // parses it and toMap turns it into the event parameters, and this
                            // branch adds no uuid key itself.
                            event.type = "addUserTemplateRecord";
                            event.param = new Gson()
                                    .fromJson(operation.getNewName(), UseTemplateParam.class)
                                    .toMap();
                            uuids.add(operation.getOperationId());
                            events.add(event);
                            break;
                        case 3:
                            event.type = "addViewCount";
                            event.param = new HashMap();
                            event.param.put("uuid", operation.getTemplateId());
                            // newName holds the view count as text. For example, "5" gives count
                            // 5, while an empty value or "3a" falls back to 1. A digit string
                            // beyond int range makes Integer.valueOf throw.
                            if (!TextUtils.isEmpty(operation.getNewName())
                                    && TextUtils.isDigitsOnly(operation.getNewName())) {
                                event.param.put("count",
                                        Integer.valueOf(operation.getNewName()));
                            } else {
                                event.param.put("count", 1);
                            }
                            uuids.add(operation.getOperationId());
                            events.add(event);
                            break;
                    }
                }
                // Each branch adds one id and one event, so for every emitted event uuids and
                // events stay index-aligned.
                return events;
            case 1:
                ArrayList uuids_2 = this.uuids;
                // Passes the collected ids on inside a type 2 instance; this branch returns TRUE
                // whatever the ids are.
                realm.n0(new PendingEventCollector(uuids_2, 2));
                return Boolean.TRUE;
            default:
                ArrayList uuids_3 = this.uuids;
                // Same as type 1 but with type 4, which execute handles exactly like type 2.
                realm.n0(new PendingEventCollector(uuids_3, 4));
                return Boolean.TRUE;
        }
    }

    @Override
    public void execute(Realm realm) {
        switch (type) {
            case 2:
                ArrayList uuids = this.uuids;
                // The array is sized from the list, so an empty list gives an empty id array for
                // the query.
                String[] ids_3 = new String[uuids.size()];
                uuids.toArray(ids_3);
                realm.where(TemplateOperation.class)
                        .t("id", ids_3)
                        .n()
                        .b();
                break;
            default:
                ArrayList uuids_2 = this.uuids;
                String[] ids_2 = new String[uuids_2.size()];
                uuids_2.toArray(ids_2);
                realm.where(TemplateOperation.class)
                        .t("id", ids_2)
                        .n()
                        .b();
                break;
        }
    }
}

/*
 * RxJava function applied to an upload response. It ignores the response and runs a
 * PendingEventCollector on the template Realm with the captured id list, then unwraps the
 * DatabaseResult to its Boolean. Type 0 builds the collector with type 1, and any other value with
 * type 3. In PendingEventCollector both of those lead to an execute that runs the same id query,
 * so the branches differ only in the follow-up type used inside the collector.
 */
package app.template.impl;

import com.evtedor.app.contract.template.bean.UploadResultResponse;

import app.database2.DatabaseManager;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.ArrayList;

public final class UploadEventChainMapper implements Function {

    /**
     * Operation id list shared by reference with PendingEventCollector. It is read when apply
     * runs, so it holds whatever upstream steps have appended by then.
     */
    public final ArrayList ids;
    public final int type;

    public UploadEventChainMapper(ArrayList ids, int type) {
        this.type = type;
        this.ids = ids;
    }

    @Override
    public final Object apply(Object uploadResultResponse) {
        switch (type) {
            case 0:
                ArrayList ids2 = this.ids;
                UploadResultResponse response3 = (UploadResultResponse) uploadResultResponse;
                Single removeQueued = DatabaseManager.queryOnTemplateRealm(new PendingEventCollector(ids2, 1));
                Function<DatabaseManager.DatabaseResult<Boolean>, Boolean> removeTokenMapper = (Function<DatabaseManager.DatabaseResult<Boolean>, Boolean>) DatabaseManager.DatabaseResult::getValue;
                return new SingleMap<>(removeQueued, removeTokenMapper);
            default:
                ArrayList ids = this.ids;
                UploadResultResponse response2 = (UploadResultResponse) uploadResultResponse;
                Single single = DatabaseManager.queryOnTemplateRealm(new PendingEventCollector(ids, 3));
                Function<DatabaseManager.DatabaseResult<Boolean>, Boolean> mapper = (Function<DatabaseManager.DatabaseResult<Boolean>, Boolean>) DatabaseManager.DatabaseResult::getValue;
                return new SingleMap<>(single, mapper);
        }
    }
}

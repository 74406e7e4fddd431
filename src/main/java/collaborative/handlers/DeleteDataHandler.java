/*
 * Handles a bridge request to delete collaborative data. After a null check, it logs the file id,
 * type and data id. It then runs a CollaborativeDeleteRunnable on the file-detail thread, passing
 * it the callback and the start time.
 */
package collaborative.handlers;

import android.util.Log;

import app.database2.DatabaseManager;
import app.dispatch.CollaborativeDeleteRunnable;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.CollaborativeDataStoreParam;

/**
 * Rn端删除协作数据
 *
 **/
public final class DeleteDataHandler extends RNBridgeService.RequestHandler<CollaborativeDataStoreParam> {

    @Override
    public void handle(CollaborativeDataStoreParam param, RNBridgeService.ResponseCallback callback) {
        if (param == null) {
            Log.w("CollaborativeDeleteDataRequestHandler", "param is empty");
            callback.onError("param is empty");
            return;
        }
        // Null fields become empty strings only for the log line; the runnable receives the
        // original param.
        final String fileId = param.fileId != null ? param.fileId : "";
        final String type = param.type != null ? param.type : "";
        final String dataId = param.dataId != null ? param.dataId : "";
        Log.d("CollaborativeDeleteDataRequestHandler", "delete data fileId: " + fileId
                + " type: " + type + " dataId: " + dataId);
        long startTime = System.currentTimeMillis();
        // The success consumer does nothing, so any success reply comes from the runnable, which
        // holds the callback. Errors go to ResultCallback kind 3, which replies with the
        // throwable's message.
        DatabaseManager.queryOnFileDetailThread(new CollaborativeDeleteRunnable(param, startTime, callback))
                .subscribe(result -> { }, new ResultCallback(callback, 3));
    }

}

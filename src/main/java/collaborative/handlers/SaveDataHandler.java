/*
 * Handles a bridge request to save a batch of collaborative data by running
 * CollaborativeSaveTransaction on the file-detail thread.
 */
package collaborative.handlers;

import android.util.Log;

import app.database2.DatabaseManager;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.CollaborativeDataStoreParam;

import java.util.List;

/**
 * Rn端保存协作数据
 *
 **/
public final class SaveDataHandler extends RNBridgeService.RequestHandler<List<CollaborativeDataStoreParam>> {

    @Override
    public void handle(List<CollaborativeDataStoreParam> param, RNBridgeService.ResponseCallback callback) {
        // A null or empty list is rejected with an error reply before any database work.
        if (param == null || param.size() <= 0) {
            Log.w("CollaborativeSaveDataRequestHandler", "param is empty");
            callback.onError("param is empty");
            return;
        }
        long startTime = System.currentTimeMillis();
        // The transaction receives this handler, the list, the start time and the callback. The
        // success consumer ignores the result, and errors reply through ResultCallback kind 3.
        DatabaseManager.queryOnFileDetailThread(new CollaborativeSaveTransaction(this, param, startTime, callback))
                .subscribe(result -> { }, new ResultCallback(callback, 3));
    }

}

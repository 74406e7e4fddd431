/*
 * Serves a bridge request for collaborative data by running a MultiTaskRunnable for the param on
 * the file-detail database thread. The query's result is unwrapped by ModelValueMapper into a
 * SingleSource, and whatever that source emits goes to DispatchConsumer together with the start
 * time and callback. A null param never touches the database and is answered with an error.
 */
package collaborative.handlers

import android.util.Log
import com.evtedor.app.contract.rnbridge.RNBridgeService.RequestHandler
import com.evtedor.app.contract.rnbridge.RNBridgeService.ResponseCallback
import com.evtedor.app.editor.plugin.toolbar.imageInsert.DispatchConsumer
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.CollaborativeDataStoreParam
import app.database2.DatabaseManager
import kotlin.jvm.internal.Ref
import docmeta.ops.MultiTaskRunnable

class CollaborativeGetDataHandler :
    RequestHandler<CollaborativeDataStoreParam?>() {

    override fun handle(param: CollaborativeDataStoreParam?,
                        callback: ResponseCallback) {
        if (param != null) {
            // These empty-string defaults only feed the log line; the param itself is passed on
            // unchanged.
            val fileId = param.fileId ?: ""
            val type = param.type ?: ""
            val dataId = param.dataId ?: ""
            Log.d("CollaborativeGetDataRequestHandler", "get data fileId: $fileId type: $type dataId: $dataId")
            // Held in a LongRef so DispatchConsumer receives the start time of this request.
            val startTime = Ref.LongRef()
            startTime.element = System.currentTimeMillis()
            // The query result must be a DatabaseResult holding a SingleSource; any other type
            // fails the cast inside flatMap and reaches the second subscribe argument, the error
            // consumer.
            DatabaseManager.queryOnFileDetailThread(MultiTaskRunnable(param, this)).flatMap(
                ModelValueMapper)
                .subscribe(DispatchConsumer(startTime, param, callback),
                    ResultCallback(callback, 0))
        } else {
            Log.w("CollaborativeGetDataRequestHandler", "param is empty")
            callback.onError("param is empty")
        }
    }
}

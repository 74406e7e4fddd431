/*
 * Builds one CollaborativeEdit per incoming param and collects them in an ObjectRef list. It
 * stores the whole list with one realm.n0 call through RealmTransactionTask in mode 1. It then
 * logs a warning if the whole save ran long, and reports success through the optional callback.
 * The return value is Unit when a callback was notified and null otherwise.
 */
package collaborative.handlers

import android.util.Log
import com.evtedor.app.contract.rnbridge.NativeResponse
import com.evtedor.app.contract.rnbridge.RNBridgeService.ResponseCallback
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.CollaborativeDataStoreParam
import app.database2.DatabaseManager.DatabaseOperation
import io.realm.Realm
import kotlin.jvm.internal.Ref
import model.CollaborativeEdit

internal class CollaborativeSaveTransaction(private val owner: SaveDataHandler,
                                            private val params: List<CollaborativeDataStoreParam>?,
                                            private val startTime: Long,
                                            private val callback: ResponseCallback?) : DatabaseOperation {
    override fun run(realm: Realm): Any? {
        Log.d("CollaborativeSaveDataRequestHandler",
            "CollaborativeSaveDataRequestHandler request come in")
        val current = System.currentTimeMillis()
        val holder = Ref.ObjectRef<MutableList<CollaborativeEdit?>>()
        holder.element = mutableListOf<CollaborativeEdit?>()
        // params must be non-null; otherwise this throws before any edit is built or stored.
        params!!.forEach { param ->
            val edit = CollaborativeEdit()
            edit.content = param.content
            edit.dataId = param.dataId
            edit.fileId = param.fileId
            edit.type = param.type
            // key is "fileId#type#dataId"
            edit.id = edit.fileId + "#" + edit.type + "#" + if (edit.dataId == null) "defaultId" else edit.dataId
            holder.element?.add(edit)

            val fileId = param.fileId ?: ""
            val type = param.type ?: ""
            val dataId = param.dataId ?: ""
            Log.d("CollaborativeSaveDataRequestHandler",
                "save data fileId: $fileId type: $type dataId: $dataId")
        }
        // Mode 1 takes RealmTransactionTask's non-zero branch, so the whole collected list is
        // handed to realm.D0 in a single call.
        realm.n0(RealmTransactionTask(holder, 1))
        val end = System.currentTimeMillis()
        // startTime comes from the caller, so the total includes time spent before run began,
        // while innerCostTime counts only from current. Example: startTime 1000, current 1800, end
        // 2600 gives a total of 1600, which is over 1500 and logged, with an inner time of 800.
        if (end - startTime > 1500) {
            Log.w("CollaborativeSaveDataRequestHandler",
                "collaborative save data cost long time " + (end - startTime) + " > 1.5s"
                        + " innerCostTime: " + (end - current))
        }
        Log.d("CollaborativeSaveDataRequestHandler",
            "CollaborativeSaveDataRequestHandler request come end")
        // Success is sent only after the store and timing log, so the caller hears back once the
        // list has been handed to Realm.
        if (callback !=null) {
            callback.onSuccess(NativeResponse(Any()))
            return Unit
        }
        return null
    }
}

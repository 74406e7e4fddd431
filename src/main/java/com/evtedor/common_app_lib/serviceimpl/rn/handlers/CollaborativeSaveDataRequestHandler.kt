/*
 * Stores a batch of collaborative edit records sent from the JS side. The list of params is
 * converted to new CollaborativeEdit objects and written with insertOrUpdate in one transaction
 * inside the DataBaseManage block. Success, or the error message, is then sent back through
 * rnMessageResponse.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.handlers

import com.evtedor.app.contract.rnbridge.NativeResponse
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filedetail.model.CollaborativeEdit
import com.evtedor.app.util.Log

/**
 * 保存协作数据
 */
class CollaborativeSaveDataRequestHandler : RNBridgeService.RNRequestHandler<List<CollaborativeDataStoreParam>>() {

    companion object {
        private const val TAG = "CollaborativeSaveDataRequestHandler"
    }

    override fun handleJSRequest(param: List<CollaborativeDataStoreParam>?, rnMessageResponse: RNBridgeService.RNMessageResponse?) {
        if (rnMessageResponse == null) {
            Log.w(TAG, "rnMessageResponse is null")
        }

        // Null and empty lists both fail here, which is what makes the later param!! non-null.
        if ((param?.size ?: 0) <= 0) {
            Log.w(TAG, "param is empty")
            rnMessageResponse?.onError("param is empty")
            return
        }
        val beginTime = System.currentTimeMillis()

        DataBaseManage.createFileDetailRealmNoCloseSingle { realm ->
            Log.d(TAG, "CollaborativeSaveDataRequestHandler request come in")
            val beginInnerTime = System.currentTimeMillis()
            val collaborativeEdits = convertParamToRecord(param!!)
            realm.executeTransaction {
                // insertOrUpdate writes the whole list in one transaction; an object whose primary
                // key is already stored is updated rather than added a second time.
                it.insertOrUpdate(collaborativeEdits)
            }
            val endTime = System.currentTimeMillis()
            // costTime starts before the block is scheduled and costInnerTime starts at block
            // start, so their difference is the wait before the block ran.
            val costTime = endTime - beginTime
            val costInnerTime = endTime - beginInnerTime
            if (costTime > 1500L) {
                Log.w(TAG, "collaborative save data cost long time $costTime > 1.5s innerCostTime: $costInnerTime")
            }

            Log.d(TAG, "CollaborativeSaveDataRequestHandler request come end")
            rnMessageResponse?.onSuccess(NativeResponse(Any()))
        }.subscribe({}, { e ->
            Log.w(TAG, "collaborative save data failed: ${e.message}")
            // Any failure from the Single sends its message, or a fixed text when the message is
            // null; success is already reported inside the block.
            rnMessageResponse?.onError(e.message ?: "collaborative save data failed")
        })
    }

    private fun convertParamToRecord(params: List<CollaborativeDataStoreParam>): List<CollaborativeEdit> {
        return ArrayList<CollaborativeEdit>().also { result ->
            params.forEach {
                CollaborativeEdit().apply {
                    this.content = it.content
                    this.dataId = it.dataId
                    this.fileId = it.fileId
                    this.type = it.type
                    // id is read from the record's own primaryKey only after the four fields above
                    // are set.
                    this.id = this.primaryKey
                }.apply {
                    result.add(this)
                    Log.d(TAG, "save data fileId: ${fileId ?: ""} type: ${type ?: ""} dataId: ${dataId ?: ""}")
                }
            }
        }
    }
}

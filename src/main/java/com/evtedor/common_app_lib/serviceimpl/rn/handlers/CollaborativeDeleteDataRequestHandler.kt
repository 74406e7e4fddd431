/*
 * Deletes stored collaborative edit records on request from the JS side. Each non-null fileId,
 * type and dataId in the param narrows a Realm query on CollaborativeEdit. The matches are deleted
 * in one transaction inside the block given to DataBaseManage.createFileDetailRealmNoCloseSingle,
 * and the outcome goes back through rnMessageResponse.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.handlers

import com.evtedor.app.contract.rnbridge.NativeResponse
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filedetail.model.CollaborativeEdit
import com.evtedor.app.util.Log

/**
 * 删除协作数据
 */
class CollaborativeDeleteDataRequestHandler : RNBridgeService.RNRequestHandler<CollaborativeDataStoreParam>() {
    companion object {
        private const val TAG = "CollaborativeDeleteDataRequestHandler"
    }

    override fun handleJSRequest(param: CollaborativeDataStoreParam?, rnMessageResponse: RNBridgeService.RNMessageResponse?) {
        // A missing response object only logs a warning; the delete still runs, with no one to
        // notify.
        if (rnMessageResponse == null) {
            Log.w(TAG, "rnMessageResponse is null")
        }
        param?.run {
            Log.d(TAG, "delete data fileId: ${fileId ?: ""} type: ${type ?: ""} dataId: ${dataId ?: ""}")
            val beginTime = System.currentTimeMillis()
            DataBaseManage.createFileDetailRealmNoCloseSingle { realm ->
                val beginInnerTime = System.currentTimeMillis()
                // With all three fields null no filter is added, so every CollaborativeEdit record
                // matches and is deleted.
                var query = realm.where(CollaborativeEdit::class.java)
                if (fileId != null) {
                    query = query.equalTo("fileId", fileId).and()
                }
                if (type != null) {
                    query = query.equalTo("type", type).and()
                }
                if (dataId != null) {
                    query = query.equalTo("dataId", dataId)
                }
                val collaborativeEdits = query.findAll()
                realm.executeTransaction {
                    collaborativeEdits.deleteAllFromRealm()
                }
                val endTime = System.currentTimeMillis()
                // Measured from beginTime, which is taken before the block, so it includes any
                // wait before the block runs; e.g. start 0, block at 1000, end 1600 gives 1600 >
                // 1500 and innerCostTime 600.
                val costTime = endTime - beginTime
                if (costTime > 1500L) {
                    Log.w(TAG, "collaborative delete data fileId: $fileId type: $type cost long time $costTime > 1.5s " +
                            "innerCostTime: ${endTime - beginInnerTime}")
                }
                rnMessageResponse?.onSuccess(NativeResponse(Any()))
            }.subscribe({}, { throwable ->
                Log.w(TAG, "collaborative delete data failed: ${throwable.message}")
                // Failures from the Single reply with their message, or with a fixed text if the
                // message is null; the success callback is empty because the reply is sent inside
                // the block.
                rnMessageResponse?.onError(throwable.message ?: "delete data failed")
            })
        } ?: run {
            Log.w(TAG, "param is empty")
            rnMessageResponse?.onError("param is empty")
        }
    }
}

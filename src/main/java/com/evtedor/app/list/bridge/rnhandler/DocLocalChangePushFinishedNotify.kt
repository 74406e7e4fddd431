/*
 * Handles the RN bridge notification that local document changes finished pushing by converting
 * each entry to a sync-status record and sending the batch to DocMetaService. When the service
 * reports a change, the supplied listener is told, so the presenter can refresh its list.
 */
package com.evtedor.app.list.bridge.rnhandler

import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.param.DocDataSyncStatusInfo
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.util.Log

class DocLocalChangePushFinishedNotify(
    private val docMetaService: DocMetaService?,
    private val definitionSyncStatusChangeListener: DefinitionSyncStatusChangeListener
) : RNBridgeService.RNNotifyHandler<Any>() {
    override fun handleMessage(action: Any?) {
        // The cast checks only that the payload is a list or null; the element type is checked
        // when convertParam reads each entry.
        handleMessage(action as List<DocLocalChangePushFinishParam>?)
    }

    fun handleMessage(action: List<DocLocalChangePushFinishParam>?) {
        // Null or empty payloads are logged and ignored, so no status update or listener call
        // happens.
        if (action.isNullOrEmpty()) {
            Log.w(TAG, "param is Empty")
            return
        }
        Log.d(TAG, "handle message param length: " + action.size)
        // With no meta service nothing is sent, and errors from the update are only logged. The
        // listener fires only when the result's isChanged is true.
        docMetaService?.updateDocsDataSyncStatus(convertParam(action))
            ?.subscribe({ onChangeStatusResult ->
                Log.d(TAG, "changed: ${onChangeStatusResult.isChanged}")
                if (onChangeStatusResult.isChanged) {
                    definitionSyncStatusChangeListener.onChange()
                }
            }
            ) { throwable -> Log.e(TAG, throwable) }
    }

    private fun convertParam(params: List<DocLocalChangePushFinishParam>)
    : List<DocDataSyncStatusInfo> {
        val result: MutableList<DocDataSyncStatusInfo> = mutableListOf()
        params.forEach{
            result.add(DocDataSyncStatusInfo(it.fileId, it.finished))
        }
        return result
    }


    interface DefinitionSyncStatusChangeListener {
        fun onChange()
    }
    companion object {
        private const val TAG = "DocDataChangeNotify"
    }
}

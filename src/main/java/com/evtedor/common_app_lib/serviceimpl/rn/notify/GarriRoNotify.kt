/*
 * Handles a React Native bridge notification that carries an old file id, a new file id and a
 * code. It logs both ids, starts automatic metadata sync, then sends the same values as an
 * analytics event.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.notify

import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.util.Log

class GarriRoNotify(
        private val docMetaService: DocMetaService,
        private val analyticService: AnalyticService
) : RNBridgeService.RNNotifyHandler<GarriRoParam>() {

    companion object {
        private const val TAG = "GarriRoNotify"
    }

    override fun handleMessage(param: GarriRoParam?) {
        Log.d(TAG, "oldId: ${param?.oldFileId}" + "newId: ${param?.newFileId}")
        docMetaService.startAutoSyncMeta()
        reportData(param)
    }

    private fun reportData(param: GarriRoParam?) {
        val map = mutableMapOf<String, Any>()
        map["old_docId"] = param?.oldFileId ?: ""
        map["new_docId"] = param?.newFileId ?: ""
        // A null param or missing field still sends all three keys; ids fall back to an empty
        // string and the code to -999999.
        map["code"] = param?.code ?: -999999
        analyticService.trackEventExt("dev_exception_create_doc_copy", map)
    }
}

/*
 * Receives a GarriRoParam result through RNBridgeService and logs its old and new file ids. It
 * then asks DocMetaService to sync metas and reports the ids and code to StatisticsService under
 * one fixed event name.
 */
package app.garriro

import android.util.Log
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.common_app_lib.serviceimpl.rn.notify.GarriRoParam

internal class GarriRoNotifier(
        private val docMetaService: DocMetaService,
        private val analyticService: StatisticsService
) : RNBridgeService.ResultCallback<GarriRoParam>() {

    override fun accept(o: GarriRoParam?) {
        Log.d("GarriRoNotify","oldId: ${o?.oldFileId}newId: ${o?.newFileId}")
        docMetaService.syncMetas()
        val map = LinkedHashMap<String, Any>()
        map["old_docId"] = o?.oldFileId ?: ""
        map["new_docId"] = o?.newFileId ?: ""
        // A null param or null code is reported as -999999, and null ids become empty strings.
        map["code"] = o?.code ?: -999999
        analyticService.trackPage("dev_exception_create_doc_copy", map)
    }
}

/*
 * Reports share-screen analytics for one document, always under the event name
 * client_exec_editor_share. Each call builds an ordered parameter map that includes trigger,
 * content_type "document" and this instance's documentId.
 */
package com.evtedor.app.share.report

import android.text.TextUtils
import com.evtedor.app.contract.AnalyticService

class ShareAnalysisReport(private val analyticService: AnalyticService,
                          private val documentId: String) {

    fun reportSharePageEvent(targetName: String, trigger: String) {
        val params: MutableMap<String, String> = LinkedHashMap()
        // An empty targetName leaves target_name out of the parameters entirely.
        if (!TextUtils.isEmpty(targetName)) {
            params["target_name"] = targetName
        }
        params["trigger"] = trigger
        params["document_id"] = documentId
        params["content_type"] = "document"
        analyticService.trackEventExt("client_exec_editor_share", params)
    }

    @JvmOverloads
    fun reportSharePageAction(action: String, trigger: String, targetName: String? = "") {
        val parmas = LinkedHashMap<String?, String?>().apply {
            put("action", action)
            put("trigger", trigger)
            targetName?.let {
                put("target_name", it)
            }
            put("content_type", "document")
            put("document_id", documentId)
        }
        analyticService.trackEventExt("client_exec_editor_share", parmas)
    }
}

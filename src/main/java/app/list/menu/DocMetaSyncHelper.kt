/*
 * Connects a list-menu popup to a helper that holds list, statistics, doc-meta and bridge
 * services, each resolved once from ServiceLocator when the helper is built. The helper registers
 * itself with the popup on creation. Its private routines run a manual meta sync, report clicks
 * tagged with the source string, and save a list setting before forwarding it to ListService.
 */
package app.list.menu

import android.content.Context
import app.locator.ServiceLocator
import app.report.AnalyticsReporter
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.rnbridge.RNBridgeService

class DocMetaSyncHelper(
    val context: Context,
    private val callbackRegistry: ListMenuPopup,
    private val source: String
) {

    private val rnBridgeService = ServiceLocator.get(RNBridgeService::class.java)
    val listService = ServiceLocator.get(ListService::class.java)
    private val commonService =
        ServiceLocator.get(StatisticsService::class.java)
    private val docMetaService = ServiceLocator.get(DocMetaService::class.java)

    private val appSettings = AppSettingsManager()

    init {
        // Runs during construction, after the service fields above are resolved, so the popup
        // holds this helper through a ControllerHolder from the start.
        callbackRegistry.setController(ControllerHolder(this))
    }

    private fun manualSyncMeta() {
        SyncUtil.manualSyncMeta(context, docMetaService, rnBridgeService)
            .m({ }, { })
    }

    private fun reportClick(event: String) {
        AnalyticsReporter.reportExecFileManager(commonService, event, "click", source)
    }

    /**
     * Stores the value under its key, then passes the same type and value to ListService. The key
     * must be non-null, since any key other than "listSort", null included, reaches key!!.
     */
    private fun updateListSort(key: String?, value: String?, type: Int) {
        if (!"listSort".equals(key)) {
            appSettings.put<String>(key!!, value)
        } else {
            AppSettingsManager().put<String>("listSort", value)
        }

        listService.updateSetting(type, value)
    }
}

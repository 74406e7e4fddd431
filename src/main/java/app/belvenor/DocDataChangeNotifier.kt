/*
 * Turns a bridge callback's list of local-change push results into one sync-status entry per file.
 * It then queries document metadata for those entries and subscribes a ResultConsumer wrapping
 * this notifier, with SyncErrorHandler for errors. The static onDataChanged is the other entry
 * point: when a change result reports a change, it tells the stored SyncStatusListener. That
 * listener is the only state both paths share.
 */
package app.belvenor

import android.util.Log
import app.dispatch3.ResultConsumer
import app.docmeta2.DocDataSyncStatusInfo
import app.format.MessageFormatter
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.list.bridge.rnhandler.DocLocalChangePushFinishParam
import document.DocumentDataChange
import java.util.ArrayList

class DocDataChangeNotifier : RNBridgeService.ResultCallback {

    interface SyncStatusListener {

        fun onSyncStatusChanged()
    }

    private val docMetaService: DocMetaService?
    private val listener: SyncStatusListener

    constructor(
        docMetaService: DocMetaService?,
        listener: SyncStatusListener
    ) : super() {
        this.docMetaService = docMetaService
        this.listener = listener
    }

    override fun accept(paramObject: Any?) {
        // A null or empty list only logs a warning, so no metadata query is made.
        val params = paramObject as List<DocLocalChangePushFinishParam>?
        if (params == null || params.isEmpty()) {
            Log.w("DocDataChangeNotify", "param is Empty")

        } else {
            val msg = MessageFormatter.appendList(params, StringBuilder("handle message param length: "))
            Log.d("DocDataChangeNotify", msg)

            var list = ArrayList<DocDataSyncStatusInfo>()
            for (it in params) {
                // Each entry keeps the param's fileId and finished flag unchanged, and the list
                // keeps the input order.
                var syncStatusInfo = DocDataSyncStatusInfo(it.fileId, it.finished)
                list.add(syncStatusInfo)
            }
            // With no DocMetaService the query is skipped, and nothing is subscribed.
            val docMeta = docMetaService?.queryMetas(list)
            docMeta?.let {
                it.subscribe(ResultConsumer(this), SyncErrorHandler)
            }
        }
    }

    companion object {

        @JvmStatic
        fun onDataChanged(notifier: DocDataChangeNotifier, changeInfo: DocumentDataChange) {
            val sb = StringBuilder()
            sb.append("changed: ")
            sb.append(changeInfo.isChanged)
            val str = sb.toString()
            Log.d("DocDataChangeNotify", str)

            if (changeInfo.isChanged) {
                notifier.listener.onSyncStatusChanged()
            }
        }
    }
}

/*
 * Copies sync and download status fields from each info entry onto the matching Document on the
 * database thread. Each document found gets its own transaction. The result reports whether any
 * document's finished flag changed. Missing documents are logged and skipped, and revert always
 * yields false.
 */
package docmeta.ops

import android.util.Log
import com.evtedor.app.contract.docmeta.Operation
import app.database2.DatabaseManager
import document.DocumentDataChange
import app.docmeta2.DocDataSyncStatusInfo
import io.reactivex.Single
import com.evtedor.app.database.filemeta.model.Document

class UpdateDataSyncStatusOp(private val docDataSyncStatusInfoList: List<DocDataSyncStatusInfo>) : Operation {

    override fun revert(): Single<Boolean> {
        return Single.just(false)
    }

    override fun execute(): Single<DocumentDataChange> {
        return DatabaseManager.queryOnDatabaseThread {
            context ->
            var dataSyncFinishStatusChanged = false
            for (docDataSyncStatusInfo in docDataSyncStatusInfoList) {
                val targetDocument = context.where(Document::class.java).equalTo("id", docDataSyncStatusInfo.id).findFirst()
                if (targetDocument != null) {
                    if (!dataSyncFinishStatusChanged) {
                        // Latches true on the first existing document whose stored finished flag
                        // differs from the incoming one; later documents cannot reset it.
                        dataSyncFinishStatusChanged = (targetDocument.dataSyncFinished != docDataSyncStatusInfo.finished)
                    }
                    // Each document commits on its own, so an exception partway leaves earlier
                    // documents' updates committed.
                    context.executeTransaction {
                        targetDocument.dataSyncFinished = docDataSyncStatusInfo.finished
                        targetDocument.synchronized = docDataSyncStatusInfo.synchronized
                        targetDocument.downloaded = docDataSyncStatusInfo.downloaded
                        // downloadStatus is taken from the info's contribute field.
                        targetDocument.downloadStatus = docDataSyncStatusInfo.contribute
                    }
                } else {
                    android.util.Log.w(TAG, "targetDocument is null id: ${docDataSyncStatusInfo.id}")
                }
            }
            // Example: stored finished [true, false] with incoming [true, true] gives false at the
            // first document, then true at the second.
            DocumentDataChange(dataSyncFinishStatusChanged)
        }.map(SyncStatusResultMapper)
    }

    companion object {
        private const val TAG = "DocMeta->UpdateDataSyncStatusOp"
    }

}

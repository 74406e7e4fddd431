/*
 * Gives a Document a new share id. Inside a database call it finds the Document, replaces its
 * share ids in a transaction and records the change. It then returns ShareData read from the
 * updated object. revert only logs and emits false.
 */
package docmeta.ops

import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import app.database2.DatabaseManager
import io.reactivex.Single
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import document.ShareData
import io.realm.Realm
import org.json.JSONObject

class RefreshShareLinkOp(private val id: String, private val userId: Long) : Operation {

    companion object {
        private const val TAG = "DocMeta->RefreshShareLinkOp"

        /**
         * The ShareData is built after executeTransaction returns, so it carries the newly
         * generated ids. An unknown id throws instead of returning.
         */
        fun refreshShareLink(op: RefreshShareLinkOp, realm: Realm): ShareData {
            val document = realm.where(Document::class.java)
                    .equalTo("id", op.id)
                    .findFirst()
            if (null == document) {
                throw RuntimeException("RefreshShareLinkOp error id: " + op.id)
            }
            realm.executeTransaction { syncShareIds(document, op, it) }
            return ShareData(
                    document.name, document.shareId, document.shareRememberId, document.sharePassword)
        }

        fun syncShareIds(document: Document, op: RefreshShareLinkOp, realm: Realm) {
            // shareRememberId is set to the same fresh value as shareId, and both values go into
            // the modification JSON passed to updateModification.
            document.shareId = DocMetaUtil.generateShortId(op.userId)
            document.shareRememberId = document.shareId

            val id = op.id
            val shareId = document.shareId
            val shareRememberId = document.shareRememberId

            val shareIdObj = JSONObject()
            shareIdObj.put("shareId", shareId)
            shareIdObj.put("shareRememberId", shareRememberId)

            DocMetaUtil.updateModification(
                    "document", id, shareIdObj, realm)
        }
    }

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : " + true)
        return Single.just(false)
    }

    /**
     * The DatabaseResult is unwrapped by ShareLinkResultMapper, so subscribers receive the
     * ShareData itself.
     */
    override fun execute(): Single<ShareData> {
        Log.i(TAG, "id: $id")
        return DatabaseManager.queryOnDatabaseThread { refreshShareLink(this, it) }
                .map(ShareLinkResultMapper)
    }
}

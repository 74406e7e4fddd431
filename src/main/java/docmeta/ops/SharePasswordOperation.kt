/*
 * Writes a share password onto one document found by id, in a Realm transaction on the database
 * thread, and records the new value through DocMetaUtil. It keeps no inverse operation, so nothing
 * can be undone.
 */
package docmeta.ops

import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import app.database2.DatabaseManager
import io.reactivex.Single
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.realm.Realm
import org.json.JSONObject

class SharePasswordOperation(
    private val id: String,
    private val password: String
) : Operation {

    companion object {
        private const val TAG = "DocMeta->SetSharePassword"

        private fun prepareSharePassword(op: SharePasswordOperation, realm: Realm): Boolean {
            val query = realm.where(Document::class.java)
            query.equalTo("id", op.id)
            val targetDocument: Document? = query.findFirst()
            // When no document has this id, nothing is written and the lambda returns false after
            // logging.
            if (targetDocument != null && op.password != null) {
                realm.executeTransaction { setSharePassword(targetDocument, op, it) }
            } else {
                Log.w(
                    TAG, "targetDocument null: ${targetDocument == null}" +
                        " password null: ${op.password == null}"
                )
                return false
            }
            return true
        }

        private fun setSharePassword(targetDocument: Document, op: SharePasswordOperation, r: Realm) {
            targetDocument.sharePassword = op.password
            // The type is fixed to "document" here. The payload reads the field back after the
            // assignment, so it holds the value just written.
            DocMetaUtil.updateModification(
                "document",
                op.id,
                JSONObject().apply {
                    put("sharePassword", targetDocument.sharePassword)
                },
                r,
            )
        }
    }

    // 不支持撤销操作
    override fun revert(): Single<Boolean> {
        // The log always reports the undo slot as empty.
        Log.i(TAG, "mRevertOp : true")
        return Single.just(false)
    }

    override fun execute(): Single<Boolean> {
        Log.i(TAG, "id: $id")
        return DatabaseManager.queryOnDatabaseThread {
            prepareSharePassword(this, it)
        }.map(
            SharePasswordResultMapper
        )
    }
}

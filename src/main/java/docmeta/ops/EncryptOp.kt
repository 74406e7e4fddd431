/*
 * Sets or clears the encrypted flag on one folder or document and records the change through
 * DocMetaUtil.updateModification. execute looks the item up on the database thread and writes the
 * flag as 1 or 0 in a Realm transaction. When the item exists, it then stores an inverse EncryptOp
 * with the flag negated. revert runs that inverse at most once and then drops it. A missing item
 * yields false and stores no inverse.
 */
package docmeta.ops

import android.util.Log
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import app.database2.DatabaseManager
import io.reactivex.Single
import io.realm.Realm
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import org.json.JSONObject

class EncryptOp(private val metaType: String, private val id: String, private val encrypted: Boolean): Operation {

    /**
     * Null until a write succeeds; it is also null again after revert has handed it out.
     */
    private var revertOp: EncryptOp? = null

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : " + (revertOp == null))
        val operation = revertOp
        // With no stored inverse, revert yields false instead of failing.
        val single = operation?.execute() ?: Single.just(false)
        // Cleared as soon as the Single is built, so a second revert gets false even if the first
        // Single is never subscribed.
        revertOp = null
        return single
    }

    override fun execute(): Single<Boolean> {
        Log.i(TAG, "metaType: $metaType id: $id encrypted: $encrypted")
        // Only the exact string "folder" selects the Folder table; every other metaType is looked
        // up in Document.
        return if (metaType == "folder") {
            DatabaseManager.queryOnDatabaseThread {
                context ->
                val targetFolder = context.where(Folder::class.java).equalTo("id", id).findFirst()
                if (targetFolder != null) {
                    context.executeTransaction { realm ->
                        writeFolderEncrypted(targetFolder, realm)
                    }
                    // Stores an inverse op with the flag flipped for revert.
                    revertOp = EncryptOp(metaType, id, !encrypted)
                    true
                } else {
                    android.util.Log.w(TAG, "targetDocument is null")
                    // A missing folder leaves any inverse from an earlier execute in place.
                    false
                }
            }.map { result: DatabaseManager.DatabaseResult<*> -> result.value as Boolean }
        } else {
            DatabaseManager.queryOnDatabaseThread {
                context ->
                val targetDocument = context.where(Document::class.java).equalTo("id", id).findFirst()
                if (targetDocument != null) {
                    context.executeTransaction { realm ->
                        writeDocumentEncrypted(targetDocument, realm)
                    }
                    revertOp = EncryptOp(metaType, id, !encrypted)
                    true
                } else {
                    android.util.Log.w(TAG, "targetDocument is null")
                    false
                }
            }.map { result: DatabaseManager.DatabaseResult<*> -> result.value as Boolean }
        }
    }

    private fun writeDocumentEncrypted(targetDocument: Document, realm: Realm) {
        // Example: encrypted = true stores 1L, and the same 1 is written under "encrypted" in the
        // modification JSON.
        targetDocument.encrypted = if (encrypted) 1L else 0L
        val contentJsonObject = JSONObject()
        contentJsonObject.put("encrypted", targetDocument.encrypted.toLong())
        // Called with the transaction's realm, inside the same transaction as the flag write.
        DocMetaUtil.updateModification(metaType, id, contentJsonObject, realm)
    }

    private fun writeFolderEncrypted(targetFolder: Folder, realm: Realm) {
        targetFolder.encrypted = if (encrypted) 1L else 0L
        val contentJsonObject = JSONObject()
        contentJsonObject.put("encrypted", targetFolder.encrypted.toLong())
        // Mirrors writeDocumentEncrypted for folders, with the same 1/0 encoding and the same
        // modification record.
        DocMetaUtil.updateModification(metaType, id, contentJsonObject, realm)
    }

    companion object {
        private const val TAG = "DocMeta->EncryptOp"
    }
}

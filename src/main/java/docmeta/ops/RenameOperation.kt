/*
 * Renames one document or folder found by id on the database thread, stamps the current time and
 * passes the change to DocMetaUtil inside the same Realm transaction. execute picks the folder or
 * document helper. Each helper captures the old name, writes in a transaction, then stores an
 * inverse RenameOperation for revert.
 */
package docmeta.ops

import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.database2.DatabaseManager
import io.reactivex.Single
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.realm.Realm
import org.json.JSONObject

/**
 * Renames a document, or a folder when metaType is "folder", and keeps the inverse rename so
 * revert can undo it once.
 */
class RenameOperation(
    private val metaType: String,
    private val newName: String,
    private val id: String
) : Operation {
    /**
     * Set only after a successful rename; revert consumes it and clears it, so an undo runs at
     * most once.
     */
    private var revertOp: RenameOperation? = null

    companion object {
        private const val TAG = "DocMeta->RenameOp"

        private fun prepareRenameDocument(op: RenameOperation, realm: Realm): Boolean {
            val query = realm.where(Document::class.java)
            query.equalTo("id", op.id)
            val targetDocument: Document? = query.findFirst()
            if (targetDocument != null) {
                // The old name is read before the transaction because the managed object shows the
                // new name once the transaction commits.
                val originalName = targetDocument.name
                realm.executeTransaction { renameDocument(targetDocument, op, it) }
                // Example: renaming "Draft" to "Final" stores RenameOperation(metaType, "Draft",
                // id). Undoing it sets updateTime to the time of the undo, not back to the earlier
                // value.
                op.revertOp =
                    RenameOperation(
                        op.metaType,
                        originalName,
                        op.id
                    )
                return true
            }
            Log.w(TAG, "targetDocument is null")
            return false
        }

        private fun renameDocument(
            targetDocument: Document,
            op: RenameOperation,
            realm: Realm
        ) {
            targetDocument.name = op.newName
            // The JSON below is built from the object after these assignments, so it carries the
            // new name and this timestamp.
            targetDocument.updateTime = System.currentTimeMillis()
            // This is called while the transaction is open, with that transaction's Realm.
            DocMetaUtil.updateModification(
                op.metaType,
                targetDocument.id,
                JSONObject().apply {
                    put("name", targetDocument.name)
                    put("updateTime", targetDocument.updateTime)
                },
                realm
            )
        }

        private fun prepareRenameFolder(op: RenameOperation, realm: Realm): Boolean {
            val query = realm.where(Folder::class.java)
            query.equalTo("id", op.id)
            val folder: Folder? = query.findFirst()
            if (folder != null) {
                val originalName = folder.name
                realm.executeTransaction { renameFolder(folder, op, it) }
                op.revertOp =
                    RenameOperation(
                        op.metaType,
                        originalName,
                        op.id
                    )
                return true
            }
            Log.w(TAG, "targetFolder is null")
            return false
        }

        /**
         * Follows the same steps as renameDocument, applied to a Folder row.
         */
        private fun renameFolder(folder: Folder, op: RenameOperation, realm: Realm) {
            folder.name = op.newName
            folder.updateTime = System.currentTimeMillis()
            DocMetaUtil.updateModification(
                op.metaType,
                folder.id,
                JSONObject().apply {
                    put("name", folder.name)
                    put("updateTime", folder.updateTime)
                },
                realm
            )
        }
    }

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${revertOp == null}")
        val revertOpTemp = revertOp
        val result = if (revertOpTemp != null) {
            // Runs the inverse as a fresh operation, so it builds its own revertOp, and no redo is
            // kept here.
            revertOpTemp.execute()
        } else {
            Single.just(false)
        }
        revertOp = null
        return result
    }

    override fun execute(): Single<Boolean> {
        Log.i(TAG, "metaType: $metaType id: $id name: $newName")
        // Only the exact "folder" takes the folder path; every other metaType searches Document
        // rows. The inverse keeps the same metaType, so it takes the same path.
        return if (metaType == "folder") {
            DatabaseManager.queryOnDatabaseThread {
                prepareRenameFolder(this, it)
            }.map(FlagResultMapper)
        } else {
            DatabaseManager.queryOnDatabaseThread {
                prepareRenameDocument(this, it)
            }.map(BooleanResultMapper4)
        }
    }
}

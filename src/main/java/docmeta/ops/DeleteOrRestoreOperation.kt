/*
 * Looks up one document or folder by id on the database thread and, if a row is found, runs a
 * delete-or-restore Realm transaction on it with fixed codes. execute picks the path from
 * metaType. A companion helper does the lookup and the transaction and returns whether a row
 * matched. A result mapper turns that Boolean into the value of the returned Single.
 */
package docmeta.ops

import com.evtedor.common_app_lib.serviceimpl.docmeta.op.BaseDeleteOrRestoreOp
import android.util.Log
import app.database2.DatabaseManager
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.contract.docmeta.param.DeleteOrRestoreOpInfo
import io.reactivex.Single
import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * 删除、恢复等操作
 */
class DeleteOrRestoreOperation(private val deleteOrRestoreOpInfo: DeleteOrRestoreOpInfo) : BaseDeleteOrRestoreOp() {

    override fun execute(): Single<Boolean> {
        val docMetaType = deleteOrRestoreOpInfo.metaType
        Log.i(TAG, " docMetaType: $docMetaType id: ${deleteOrRestoreOpInfo.id}")
        // Only the exact string "document" takes the document path; any other metaType value is
        // looked up as a folder id.
        return if (docMetaType == "document") {
            DatabaseManager.queryOnDatabaseThread { deleteDocument(this, it) }.map(ToggleResultMapper)
        } else {
            DatabaseManager.queryOnDatabaseThread { deleteFolder(this, it) }.map(DeleteFolderResultMapper)
        }
    }

    companion object {
        private const val TAG = "DocMeta->DeleteForeverOp"

        private fun deleteDocument(op: DeleteOrRestoreOperation, realm: Realm): Boolean {
            val delDocument = Ref.ObjectRef<Document>()
            val query = realm.where(Document::class.java)
            query.equalTo("id", op.deleteOrRestoreOpInfo.id)
            // findFirst yields null when no row has this id. The ref lets the transaction object
            // reach the same managed row.
            delDocument.element = query.findFirst() as Document?
            if (delDocument.element != null) {
                realm.executeTransaction(
                    ClearTrashForeverTransaction(
                        op,
                        delDocument,
                        0L,
                        4L
                    )
                )
                // true only means a row matched and the transaction returned; if the transaction
                // throws, the exception propagates instead of returning false.
                return true
            }
            return false
        }

        private fun deleteFolder(op: DeleteOrRestoreOperation, realm: Realm): Boolean {
            val delFolder = Ref.ObjectRef<Folder>()
            val query = realm.where(Folder::class.java)
            query.equalTo("id", op.deleteOrRestoreOpInfo.id)
            delFolder.element = query.findFirst() as Folder?
            if (delFolder.element != null) {
                realm.executeTransaction(
                    DeleteFolderTransaction2(
                        op,
                        delFolder,
                        0L,
                        4L,
                        4L,
                        1L
                    )
                )
                return true
            }
            return false
        }
    }

    /**
     * Undo is not offered: the returned Single always fails with IllegalAccessException.
     */
    override fun revert(): Single<Boolean> = Single.error(IllegalAccessException("not support operation"))
}

/*
 * Applies a permanent delete to a single folder or document found by id. The database change is
 * done by the base-class helpers, which run inside a Realm transaction with fixed arguments.
 * execute sends metaType "document" to the document path and every other value to the folder path.
 * Each path emits true when a row with the id was found and processed, and false when nothing
 * matched. revert does not undo the delete; it fails with an error.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.param.DeleteOrRestoreOpInfo
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.util.Log
import io.reactivex.Single

/**
 * doc meta实体永久删除
 */
class DeleteForeverOp(
        private val deleteOrRestoreOpInfo: DeleteOrRestoreOpInfo): BaseDeleteOrRestoreOp() {

    companion object {
        const val TAG = "DocMeta->DeleteForeverOp"
    }

    override fun execute(): Single<Boolean> {
        val docMetaType = deleteOrRestoreOpInfo.metaType
        Log.i(TAG, " docMetaType: $docMetaType id: ${deleteOrRestoreOpInfo.id}")
        return if (docMetaType == "document") {
            deleteDocumentForever()
        } else {
            deleteFolderForever()
        }
    }

    private fun deleteFolderForever(): Single<Boolean> {
        return DataBaseManage.createSingle { realm ->
            val restoreFolder = realm.where(Folder::class.java).equalTo("id", deleteOrRestoreOpInfo.id).findFirst()
            // When no row matches the id, no transaction is opened and the Single emits false.
            if (restoreFolder != null) {
                realm.executeTransaction { db ->
                    doDeleteOrRestoreFolderInTransaction(restoreFolder, 0L, 4L, 4L, 1L, null, db)
                }
                true
            } else {
                false
            }
        }.map {
            it.value
        }
    }

    private fun deleteDocumentForever(): Single<Boolean> {
        return DataBaseManage.createSingle { realm ->
            val recycleDocument = realm.where(Document::class.java).equalTo("id", deleteOrRestoreOpInfo.id).findFirst()
            if (recycleDocument != null) {
                realm.executeTransaction { db ->
                    doDeleteOrRestoreDocumentInTransaction(recycleDocument, 0L, 4L, null, db)
                }
                true
            } else {
                false
            }
        }.map {
            it.value
        }
    }

    override fun revert(): Single<Boolean> {
        // Subscribers receive an IllegalAccessException error rather than a false result.
        return Single.error(IllegalAccessException("not support operation"))
    }
}

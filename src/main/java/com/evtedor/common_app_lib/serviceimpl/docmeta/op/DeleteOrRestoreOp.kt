/*
 * Moves one document or folder into or out of the trash, and keeps an inverse operation so the
 * change can be undone. execute chooses the document or folder path from the metaType in
 * deleteOrRestoreOpInfo. Each path looks the record up by id. Inside one transaction it then sets
 * the record's trash fields through the base-class helper and updates the parent folder's relation
 * list. mRevertOp is set only after a record is found and updated, so revert has nothing to run
 * until such a run has happened.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.app.contract.docmeta.param.DeleteOrRestoreOpInfo
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.Single

class DeleteOrRestoreOp(private val isVip: Boolean,
                        private val isRestoreOp: Boolean,
                        private val deleteOrRestoreOpInfo: DeleteOrRestoreOpInfo): BaseDeleteOrRestoreOp() {

    companion object {
        private const val TAG = "DocMeta->DeleteOrRestoreOp"
    }

    /**
     * Holds the inverse of the last run that found its record. It is null before that and again
     * after revert has used it.
     */
    private var mRevertOp: DeleteOrRestoreOp? = null

    override fun execute(): Single<Boolean> {
        val metaType =  deleteOrRestoreOpInfo.metaType
        val id = deleteOrRestoreOpInfo.id
        Log.i(TAG, "vip: $isVip isRestoreOp: $isRestoreOp docMetaType: ${metaType} id: $id")

        // Any metaType other than the exact string "document" takes the folder path.
        return if (metaType == "document") {
            deleteOrRestoreDocument(isRestoreOp)
        } else {
            deleteOrRestoreFolder(isRestoreOp)
        }
    }

    private fun deleteOrRestoreDocument(isRestoreOp: Boolean): Single<Boolean> {
        return DataBaseManage.createSingle {
            var result = false
            val targetDocument = it.where(Document::class.java).equalTo("id", deleteOrRestoreOpInfo.id).findFirst()
            if (targetDocument != null) {
                result = true
                // Delete sets status 2 and a trash time from DocMetaUtil that depends on isVip.
                // Restore sets both to 0 and sets the restore path to "0".
                val deleteStatus = if (isRestoreOp) 0L else 2L
                val trashTime = if (isRestoreOp) 0L else DocMetaUtil.getDocDeleteTime(isVip)
                val restorePath = if (isRestoreOp) "0" else null
                it.executeTransaction {
                    doDeleteOrRestoreDocumentInTransaction(targetDocument, trashTime, deleteStatus, restorePath, it)
                    // A restored document is attached to folder "0"
                    val folder = if (isRestoreOp) "0" else targetDocument.folderId
                    val relationEntity = RelationEntity(targetDocument.id, DocMetaUtil.getRelationDocType("document"))
                    // The relation change code is 1 on restore and 2 on delete. It is applied to
                    // the folder chosen above, in the same transaction as the field changes.
                    DocMetaUtil.updateFolderRelation(
                            folder, arrayListOf(relationEntity), if(isRestoreOp) 1 else 2, it)
                }
                // The inverse keeps the same type and id but flips the flag, so reverting a delete
                // restores the record and reverting a restore deletes it again.
                val revertOperationInfo = DeleteOrRestoreOpInfo(deleteOrRestoreOpInfo.metaType, deleteOrRestoreOpInfo.id)
                mRevertOp =  DeleteOrRestoreOp(isVip, !isRestoreOp, revertOperationInfo)
            }
            result
        }.map { it.value as Boolean }
    }

    private fun deleteOrRestoreFolder(isRestoreOp: Boolean): Single<Boolean> {
        return DataBaseManage.createSingle {
            var result = false
            val targetDocument = it.where(Folder::class.java).equalTo("id", deleteOrRestoreOpInfo.id).findFirst()
            if (targetDocument != null) {
                result = true
                val status = if (isRestoreOp) {
                    0L
                } else {
                    2L
                }
                val trashTime = if (isRestoreOp) {
                    0L
                } else {
                    DocMetaUtil.getDocDeleteTime(isVip)
                }

                // Deleting a folder also sets encrypted to 1 and removeTopStatus to 0. Restoring
                // sets them to 0 and 1.
                val encrypted = if (isRestoreOp) 0L else 1L
                val removeTopStatus = if (isRestoreOp) 1L else 0L
                val restorePath = if (isRestoreOp) "0" else null
                it.executeTransaction {
                    doDeleteOrRestoreFolderInTransaction(targetDocument, trashTime, status, encrypted, removeTopStatus, restorePath, it)
                    // Unlike the document path, the relation update here uses the folder's own
                    // folderId in both directions.
                    val folder = targetDocument.folderId
                    val relationEntity = RelationEntity(targetDocument.id, DocMetaUtil.getRelationDocType("folder"))
                    DocMetaUtil.updateFolderRelation(
                            folder, arrayListOf(relationEntity), if(isRestoreOp) 1 else 2, it)
                }
                val revertOperationInfo = DeleteOrRestoreOpInfo(deleteOrRestoreOpInfo.metaType, deleteOrRestoreOpInfo.id)
                mRevertOp =  DeleteOrRestoreOp(isVip, !isRestoreOp, revertOperationInfo)
            }
            result
        }.map { it.value as Boolean }
    }

    /**
     * The stored inverse runs at most once, because the reference is cleared right after its
     * execute is called. A second revert, or a revert before a run that found its record, returns
     * a Single of false.
     */
    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${mRevertOp == null}")
        val revertValue = mRevertOp?.execute()
        mRevertOp = null
        return revertValue?:Single.just(false)
    }

}

/*
 * Deletes or restores a batch of documents and folders in one Realm transaction and keeps the
 * inverse operation so the batch can be undone. execute splits the input ids by metaType, loads
 * the matching rows, and sets each one to target values chosen by isRestoreOp. It then updates the
 * relation list of the row's parent folder, with mode 2 for delete and 1 for restore. After a
 * successful run, an operation with isRestoreOp flipped is saved in mRevertOp. revert runs that
 * saved operation once and then clears it.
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
import io.realm.kotlin.oneOf

/**
 * doc meta实体批量删除/恢复
 */
class DeleteOrRestoreListOp(private val isVip: Boolean,//是否是vip
                            private val isRestoreOp: Boolean,//是否是恢复
                            private val orRestoreOpDataInfoList: List<DeleteOrRestoreOpInfo>//doc操作数据
) : BaseDeleteOrRestoreOp() {
    /**
     * Shared between execute and revert. It stays null until an execute succeeds and is cleared
     * again each time revert runs.
     */
    private var mRevertOp: DeleteOrRestoreListOp? = null

    companion object {
        private const val TAG = "DocMeta->DeleteOrRestoreListOp"
    }

    override fun execute(): Single<Boolean> {
        Log.i(TAG, "vip: $isVip isRestoreOp: $isRestoreOp size: ${orRestoreOpDataInfoList.size}")
        // Entries whose metaType is neither "document" nor "folder" fall into neither list and are
        // ignored.
        val documentIdDeleteList = separateInfoList("document")
        val folderIdDeleteList = separateInfoList("folder")

        return doDelete(documentIdDeleteList, folderIdDeleteList)
    }

    /**
     * Keeps input order and does not remove duplicates; the oneOf query later matches each row
     * once anyway.
     */
    private fun separateInfoList(docMetaType: String): List<String> {
        val deleteIdList: MutableList<String> = ArrayList<String>()
        orRestoreOpDataInfoList.forEach {
            if (it.metaType == docMetaType) {
                deleteIdList.add(it.id)
            }
        }

        return deleteIdList
    }

    private fun doDelete(documentIdDeleteList: List<String>, folderIdDeleteList: List<String>): Single<Boolean> {
        return DataBaseManage.createSingle { realm ->
            val documentList = realm.where(Document::class.java).oneOf("id", documentIdDeleteList.toTypedArray()).findAll()
            val folderList = realm.where(Folder::class.java).oneOf("id", folderIdDeleteList.toTypedArray()).findAll()
            var success = false

            if (documentList != null
                || folderList != null) {
                // Example: a delete sets deleted to 2 with a user delete time taken from the VIP
                // setting, while a restore sets deleted to 0 and the time to 0.
                val targetDeleted = if (isRestoreOp) 0L else 2L
                val userDeleteTime = if (isRestoreOp) 0L else DocMetaUtil.getDocDeleteTime(isVip)
                //恢复的folder需要更新connected
                val targetFolderConnected = if (isRestoreOp) 0L else 1L
                val targetFolderUserDeleted = if (isRestoreOp) 1L else 0L
                realm.executeTransaction { dbInTransaction ->
                    documentList?.forEach {
                        // A restore passes "0" as the helper's string argument, while a delete
                        // passes null.
                        doDeleteOrRestoreDocumentInTransaction(it, userDeleteTime, targetDeleted, if (isRestoreOp) "0" else null, dbInTransaction)
                        val targetFolderId = it.folderId
                        val relationlist = arrayListOf(RelationEntity(it.id, DocMetaUtil.getRelationDocType("document")))
                        // The row's current folderId decides which parent folder's relation is
                        // updated, for either delete or restore.
                        DocMetaUtil.updateFolderRelation(targetFolderId, relationlist, if (isRestoreOp) 1 else 2, dbInTransaction)

                    }
                    folderList?.forEach {
                        doDeleteOrRestoreFolderInTransaction(it, userDeleteTime, targetDeleted, targetFolderConnected, targetFolderUserDeleted, if (isRestoreOp) "0" else null, dbInTransaction)
                        val targetFolderId = it.folderId
                        val relationlist = arrayListOf(RelationEntity(it.id, DocMetaUtil.getRelationDocType("folder")))
                        DocMetaUtil.updateFolderRelation(targetFolderId, relationlist, if (isRestoreOp) 1 else 2, dbInTransaction)
                    }
                }
                // This is reached only after executeTransaction returns; an exception thrown
                // inside it propagates and leaves mRevertOp unchanged.
                success = true
            }
            if (success) {
                // The inverse operation reuses the same input list and isVip setting, so undoing a
                // delete restores exactly the ids that were passed in.
                mRevertOp = DeleteOrRestoreListOp(isVip, !isRestoreOp, orRestoreOpDataInfoList)
            }
            success
        }.map {
            it.value
        }
    }

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${mRevertOp == null}")
        // When there is no saved inverse, for example before any successful execute or after an
        // earlier revert, this emits false.
        val resultSingle = mRevertOp?.execute() ?: Single.just(false)
        // Clearing right away means a second revert call emits false instead of applying the
        // inverse again.
        mRevertOp = null

        return resultSingle
    }

}

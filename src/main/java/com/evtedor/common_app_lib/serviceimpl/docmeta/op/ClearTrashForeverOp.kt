/*
 * Moves every trashed folder and then every trashed document (deleted 1 or 2) into the permanent
 * deletion state 4 with a delete time of 0, and emits the ids of the documents it touched. The
 * document step is chained after the folder step, so it waits for the folder Single to emit.
 * Folders are updated one by one without visiting child folders, and each change is recorded
 * through the base class's modification helper. Both steps read and write through realms supplied
 * by DataBaseManage.createSingle, and each step changes its matched rows in a single transaction.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import android.text.TextUtils
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.util.Log
import io.reactivex.Single
import io.realm.Realm

/**
 *
 * 清空回收站 Operation
 */
class ClearTrashForeverOp : BaseDeleteOrRestoreOp() {

    companion object {
        const val TAG = "DocMeta->ClearTrashForeverOp"
    }

    override fun revert(): Single<Boolean> {
        // A purge cannot be undone, so revert always fails with IllegalAccessException instead of
        // emitting false.
        return Single.error(IllegalAccessException("not support operation"))
    }

    override fun execute(): Single<ArrayList<String>> {

        // The boolean from the folder step is ignored; any emitted value starts the document step,
        // while an error in the folder step skips it.
        return clearFoldsForever()
                .flatMap {
                    //仅在文件夹清空成功后才进行文档的清空逻辑
                    return@flatMap clearDocumentsForever()
                }

    }


    //清空文件夹
    private fun clearFoldsForever(): Single<Boolean> {

        return DataBaseManage.createSingle {
            var isSuccess = false
            // deleted 为 1 或 2 的文件夹
            val result = it.where(Folder::class.java)
                    .`in`("deleted", arrayOf(1L, 2L)).findAll()
            if (result != null) {
                // All matched folders are changed in one transaction, so a failure part way
                // through commits none of them.
                it.executeTransaction { realm ->
                    result.forEach {
                        // Passing a null parent id keeps each folder's folderId unchanged.
                        doDeleteFolderWithoutChildrenFolderInTransaction(it,
                                delTime = 0,
                                delType = 4L,
                                delParentFolderId = null,
                                realm = realm)
                    }
                }
                // An empty match still reaches this line, so success also means there was nothing
                // to clear.
                isSuccess = true
            }
            return@createSingle isSuccess
        }.map {
            return@map it.value
        }

    }

    //清空文档
    private fun clearDocumentsForever(): Single<ArrayList<String>> {

        return DataBaseManage.createSingle {
            // deleted 为 1 或 2 的文档
            val result = it.where(Document::class.java)
                    .`in`("deleted", arrayOf(1L, 2L)).findAll()
            val list = arrayListOf<String>()
            if (result != null) {
                it.executeTransaction { realm ->
                    result.forEach {
                        doDeleteOrRestoreDocumentInTransaction(it,
                                deleteTime = 0,
                                deleteType = 4L,
                                folderId = null,
                                realm = realm)
                        // Ids are collected inside the transaction, so the emitted list names
                        // every document that was marked, and it is empty when the trash holds no
                        // documents.
                        list.add(it.id)
                    }
                }
            }
            return@createSingle list
        }.map {
            return@map it.value
        }

    }


    //去除级联递归,仅插入传入的待删除文档数据
    private fun doDeleteFolderWithoutChildrenFolderInTransaction(delFolder: Folder,
                                                                 delTime: Long,
                                                                 delType: Long,
                                                                 delParentFolderId: String?,
                                                                 realm: Realm) {

        delFolder.deleted = delType
        delFolder.deleteTime = delTime
        //如果删除父文件夹是null,本地数据库不进行更新
        if (!TextUtils.isEmpty(delParentFolderId)) {
            delFolder.folderId = delParentFolderId
        }
        // Records the change under the type "folder", using the values that were just written to
        // the folder.
        updateModificationInTransaction(delFolder.deleted,
                delFolder.deleteTime,
                "folder",
                delFolder.id,
                delParentFolderId,
                realm)
        Log.d(TAG, "insertOrUpdate delDocument: $delFolder")
    }


}

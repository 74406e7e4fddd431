/*
 * Marks folders and documents as deleted or restored by writing a deleted value and deleteTime
 * onto Realm objects, and records each change through DocMetaUtil.updateModification. Folder
 * changes cascade depth first: after the folder itself, every descendant whose deleted value
 * equals childrenQueryType is set to childrenDeleteType with the same deleteTime. Setting fields
 * on managed Realm objects needs the caller's open write transaction, and every method here writes
 * into the realm it is given. Callers choose the deleted values to pass.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import android.text.TextUtils
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.realm.Realm
import org.json.JSONObject

abstract class BaseDeleteOrRestoreOp : Operation {

    companion object {
        private const val TAG = "DocMeta->BaseDeleteOrRestoreOp"
    }
    /**
     * @param delFolder target folder
     * @param deleteTime delete time
     * @param deleteType deleted value to set on the folder
     * @param childrenDeleteType deleted value to set on the children
     * @param childrenQueryType deleted value of the children to update
     * @param folderId target folderId
     */
    fun doDeleteOrRestoreFolderInTransaction(delFolder: Folder, deleteTime: Long,
                                                       deleteType: Long,
                                                       childrenDeleteType: Long,
                                                       childrenQueryType: Long,
                                                       folderId: String?, realm: Realm) {
        delFolder.deleted = deleteType
        delFolder.deleteTime = deleteTime
        // A null or empty folderId keeps the current parent, so callers pass a folder id only to
        // reparent the folder as part of the change.
        if (!TextUtils.isEmpty(folderId)) {
            delFolder.folderId = folderId
        }
        // The values are read back from the folder just set, so the record matches what was
        // written; folderId is recorded only when non-empty.
        updateModificationInTransaction(delFolder.deleted, delFolder.deleteTime,
            "folder", delFolder.id, folderId, realm)
        Log.d(TAG, "insertOrUpdate delDocument: $delFolder")
        // The whole subtree gets delFolder.deleteTime, so every descendant shares one timestamp
        // with the folder that started the cascade.
        doDeleteOrRestoreChildrenFolderRecursiveInTransaction(realm, delFolder.id, delFolder.deleteTime,
            childrenDeleteType, childrenQueryType)
    }

    /**
     * @param delDocument target document
     * @param deleteTime delete time
     * @param deleteType deleted value to set on the document
     * @param folderId target folderId
     */
    fun doDeleteOrRestoreDocumentInTransaction(delDocument: Document, deleteTime: Long,
                                                         deleteType: Long,
                                                         folderId: String?, realm: Realm) {
        delDocument.deleted = deleteType
        delDocument.deleteTime = deleteTime
        // Same rule as for folders: without a folderId the document keeps its parent.
        if (!TextUtils.isEmpty(folderId)) {
            delDocument.folderId = folderId
        }
        updateModificationInTransaction(delDocument.deleted, delDocument.deleteTime,
            "document", delDocument.id, folderId, realm)
        Log.d(TAG, "insertOrUpdate delDocument: $delDocument")
    }

    /**
     * Children whose deleted value differs from childrenQueryType are skipped along with their
     * whole subtree, because recursion happens only for folders that matched. Example: with
     * childrenQueryType 0 and childrenDeleteType 1, a child folder already at 1 is left as is and
     * its contents are never visited.
     */
    private fun doDeleteOrRestoreChildrenFolderRecursiveInTransaction(realm: Realm,
                                                                      folderId: String,
                                                                      deleteTime: Long,
                                                                      childrenDeleteType: Long,
                                                                      childrenQueryType: Long) {
        // find children document
        val childrenDocuments = realm.where(Document::class.java)
            .equalTo("folderId", folderId).and()
            .equalTo("deleted", childrenQueryType.toLong()).findAll()
        // Child documents are recorded with a null folderId because they stay under the same
        // parent.
        for (document in childrenDocuments) {
            document.deleted = childrenDeleteType
            document.deleteTime = deleteTime
            updateModificationInTransaction(childrenDeleteType, deleteTime,
                "document", document.id, null, realm)
            Log.d(TAG, "doDeleteOrRestoreChildrenFolderRecursive childrenDocument: $document")
        }
        // find children folder
        val childrenFolder = realm
            .where(Folder::class.java).equalTo("folderId", folderId).and()
            .equalTo("deleted", childrenQueryType.toLong()).findAll()
        // Each folder is updated before the method descends into it, so when childrenDeleteType
        // differs from childrenQueryType a folder already visited no longer matches the query.
        for (folder in childrenFolder) {
            folder.deleted = childrenDeleteType
            folder.deleteTime = deleteTime
            realm.insertOrUpdate(folder)
            updateModificationInTransaction(childrenDeleteType, deleteTime,
                "folder", folder.id, null, realm)
            Log.d(TAG, "doDeleteOrRestoreChildrenFolderRecursive childrenDocument: $folder")
            doDeleteOrRestoreChildrenFolderRecursiveInTransaction(realm,
                folder.id, deleteTime, childrenDeleteType, childrenQueryType)
        }
    }

    /**
     * The payload always has deleted and deleteTime and adds folderId only when non-empty, so an
     * unchanged parent is not recorded as a move. Example: (1, 5000, "document", id, null) records
     * {"deleted":1,"deleteTime":5000}.
     */
    fun updateModificationInTransaction(deleteType: Long, deleteTime: Long, docMetaType: String, id: String, folderId: String?, realm: Realm) {
        val modFields = JSONObject()
        modFields.put("deleted", deleteType)
        modFields.put("deleteTime", deleteTime)
        if (!TextUtils.isEmpty(folderId)) {
            modFields.put("folderId", folderId)
        }
        DocMetaUtil.updateModification(docMetaType,
            id, modFields, realm)
    }
}

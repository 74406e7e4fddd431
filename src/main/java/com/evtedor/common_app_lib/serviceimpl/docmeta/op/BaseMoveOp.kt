/*
 * Moves a live document or folder to a new parent folder inside the caller's Realm transaction. It
 * returns a MoveOpInfo that sends the same item back to its previous parent, or null when the item
 * is missing or deleted. Each move rewrites folderId, records the change through
 * DocMetaUtil.updateModification under the caller's sourceMetaType, then calls
 * DocMetaUtil.updateFolderRelation with 1 for the new parent and 2 for the old one. Both methods
 * run this same sequence; only the queried model and the relation type differ.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.app.contract.docmeta.param.MoveOpInfo
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.realm.Realm
import org.json.JSONObject

abstract class BaseMoveOp : Operation {

    companion object {
        private const val TAG = "DocMeta->BaseMoveOp"
    }

    /**
     * Only a document whose deleted value is 0 can be moved; anything else logs a warning and
     * returns null.
     */
    protected fun moveDocumentInTransaction(moveOpInfo: MoveOpInfo, realm: Realm): MoveOpInfo? {
            // find target document
            val sourceDocument = realm.where(Document::class.java)
                    .equalTo("id", moveOpInfo.getSourceId()).and()
                    .equalTo("deleted", 0L)
                    .findFirst()
            val revertMoveInfo: MoveOpInfo?
            if (sourceDocument != null) {
                val modFields = JSONObject()
                modFields.put("folderId", moveOpInfo.targetFolderId)
                // preFolderId must be read before the assignment below, or the old-parent relation
                // update and the revert info would both point at the target folder.
                val preFolderId = sourceDocument.folderId
                sourceDocument.folderId = (moveOpInfo.targetFolderId)
                DocMetaUtil.updateModification(moveOpInfo.sourceMetaType,
                        moveOpInfo.sourceId, modFields, realm)
                // update relations of the new and the previous parent folder
                val relationDocType = DocMetaUtil.getRelationDocType("document")
                // After the assignment above, sourceDocument.folderId equals
                // moveOpInfo.targetFolderId, so this call targets the destination folder.
                DocMetaUtil.updateFolderRelation(sourceDocument.folderId,
                    arrayListOf(RelationEntity(sourceDocument.id, relationDocType)),
                    1, realm)
                DocMetaUtil.updateFolderRelation(preFolderId,
                    arrayListOf(RelationEntity(sourceDocument.id, relationDocType)),
                    2, realm)
                    // Running this info as a new move takes the item from the target back to
                    // preFolderId, which reverses the relation updates as well.
                    revertMoveInfo = MoveOpInfo(moveOpInfo.sourceMetaType,
                            moveOpInfo.sourceId, preFolderId)
            } else {
                Log.w(TAG, "sourceDocument is null")
                revertMoveInfo = null
            }
            return revertMoveInfo
    }

    /**
     * Same steps as moveDocumentInTransaction, but queries Folder and uses the "folder" relation
     * type.
     */
    protected fun moveFolderInTransaction(moveOpInfo: MoveOpInfo, realm: Realm): MoveOpInfo? {
        // find target folder
        val sourceFolder = realm.where(Folder::class.java).equalTo("id", moveOpInfo.getSourceId()).and()
                .equalTo("deleted", 0L)
                .findFirst()
        val revertMoveInfo: MoveOpInfo?
        if (sourceFolder != null) {
            val modFields = JSONObject()
            // Read before the folderId assignment below for the same reason as in the document
            // move.
            val preFolderId = sourceFolder.folderId
            modFields.put("folderId", moveOpInfo.targetFolderId)
            sourceFolder.folderId = (moveOpInfo.targetFolderId)
            DocMetaUtil.updateModification(moveOpInfo.sourceMetaType,
                    moveOpInfo.sourceId, modFields, realm)
            // update relations of the new and the previous parent folder
            val relationDocType = DocMetaUtil.getRelationDocType("folder")
            DocMetaUtil.updateFolderRelation(sourceFolder.folderId,
                arrayListOf(RelationEntity(sourceFolder.id, relationDocType)),
                1, realm)
            DocMetaUtil.updateFolderRelation(preFolderId,
                arrayListOf(RelationEntity(sourceFolder.id, relationDocType)),
                2, realm)
            revertMoveInfo = MoveOpInfo(moveOpInfo.sourceMetaType,
                    moveOpInfo.sourceId, preFolderId)
        } else {
            Log.w(TAG, "sourceFolder is null")
            revertMoveInfo = null
        }
        return revertMoveInfo
    }
}

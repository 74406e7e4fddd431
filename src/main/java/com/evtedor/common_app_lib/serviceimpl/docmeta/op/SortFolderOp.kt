/*
 * Reorders the children of one folder by rewriting its relation field, a JSON list of
 * RelationEntity items, and allows one undo. execute looks up the folder by sortFolderId and
 * parses its relation. It moves each requested object to the front, or to just after
 * moveDownObject, then writes the list back as JSON and records the change through
 * DocMetaUtil.updateModification in the same transaction. The relation string read before the
 * change is kept in mRevertRelation, and revert writes that string back.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.google.gson.Gson
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.app.contract.docmeta.param.SortFolderOpInfo
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.Single
import io.realm.kotlin.where
import org.json.JSONObject

class SortFolderOp(private val sortFolderOpInfo: SortFolderOpInfo) : Operation {

    companion object {
        private const val TAG = "DocMeta->SortFolderOp"
    }

    /**
     * Relation string as read by the last execute; null before execute, after a revert, or when
     * the folder was not found.
     */
    private var mRevertRelation: String? = null

    override fun execute(): Single<Boolean> {
        Log.i(TAG, "sortFolderId: ${sortFolderOpInfo.sortFolderId} moveIDs size: " +
                "${sortFolderOpInfo.moveObjects.size} moveDownId: " +
                "${sortFolderOpInfo.moveDownObject}")
        return DataBaseManage.createSingle { realm ->
            var success = false
            val sortedFolder = realm.where<Folder>().equalTo("id", sortFolderOpInfo.sortFolderId)
                .findFirst()
            if (sortedFolder != null) {
                success = true
                // Inserting in reverse at the same position keeps the moved objects in their original order
                val moveObjects = sortFolderOpInfo.moveObjects.reversed()
                mRevertRelation = sortedFolder.relation
                val selfRelationList = DocMetaUtil.parseRelationList(sortedFolder.relation)
                // Example: for moveObjects [A, B] with no anchor, the reversed pass inserts B at 0
                // and then A at 0, giving [A, B, ...].
                moveObjects.forEach {
                    val entity = RelationEntity(it.id, DocMetaUtil.getRelationDocType(it.type))
                    // Removing the entity first keeps it from appearing twice; both remove and
                    // indexOf match by RelationEntity equality.
                    selfRelationList.remove(entity)
                    if (sortFolderOpInfo.moveDownObject == null) {
                        selfRelationList.add(0, entity)
                    } else {
                        // The anchor's index is looked up again on every pass. If the anchor is
                        // not in the list, indexOf gives -1, so the object lands at index 0.
                        selfRelationList.add(
                            selfRelationList.indexOf(RelationEntity(sortFolderOpInfo.moveDownObject!!.id,
                                DocMetaUtil.getRelationDocType(sortFolderOpInfo.moveDownObject!!.type))) + 1,
                            entity)
                    }
                }
                realm.executeTransaction {
                    sortedFolder.relation = Gson().toJson(selfRelationList)
                    val modJson = JSONObject()
                    modJson.put("relation", sortedFolder.relation)
                    DocMetaUtil.updateModification("folder",
                        sortedFolder.id, modJson, realm)
                }
            } else {
                Log.w(TAG, "sortFolder is null id: ${sortFolderOpInfo.sortFolderId}")
            }

            success
        }.map { it.value as Boolean }

    }


    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${mRevertRelation == null}")
        // An empty saved relation counts as no saved state and reports false without touching the
        // database.
        return if (mRevertRelation.isNullOrEmpty()) {
            Single.just(false)
        } else {
            doRevert()
        }
    }

    private fun doRevert(): Single<Boolean> {
        val revertRelation: String? = mRevertRelation
        // Cleared before the write runs, so only one revert per execute can restore the order; a
        // second one reports false.
        mRevertRelation = null
        return DataBaseManage.createSingle { realm ->
            var success = false
            val sortedFolder = realm.where<Folder>().equalTo("id", sortFolderOpInfo.sortFolderId)
                .findFirst()
            if (sortedFolder != null) {
                success = true
                realm.executeTransaction {
                    sortedFolder.relation = revertRelation
                    val modJson = JSONObject()
                    modJson.put("relation", sortedFolder.relation)
                    DocMetaUtil.updateModification("folder",
                        sortedFolder.id, modJson, realm)
                }
            } else {
                Log.w(TAG, "sortFolder is null id: ${sortFolderOpInfo.sortFolderId}")
            }

            success
        }.map { it.value as Boolean }
    }
}

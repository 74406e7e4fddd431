/*
 * Stars or unstars one folder or document and can undo that once. execute takes the folder path
 * when metaType is "folder" and the document path for any other value. Both paths find the row by
 * id and set stared to 1 or 0. A newly starred row gets a starIndex below every current starred
 * index, and stared and starIndex are recorded through DocMetaUtil.updateModification in one
 * transaction. On success an inverse StarOp with the flag flipped is stored, and revert runs it
 * once.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.Single
import io.realm.Realm
import io.realm.Sort
import io.realm.kotlin.where
import org.json.JSONObject

internal class StarOp(private val metaType: String,
                      private val id: String,
                      private val isStared: Boolean) : Operation {

    companion object {
        private const val TAG = "DocMeta->StarOp"
    }

    /**
     * Set only after a successful execute, because it is assigned inside the database lambda once
     * the target row is found.
     */
    private var mRevertOp: StarOp? = null

    override fun execute(): Single<Boolean> {
        Log.i(TAG, "metaType: $metaType id: $id isStared: $isStared")
        return if (metaType == "folder") {
            setStarFolder()
        } else {
            setStarDocument()
        }

    }

    private fun setStarDocument(): Single<Boolean> {
        return DataBaseManage.createSingle { realm ->
            var success = false
            val targetDocument = realm.where<Document>().equalTo("id", id).findFirst()
            if (targetDocument != null) {
                success = true
                realm.executeTransaction {
                    targetDocument.stared = if (isStared) 1 else 0
                    // Starring takes the next lower index, so sorting by starIndex ascending lists
                    // the newest star first; unstarring resets the index to 0.
                    targetDocument.starIndex = if (isStared) {
                        getMinStarIndex(realm) - 1
                    } else {
                        0
                    }
                    DocMetaUtil.updateModification(metaType, id,
                        generateModificationJSON(targetDocument.stared, targetDocument.starIndex),
                        realm)
                }
                mRevertOp = StarOp(metaType, id, !isStared)
            } else {
                Log.w(TAG, "targetDocument is null")
            }

            success
        }.map { it.value as Boolean }

    }

    /**
     * Returns the smallest starIndex among starred, non-deleted documents and folders, capped at
     * 0. Example: documents bottom out at -3 and folders at -5, giving -5, so the new star gets
     * -6. With nothing starred the result is 0 and the new star gets -1.
     */
    private fun getMinStarIndex(realm: Realm): Long {
        val starredDocs = realm.where<Document>().equalTo("deleted", 0L)
            .and().equalTo("stared", 1L).sort("starIndex", Sort.ASCENDING).findAll()
        val starredFolders = realm.where<Folder>().equalTo("deleted", 0L)
            .and().equalTo("stared", 1L).sort("starIndex", Sort.ASCENDING).findAll()
        val minDocIndex = if (starredDocs.size > 0) {
            // Ascending sort puts the lowest index at position 0; a null or positive value counts
            // as 0.
            Math.min(starredDocs[0]?.starIndex ?: 0L, 0L)
        } else {
            0L
        }
        val minFolderIndex = if (starredFolders.size > 0) {
            Math.min(starredFolders[0]?.starIndex ?: 0L, 0L)
        } else {
            0L
        }
        return Math.min(minFolderIndex, minDocIndex)
    }

    private fun generateModificationJSON(starType: Long, starIndex: Long): JSONObject {
        val modJson = JSONObject()
        modJson.put("stared", starType)
        modJson.put("starIndex", starIndex)
        return modJson
    }

    private fun setStarFolder(): Single<Boolean> {
        return DataBaseManage.createSingle { realm ->
            var success = false
            val targetDocument = realm.where<Folder>().equalTo("id", id).findFirst()
            if (targetDocument != null) {
                success = true
                realm.executeTransaction {
                    targetDocument.stared = if (isStared) 1 else 0
                    targetDocument.starIndex = if (isStared) {
                        getMinStarIndex(realm) - 1
                    } else {
                        0
                    }
                    DocMetaUtil.updateModification(metaType, id,
                        generateModificationJSON(targetDocument.stared, targetDocument.starIndex),
                        realm)
                }
                mRevertOp = StarOp(metaType, id, !isStared)
            } else {
                Log.w(TAG, "targetDocument is null")
            }

            success
        }.map { it.value as Boolean }
    }

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${mRevertOp == null}")
        // The inverse op works out a new starIndex rather than restoring the old one, so undoing
        // an unstar puts the row at a fresh lowest index. The Single is built before the field is
        // cleared, so a later revert returns false.
        val operation = mRevertOp?.execute() ?: Single.just(false)
        mRevertOp = null
        return operation
    }
}

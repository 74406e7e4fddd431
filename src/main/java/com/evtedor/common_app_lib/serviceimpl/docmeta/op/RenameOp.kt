/*
 * Renames one folder or document row in the Realm database and, in the same write transaction,
 * records the new name and update time through DocMetaUtil.updateModification. execute chooses the
 * table from metaType, then runs the shared find, transaction and record steps. After a rename
 * succeeds, the op keeps a RenameOp that holds the old name. revert replays that op, so it only
 * has an effect after the execute Single has run.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.Single
import org.json.JSONObject

class RenameOp(private val metaType: String, private val newName: String, private val id: String) : Operation {
    companion object {
        private const val TAG = "DocMeta->RenameOp"
    }

    private var mRevertOp: RenameOp? = null

    override fun execute(): Single<Boolean> {
        Log.i(TAG, "metaType: $metaType id: $id name: ${newName}")
        // Only the exact string "folder" selects the Folder table; every other metaType, including
        // a mistyped one, goes to Document.
        return when (metaType) {
            "folder" -> {
                renameFolder()
            }
            else -> {
                renameDocument()
            }
        }
    }

    private fun renameDocument(): Single<Boolean> {
        // createSingle hands the block a Realm and wraps its return value; the map unwraps r.value
        // and casts it back to Boolean.
        return DataBaseManage.createSingle { realm ->
            val targetDocument = realm.where(Document::class.java).equalTo("id", id).findFirst()
            if (targetDocument != null) {
                // The old name is captured before the transaction overwrites it, so the revert op
                // can restore it.
                val oldName = targetDocument.name
                realm.executeTransaction {
                    targetDocument.name = newName
                    targetDocument.updateTime = System.currentTimeMillis()
                    // The transaction's Realm is passed on, so the rename and its modification
                    // record commit or fail together.
                    DocMetaUtil.updateModification(metaType, targetDocument.id,
                        generateModificationJSON(targetDocument.name, targetDocument.updateTime), it)
                }
                // For example, renaming "a" to "b" stores RenameOp(metaType, "a", id).
                mRevertOp = RenameOp(metaType, oldName, id)
                return@createSingle true
            } else {
                Log.w(TAG, "targetDocument is null")
                // A missing id yields false, and any earlier revert op stays in place.
                return@createSingle false
            }
        }.map { r -> r.value as Boolean }
    }

    private fun renameFolder(): Single<Boolean> {
        return DataBaseManage.createSingle { realm ->
            val targetFolder = realm.where(Folder::class.java).equalTo("id", id).findFirst()
            if (targetFolder != null) {
                val oldName = targetFolder.name
                realm.executeTransaction {
                    targetFolder.name = newName
                    targetFolder.updateTime = System.currentTimeMillis()
                    DocMetaUtil.updateModification(metaType, targetFolder.id,
                        generateModificationJSON(targetFolder.name,
                            targetFolder.updateTime),
                        it)
                }
                mRevertOp = RenameOp(metaType, oldName, id)
                return@createSingle true
            } else {
                Log.w(TAG, "targetFolder is null")
                return@createSingle false
            }
        }.map { r -> r.value as Boolean }
    }

    private fun generateModificationJSON(name : String, updateTime : Long) : JSONObject {
        return JSONObject().apply {
            // This produces {"name": <new name>, "updateTime": <epoch millis>}, using the values
            // just written to the row.
            put("name", name)
            put("updateTime", updateTime)
        }
    }

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${mRevertOp == null}")
        val revertResult = mRevertOp?.execute() ?: Single.just(false)
        // Clearing the op makes a second revert return false instead of applying the same rename
        // again.
        mRevertOp = null
        return revertResult
    }

}

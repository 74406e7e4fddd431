/*
 * Sets or clears the encrypted flag on one document or folder, and keeps an inverse operation for
 * undo. execute sends metaType "folder" to the folder path and every other value to the document
 * path. Both paths look the record up by id, write 1 or 0 to encrypted inside a transaction, and
 * report the change through DocMetaUtil.updateModification with a JSON object holding that value.
 * If the record exists, the inverse with the flag flipped is stored in mRevertOp. If it is
 * missing, a warning is logged and the result is false.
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

class EncryptOp(private val metaType: String,
                private val id: String,
                private val encrypted: Boolean): Operation {

    companion object {
        private const val TAG = "DocMeta->EncryptOp"
    }

    /**
     * Set only by a run that found its record, and cleared by revert.
     */
    private var mRevertOp: EncryptOp? = null

    override fun execute(): Single<Boolean> {
        Log.i(TAG, "metaType: $metaType id: $id encrypted: $encrypted")
        return if (metaType == "folder") {
            setEncryptFolder()
        } else {
            setEncryptDocument()
        }
    }

    private fun setEncryptDocument(): Single<Boolean> {
        return DataBaseManage.createSingle {
            val targetDocument = it.where(Document::class.java).equalTo("id", id).findFirst()
            if (targetDocument != null) {
                it.executeTransaction { realm ->
                    targetDocument.encrypted = if(encrypted) 1L else 0L
                    // The JSON reads encrypted back from the record after the assignment, so it
                    // carries the stored Long 1 or 0 rather than the Boolean.
                    val params = JSONObject().apply {
                        put("encrypted", targetDocument.encrypted)
                    }
                    DocMetaUtil.updateModification(metaType, id, params, realm = realm)
                }
                mRevertOp = EncryptOp(metaType, id, !encrypted)
            } else {
                Log.w(TAG, "targetDocument is null")
            }
            targetDocument != null
        }.map { it.value as Boolean }
    }

    private fun setEncryptFolder(): Single<Boolean> {
        return DataBaseManage.createSingle {
            var result = false
            val targetDocument = it.where(Folder::class.java).equalTo("id", id).findFirst()
            if (targetDocument != null) {
                result = true
                it.executeTransaction { realm ->
                    targetDocument.encrypted = if(encrypted) 1L else 0L
                    val params = JSONObject().apply {
                        put("encrypted", targetDocument.encrypted)
                    }
                    DocMetaUtil.updateModification(metaType, id, params, realm = realm)
                }
                // Store an inverse op with the flag flipped for revert.
                val revertOperationInfo = EncryptOp(metaType, id, !encrypted)
                mRevertOp =  revertOperationInfo
            } else {
                Log.w(TAG, "targetDocument is null")
            }
            result
        }.map { it.value as Boolean }
    }


    /**
     * Executes the stored inverse once and then drops it. If nothing is stored, it returns a
     * Single of false. For example, an EncryptOp built with true stores one built with false after
     * execute, so revert clears the flag again.
     */
    override fun revert():Single<Boolean>{
        Log.i(TAG, "mRevertOp : ${mRevertOp == null}")
        val revertValue = mRevertOp?.execute()
        mRevertOp = null
        return revertValue?:Single.just(false)
    }
}

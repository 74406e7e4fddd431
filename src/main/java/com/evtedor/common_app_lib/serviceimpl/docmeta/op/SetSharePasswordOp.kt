/*
 * Writes a share password onto one Document row in Realm and, in the same transaction, records it
 * through DocMetaUtil.updateModification under the "document" type. execute reports success as a
 * Boolean. revert runs only a stored revert op.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.Single
import org.json.JSONObject

class SetSharePasswordOp(private val id: String, private val password: String) : Operation {
    companion object {
        private const val TAG = "DocMeta->SetSharePassword"
    }

    private var mRevertOp: SetSharePasswordOp? = null

    override fun execute(): Single<Boolean> {
        Log.i(TAG, "id: $id")
        return DataBaseManage.createSingle { realm ->
            val targetDocument = realm.where(Document::class.java).equalTo("id", id).findFirst()
            // If no document has this id, execute logs the lookup results and returns false, and
            // nothing is written.
            if (targetDocument != null && password != null) {
                realm.executeTransaction {
                    targetDocument.sharePassword = password
                    DocMetaUtil.updateModification("document", id,
                        JSONObject().apply {
                            // The recorded value is read back from the row after the assignment,
                            // so it equals password.
                            put("sharePassword", targetDocument.sharePassword)
                        },
                        it)
                }
                return@createSingle true
            } else {
                Log.w(TAG, "targetDocument null: ${targetDocument == null} password null: ${password == null}")
                return@createSingle false
            }
        }.map { r -> r.value as Boolean }
    }

    /**
     * revert returns false while mRevertOp is null. The stored op is cleared after one call.
     */
    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${mRevertOp == null}")
        val revertResult = mRevertOp?.execute() ?: Single.just(false)
        mRevertOp = null
        return revertResult
    }

}

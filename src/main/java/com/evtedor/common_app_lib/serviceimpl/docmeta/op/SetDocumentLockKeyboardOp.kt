/*
 * Sets the lockKeyboardSwitch flag on one Document row in Realm and keeps an op that undoes it,
 * following the same execute and revert pattern as the other ops.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.util.Log
import io.reactivex.Single

class SetDocumentLockKeyboardOp(private val id: String, private val locked: Boolean) : Operation {
    companion object {
        private const val TAG = "DocMeta->SetDocumentLockKeyboard"
    }

    private var mRevertOp: SetDocumentLockKeyboardOp? = null

    override fun execute(): Single<Boolean> {
        Log.i(TAG, "id: $id locked: $locked")
        return DataBaseManage.createSingle { realm ->
            val targetDocument = realm.where(Document::class.java).equalTo("id", id).findFirst()
            if (targetDocument != null) {
                realm.executeTransaction {
                    targetDocument.lockKeyboardSwitch = locked
                }
                // The revert op writes the negation of locked. For example, execute(true) followed
                // by revert sets the flag to false.
                mRevertOp = SetDocumentLockKeyboardOp(id, !locked)
                return@createSingle true
            } else {
                Log.w(TAG, "targetDocument is null")
                return@createSingle false
            }
        }.map { r -> r.value as Boolean }
    }

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${mRevertOp == null}")
        // revert yields false when no revert op is stored, and it clears the op after one use.
        val revertResult = mRevertOp?.execute() ?: Single.just(false)
        mRevertOp = null
        return revertResult
    }

}

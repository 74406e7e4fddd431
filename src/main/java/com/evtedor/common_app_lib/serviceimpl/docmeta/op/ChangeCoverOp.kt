/*
 * Single-folder form of ChangeCoverListOp: execute changes one cover in a Realm transaction and
 * stores a ChangeCoverOp holding the previous cover for revert. It emits false when the folder is
 * missing or deleted.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.param.ChangeCoverOpInfo
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.util.Log
import io.reactivex.Single

class ChangeCoverOp(private val changeCoverOpInfo: ChangeCoverOpInfo) : BaseChangeCoverOp() {
    companion object {
        private const val TAG = "DocMeta->ChangeCoverOp"
    }

    private var mRevertOp: ChangeCoverOp? = null

    override fun execute(): Single<Boolean> {
        return DataBaseManage.createSingle { realm ->
            var success = false
            realm.executeTransaction {
                val revertOpInfo = changeChangeCoverInTransaction(changeCoverOpInfo, it)
                if (revertOpInfo != null) {
                    // The reverse op is built from the snapshot taken before the change, so
                    // running it restores the old bgImgUrl, bgImgId and groupId.
                    mRevertOp = ChangeCoverOp(revertOpInfo)
                    success = true
                }
            }
            return@createSingle success
        }.map { it.value as Boolean }
    }

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${mRevertOp == null}")
        val single = if (mRevertOp != null) {
            mRevertOp!!.execute()
        } else {
            Single.just(false)
        }
        // Cleared whether or not an undo step existed, so repeated revert calls emit false after
        // the first.
        mRevertOp = null
        return single
    }
}

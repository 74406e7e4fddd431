/*
 * Applies cover changes to a list of folders in one Realm transaction and keeps the reverse
 * changes as another ChangeCoverListOp for revert. execute emits true only when at least one
 * folder was found and changed. revert runs the stored reverse step once and then clears it, so a
 * second revert emits false.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.param.ChangeCoverOpInfo
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.util.Log
import io.reactivex.Single

class ChangeCoverListOp(private val changeCoverListOpInfoList: List<ChangeCoverOpInfo>) : BaseChangeCoverOp() {
    companion object {
        private const val TAG = "DocMeta->ChangeCoverListOp"
    }

    private var mRevertOp: ChangeCoverListOp? = null

    override fun execute(): Single<Boolean> {
        Log.i(TAG, " changeCoverListOpInfoList: ${changeCoverListOpInfoList.size}")
        return DataBaseManage.createSingle { realm ->
            val revertList = arrayListOf<ChangeCoverOpInfo>()
            // Missing or deleted folders are skipped, so revertList holds entries only for folders
            // actually changed, in input order.
            realm.executeTransaction {
                if (changeCoverListOpInfoList.isNotEmpty()) {
                    for (moveInfo in changeCoverListOpInfoList) {
                        changeChangeCoverInTransaction(moveInfo, it)?.let {
                            revertList.add(it)
                        }
                    }
                }
            }
            // mRevertOp is set only after the transaction returns, so a transaction that throws
            // leaves no undo step behind.
            if (revertList.isNotEmpty()) {
                mRevertOp = ChangeCoverListOp(revertList)
                return@createSingle true
            }
            return@createSingle false
        }.map { it.value as Boolean }
    }

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${mRevertOp == null}")
        val single = if (mRevertOp != null) {
            mRevertOp!!.execute()
        } else {
            Single.just(false)
        }
        // The reverse op's own undo info is dropped with it, so a revert cannot itself be undone
        // here.
        mRevertOp = null
        return single
    }
}

/*
 * Applies a batch of document and folder moves in one database transaction and remembers how to
 * undo them. execute splits the input by source type, and doMove moves documents before folders
 * using the BaseMoveOp helpers. Each undo entry those helpers return goes into a new MoveListOp,
 * which is kept for revert. revert runs that stored op once and then forgets it.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.param.MoveOpInfo
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.util.Log
import io.reactivex.Single

/**
 * 列表移动
 */
class MoveListOp(private val moveOpInfoList: List<MoveOpInfo>) : BaseMoveOp() {

    companion object {
        private const val TAG = "DocMeta->MoveListOp"
    }

    /**
     * Set only when at least one move yielded an undo entry; a later execute replaces it.
     */
    private var mRevertOp: MoveListOp? = null

    override fun execute(): Single<Boolean> {
        val documentMoveInfoList = separateInfoList("document")
        val folderMoveInfoList = separateInfoList("folder")
        return doMove(documentMoveInfoList, folderMoveInfoList)
    }

    private fun doMove(
        documentMoveInfoList: List<MoveOpInfo>,
        folderMoveInfoList: List<MoveOpInfo>
    ): Single<Boolean> {
        Log.i(TAG, "doMove documentMoveInfoList: ${documentMoveInfoList.size} folderMoveInfoList: ${folderMoveInfoList.size}")
        return DataBaseManage.createSingle { realm ->
            val revertOpInfoList = ArrayList<MoveOpInfo>()
            // Inputs whose sourceMetaType matches neither type were dropped by separateInfoList,
            // so both lists can be empty. In that case the transaction does nothing and the result
            // is false.
            realm.executeTransaction {
                if (documentMoveInfoList.isNotEmpty() || folderMoveInfoList.isNotEmpty()) {
                    // 先移动文档,再移动文件夹,记录用于撤销的移动信息
                    documentMoveInfoList.forEach { moveInfo ->
                        moveDocumentInTransaction(moveInfo, it)?.also {
                            revertOpInfoList.add(it)
                        }
                    }
                    folderMoveInfoList.forEach { moveInfo ->
                        moveFolderInTransaction(moveInfo, it)?.also {
                            revertOpInfoList.add(it)
                        }
                    }
                }
            }
            if (revertOpInfoList.isNotEmpty()) {
                mRevertOp = MoveListOp(revertOpInfoList)
            }
            // True exactly when an undo entry was recorded, which is also exactly when mRevertOp
            // was set above.
            return@createSingle revertOpInfoList.isNotEmpty()
        }.map {
            it.value
        }
    }

    /**
     * 将需要移动的document 或folder 的MoveOpInfo取出来
     */
    private fun separateInfoList(sourceType: String) =
        ArrayList<MoveOpInfo>().apply {
            moveOpInfoList.forEach {
                if (it.sourceMetaType == sourceType) {
                    add(it)
                }
            }
        }

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${mRevertOp == null}")
        val localRevertOp = mRevertOp
        val revertSingle = localRevertOp?.execute() ?: Single.just(false)
        // Cleared as soon as revert is called, before the returned Single runs, so a second revert
        // emits false.
        mRevertOp = null
        return revertSingle
    }
}

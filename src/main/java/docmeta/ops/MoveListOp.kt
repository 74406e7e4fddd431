/*
 * Moves a batch of documents and folders. The requested moves are split by source meta type, and
 * both lists go to MoveOpTask inside one Realm transaction on the database thread. MoveOpTask adds
 * entries to a shared list. When that list is non-empty, a MoveListOp over it is kept as the
 * inverse. revert runs that inverse once and then clears it.
 */
package docmeta.ops

import android.util.Log
import app.database2.DatabaseManager
import com.evtedor.app.contract.docmeta.param.MoveOpInfo
import io.reactivex.Single
import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.callback.MoveOpTask

class MoveListOp(private val moveOpInfoList: List<MoveOpInfo>) : AbstractDocMetaOperation() {

    private var revertOp: MoveListOp? = null

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : " + (revertOp == null))
        val docMetaOperation = revertOp
        // Without a stored inverse, revert yields false.
        val single =  docMetaOperation?.execute() ?: Single.just(false)
        this.revertOp = null
        return single
    }

    override fun execute(): Single<Boolean> {
        val documentMoveInfoList = this.filterMoveInfoByType("document")
        // Entries whose sourceMetaType is neither "document" nor "folder" land in neither list and
        // are not moved.
        val folderMoveInfoList = this.filterMoveInfoByType("folder")
        Log.i(TAG, "doMove documentMoveInfoList: ${documentMoveInfoList.size} folderMoveInfoList: ${folderMoveInfoList.size}")

        return DatabaseManager.queryOnDatabaseThread {
            context ->
            applyMoveTransaction(documentMoveInfoList, folderMoveInfoList, context)
        }.map(BooleanResultMapper3)

    }

    private fun filterMoveInfoByType(type: String): MutableList<MoveOpInfo> {
        val moveInfoList = ArrayList<MoveOpInfo>()
        for (moveOpInfo in moveOpInfoList) {
            if (moveOpInfo.sourceMetaType == type) {
                moveInfoList.add(moveOpInfo)
            }
        }
        return moveInfoList
    }

    private fun applyMoveTransaction(documentMoveInfoList: MutableList<MoveOpInfo>, folderMoveInfoList: MutableList<MoveOpInfo>, realm: Realm): Boolean {
        // Handed to MoveOpTask so entries it adds during the transaction can be read here once the
        // transaction returns.
        val failDocList = Ref.ObjectRef<MutableList<MoveOpInfo>>()
        failDocList.element = ArrayList()

        realm.executeTransaction(MoveOpTask(documentMoveInfoList, folderMoveInfoList, this, failDocList))

        // The result is true only when that list is non-empty; an empty list gives false and keeps
        // any earlier inverse.
        var encrypted: Boolean = failDocList.element.isNotEmpty()

        if (encrypted) {
            //生成回滚操作
            revertOp = MoveListOp(failDocList.element)
        }

        return encrypted
    }

    companion object {
        private const val TAG = "DocMeta->MoveListOp"
    }

}

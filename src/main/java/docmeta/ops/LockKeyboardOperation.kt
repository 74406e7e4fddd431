/*
 * Sets a document's lock-keyboard flag on the database thread. execute queries by id. The helper
 * writes the flag in a Realm transaction and only afterwards stores the inverse operation that
 * revert later consumes.
 */
package docmeta.ops

import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import app.database2.DatabaseManager
import io.reactivex.Single
import com.evtedor.app.contract.docmeta.Operation
import io.realm.Realm

/**
 * Sets the document's lock-keyboard flag and keeps the opposite value as a one-shot undo.
 */
class LockKeyboardOperation(
    private val id: String,
    private val locked: Boolean
) : Operation {
    private var revertOp: LockKeyboardOperation? = null

    companion object {
        private const val TAG = "DocMeta->SetDocumentLockKeyboard"

        private fun prepareLockDocument(op: LockKeyboardOperation, realm: Realm): Boolean {
            val query = realm.where(Document::class.java)
            query.equalTo("id", op.id)
            val targetDocument: Document? = query.findFirst()
            if (targetDocument != null) {
                realm.executeTransaction { lockDocument(targetDocument, op, it) }
                // This is set only after the write commits, so a missing document or a failing
                // transaction leaves no undo. For example, locked=true stores an op with
                // locked=false.
                op.revertOp =
                    LockKeyboardOperation(
                        op.id,
                        !op.locked
                    )
                Log.i(TAG, "id: ${op.id} locked: ${op.locked} true")
            } else {
                Log.w(TAG, "targetDocument is null")
                return false
            }
            return true
        }

        private fun lockDocument(targetDocument: Document, op: LockKeyboardOperation, realm: Realm) {
            targetDocument.lockKeyboardSwitch = op.locked
        }
    }

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${revertOp == null}")
        val revertOpTemp = revertOp
        val result = if (revertOpTemp != null) {
            revertOpTemp.execute()
        } else {
            Single.just(false)
        }
        // This is cleared whatever the returned Single yields, so a second revert gets false. The
        // inverse keeps its own revertOp inside that inverse object, so no redo is available here.
        revertOp = null
        return result
    }

    override fun execute(): Single<Boolean> {
        Log.i(TAG, "id: $id locked: $locked")
        return DatabaseManager.queryOnDatabaseThread {
            prepareLockDocument(this, it)
        }.map(LockKeyboardResultMapper)
    }
}

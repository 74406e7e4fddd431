package docmeta.ops

import android.util.Log
import app.data.model.Document
import app.database2.DatabaseManager
import bj.t_2
import com.evtedor.app.contract.docmeta.Operation
import io.reactivex.functions.Function
import io.realm.Realm

/**
 * Marks a document's content as changed by rerunning its time update through
 * UpdateDocTimeTransaction with mode 0.
 */
class ChangeContentOp(private val id: String) : Operation {

    companion object {
        private const val TAG = "DocMeta->ChangeContentOp"

        fun changeContent(op: ChangeContentOp, realm: Realm): Boolean {
            var ret = false
            val targetDocument = realm.where(Document::class.java)
                    .k("id", op.id)
                    .p()
            // A missing id is not an error here: it logs a warning and the single emits false.
            if (null != targetDocument) {
                ret = true
                realm.n0(UpdateDocTimeTransaction(targetDocument, 0))
            } else {
                Log.w(TAG, "targetDocument is null")
            }
            return ret
        }
    }

    /**
     * Always reports false; callers must not use this as a gate for execute.
     */
    override fun canExecute(): t_2<Boolean> {
        return t_2.i(false)
    }

    override fun execute(): t_2<Boolean> {
        return DatabaseManager.queryOnDatabaseThread { changeContent(this, it) }
                .j(object : Function<DatabaseManager.DatabaseResult<Boolean>, Boolean> {
                    override fun apply(value: DatabaseManager.DatabaseResult<Boolean>): Boolean = value.value
                })
    }
}

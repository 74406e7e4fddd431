package docmeta.ops

import android.util.Log
import app.data.model.Document
import app.database2.DatabaseManager
import bj.t_2
import com.evtedor.app.contract.docmeta.Operation
import io.realm.Realm

class UpdateShowTimeOp(private val id: String) : Operation {

    companion object {
        private const val TAG = "DocMeta->UpdateShowTimeOp"

        /**
         * Same flow as ChangeContentOp, but passes mode 1 to UpdateDocTimeTransaction so only the
         * show-time path runs.
         */
        fun updateShowTime(op: UpdateShowTimeOp, realm: Realm): Boolean {
            var ret = false
            val targetDocument = realm.where(Document::class.java)
                    .k("id", op.id)
                    .p()
            // A missing id logs a warning and emits false, not an error.
            if (null != targetDocument) {
                ret = true
                realm.n0(UpdateDocTimeTransaction(targetDocument, 1))
            } else {
                Log.w(TAG, "targetDocument is null")
            }
            return ret
        }
    }

    override fun canExecute(): t_2<Boolean> {
        return t_2.i(false)
    }

    override fun execute(): t_2<Boolean> {
        return DatabaseManager.queryOnDatabaseThread { updateShowTime(this, it) }
                .j(ShowTimeResultMapper)
    }
}

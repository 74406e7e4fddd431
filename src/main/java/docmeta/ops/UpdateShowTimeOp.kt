/*
 * Has the same shape as ChangeContentOp but passes flag 1 to UpdateDocTimeTransaction. It finds
 * the Document by id, runs the transaction and reports whether the id was found. revert only emits
 * false.
 */
package docmeta.ops

import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import app.database2.DatabaseManager
import io.reactivex.Single
import com.evtedor.app.contract.docmeta.Operation
import io.realm.Realm

class UpdateShowTimeOp(private val id: String) : Operation {

    companion object {
        private const val TAG = "DocMeta->UpdateShowTimeOp"

        /**
         * A missing id is not an error. It logs a warning and the Single emits false, so callers
         * must check the value.
         */
        fun updateShowTime(op: UpdateShowTimeOp, realm: Realm): Boolean {
            var ret = false
            val targetDocument = realm.where(Document::class.java)
                    .equalTo("id", op.id)
                    .findFirst()
            if (null != targetDocument) {
                ret = true
                realm.executeTransaction(UpdateDocTimeTransaction(targetDocument, 1))
            } else {
                Log.w(TAG, "targetDocument is null")
            }
            return ret
        }
    }

    override fun revert(): Single<Boolean> {
        return Single.just(false)
    }

    override fun execute(): Single<Boolean> {
        return DatabaseManager.queryOnDatabaseThread { updateShowTime(this, it) }
                .map(ShowTimeResultMapper)
    }
}

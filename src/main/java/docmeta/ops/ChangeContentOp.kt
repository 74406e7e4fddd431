/*
 * Looks up a Document by id inside a database call and, if it is found, runs
 * UpdateDocTimeTransaction on it with flag 0. execute sends that lookup through DatabaseManager
 * and unwraps the DatabaseResult to the Boolean found flag. revert only emits false.
 */
package docmeta.ops

import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import app.database2.DatabaseManager
import io.reactivex.Single
import com.evtedor.app.contract.docmeta.Operation
import io.reactivex.functions.Function
import io.realm.Realm

class ChangeContentOp(private val id: String) : Operation {

    companion object {
        private const val TAG = "DocMeta->ChangeContentOp"

        /**
         * Returns true only when a Document with op.id exists. A missing id logs a warning and
         * returns false instead of throwing.
         */
        fun changeContent(op: ChangeContentOp, realm: Realm): Boolean {
            var ret = false
            val targetDocument = realm.where(Document::class.java)
                    .equalTo("id", op.id)
                    .findFirst()
            if (null != targetDocument) {
                ret = true
                realm.executeTransaction(UpdateDocTimeTransaction(targetDocument, 0))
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
        return DatabaseManager.queryOnDatabaseThread { changeContent(this, it) }
                .map(object : Function<DatabaseManager.DatabaseResult<Boolean>, Boolean> {
                    override fun apply(value: DatabaseManager.DatabaseResult<Boolean>): Boolean = value.value
                })
    }
}

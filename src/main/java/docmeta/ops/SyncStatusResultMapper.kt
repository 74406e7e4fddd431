/*
 * Casts a database result's value to DocumentDataChange for use in an Rx map; a null or any other
 * type throws.
 */
package docmeta.ops

import app.database2.DatabaseManager
import document.DocumentDataChange
import io.reactivex.functions.Function

object SyncStatusResultMapper : Function<DatabaseManager.DatabaseResult<*>, DocumentDataChange> {
    override fun apply(t: DatabaseManager.DatabaseResult<*>): DocumentDataChange {
        return t.value as DocumentDataChange
    }
}

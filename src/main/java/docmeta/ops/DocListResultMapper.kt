package docmeta.ops

import app.database2.DatabaseManager
import doclist.DocListResult
import document.DocumentData2
import io.reactivex.functions.Function

/**
 * Unwraps the folder document list result produced by a database-thread query.
 */
object DocListResultMapper : Function<DatabaseManager.DatabaseResult<*>, DocListResult<List<DocumentData2>>> {
    override fun apply(t: DatabaseManager.DatabaseResult<*>): DocListResult<List<DocumentData2>> {
        return t.value as DocListResult<List<DocumentData2>>
    }

}

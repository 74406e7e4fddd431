package docmeta.ops

import app.database2.DataBaseManager.DatabaseResult
import functional.g_2

/**
 * Unwraps the document id returned by CreateOp for documents.
 */
object StringResultMapper : g_2<DatabaseResult<String>, String> {

    override fun apply(value: DatabaseResult<String>): String = value.value
}

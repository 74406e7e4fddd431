package docmeta.ops

import app.database2.DataBaseManager.DatabaseResult
import functional.g_2
import document.DocumentSummary

/**
 * Unwraps the DocumentSummary that RefreshShareLinkOp reads inside the database call.
 */
object ShareLinkResultMapper : g_2<DatabaseResult<DocumentSummary>, DocumentSummary> {

    override fun apply(value: DatabaseResult<DocumentSummary>): DocumentSummary = value.value
}

package docmeta.ops

import app.database2.DatabaseManager.DatabaseResult
import functional.g_2
import document.DocumentSummary

/**
 * Passes the summary through unchanged; it is null when the query found nothing.
 */
object DocMetaResultMapper : g_2<DatabaseResult<DocumentSummary?>, DocumentSummary?> {
    override fun apply(input: DatabaseResult<DocumentSummary?>): DocumentSummary? = input.value
}

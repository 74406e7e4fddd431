package app.docmeta3

import app.database2.DataBaseManager
import functional.g_2

/**
 * Unwraps a database result that must hold a MetaSyncResult, failing with ClassCastException
 * otherwise.
 */
internal object SyncResultMapper : g_2<Any, Any> {
    override fun apply(p1: Any): Any {
        return (p1 as DataBaseManager.DatabaseResult<*>).value as MetaSyncResult
    }
}

/*
 * Unwraps a DatabaseResult value as MetaSyncResult, throwing ClassCastException for other types.
 */
package app.docmeta3

import app.database2.DatabaseManager
import io.reactivex.functions.Function

internal object SyncResultMapper : Function<Any, Any> {
    override fun apply(result: Any): Any {
        return (result as DatabaseManager.DatabaseResult<*>).value as MetaSyncResult
    }
}

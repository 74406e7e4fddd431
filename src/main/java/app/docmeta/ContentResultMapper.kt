/*
 * Unwraps a DatabaseManager.DatabaseResult into its DocumentData2 value; a null value, or another
 * type, throws.
 */
package app.docmeta

import app.database2.DatabaseManager
import document.DocumentData2
import io.reactivex.functions.Function

object ContentResultMapper : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        val result = value as DatabaseManager.DatabaseResult<*>
        return result.value!! as DocumentData2
    }
}

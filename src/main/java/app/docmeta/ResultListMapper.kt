/*
 * Unwraps a DatabaseManager.DatabaseResult into its value as a List; a null value throws, because
 * the cast is to non-null List.
 */
package app.docmeta

import app.database2.DatabaseManager
import io.reactivex.functions.Function

object ResultListMapper : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        val result = value as DatabaseManager.DatabaseResult<*>
        return result.value as List<*>
    }
}

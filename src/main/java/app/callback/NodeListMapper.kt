/*
 * Unwraps a DatabaseResult and returns its value cast to a list; any other payload fails the cast.
 */
package app.callback

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.functions.Function
object NodeListMapper: Function<Any, Any> {
    override fun apply(value: Any): Any {
        val result = value as DatabaseResult<*>
        @Suppress("UNCHECKED_CAST")
        return result.value as List<*>
    }
}

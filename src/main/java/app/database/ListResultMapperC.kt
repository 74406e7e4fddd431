/*
 * Returns the List held by a DatabaseResult input; a different input or value type throws
 * ClassCastException.
 */
package app.database

import app.database2.DatabaseManager
import io.reactivex.functions.Function

object ListResultMapperC : Function<Any, Any> {
    override fun apply(input: Any): Any {
        val result = input as DatabaseManager.DatabaseResult<*>
        return result.value as List<*>
    }
}

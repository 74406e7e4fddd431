/*
 * Does the same unwrap as NodeListMapper: returns a DatabaseResult's value as a list and fails on
 * other values.
 */
package app.callback

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.functions.Function
object RawListMapper: Function<Any, Any> {
    override fun apply(value: Any): Any {
        val result = value as DatabaseResult<*>
        return result.value as List<*>
    }
}

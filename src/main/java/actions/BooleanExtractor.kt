/*
 * Unwraps a DatabaseResult and casts its value to Boolean, for use as an RxJava map function.
 */
package actions

import app.database2.DatabaseManager
import io.reactivex.functions.Function

object BooleanExtractor : Function<Any, Boolean> {

    override fun apply(value: Any): Boolean? {
        val result = value as DatabaseManager.DatabaseResult<*>
        return result.value as Boolean?
    }
}

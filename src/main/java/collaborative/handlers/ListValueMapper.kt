/*
 * Casts a DatabaseResult's value to a List. A non-DatabaseResult input, a non-List value or a null
 * value fails the cast.
 */
package collaborative.handlers

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.functions.Function

object ListValueMapper : Function<Any, List<*>> {
    override fun apply(it: Any): List<*> {
       return  (it as DatabaseResult<*>).value as List<*>
    }
}

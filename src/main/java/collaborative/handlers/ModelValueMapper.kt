/*
 * Unwraps a DatabaseResult's value as a SingleSource so flatMap can subscribe to it. A
 * non-DatabaseResult input or a value of any other type fails the cast.
 */
package collaborative.handlers

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.SingleSource
import io.reactivex.functions.Function

object ModelValueMapper : Function<Any, SingleSource<*>> {
    override fun apply(it: Any): SingleSource<*> {
        return (it as DatabaseResult<*>).value as SingleSource<*>
    }
}

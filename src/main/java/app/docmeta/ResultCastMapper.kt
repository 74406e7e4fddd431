package app.docmeta

import app.database2.DatabaseManager
import io.reactivex.functions.Function

/**
 * Casts the value to a DatabaseResult; any other type throws ClassCastException.
 */
object ResultCastMapper : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        return value as DatabaseManager.DatabaseResult<*>
    }
}

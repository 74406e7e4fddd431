package collaborative.handlers

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.functions.Function

/**
 * Expects DatabaseResult holding a String or null; null maps to "" and any other value throws
 * ClassCastException.
 */
object StringValueMapper : Function<Any, String> {
    override fun apply(it: Any): String {
        return (it as DatabaseResult<*>).value as String? ?: ""
    }
}

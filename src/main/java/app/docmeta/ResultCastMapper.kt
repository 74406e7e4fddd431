package app.docmeta

import io.reactivex.functions.Function

/**
 * Casts the value to QueryResult; any other type throws ClassCastException.
 */
object ResultCastMapper : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        val result = value as QueryResult
        return result
    }
}

/*
 * Returns the value cast to String; other types throw ClassCastException.
 */
package app.docmeta

import io.reactivex.functions.Function

object StringCastMapper : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        return value as String
    }
}

/*
 * Returns the value cast to Boolean; non-Boolean values throw ClassCastException.
 */
package app.docmeta

import io.reactivex.functions.Function

object BooleanCastF : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        return value as Boolean
    }
}

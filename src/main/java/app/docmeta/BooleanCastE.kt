/*
 * Passes a Boolean through unchanged; other types throw ClassCastException.
 */
package app.docmeta

import io.reactivex.functions.Function

object BooleanCastE : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        return value as Boolean
    }
}

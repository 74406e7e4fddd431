package app.docmeta

import document.ShareData
import io.reactivex.functions.Function

/**
 * Casts the value to ShareData; any other type throws ClassCastException.
 */
object ItemCastMapperA : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        return value as ShareData
    }
}

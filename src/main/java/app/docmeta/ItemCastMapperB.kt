package app.docmeta

import document.DocumentSummary
import io.reactivex.functions.Function

/**
 * Casts the value to DocumentSummary; any other type throws ClassCastException.
 */
object ItemCastMapperB : Function<Any?, Any?> {
    override fun apply(value: Any?): Any {
        val summary = value as DocumentSummary
        return summary
    }
}

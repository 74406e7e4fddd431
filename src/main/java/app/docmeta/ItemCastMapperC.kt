/*
 * Returns the value cast to DocumentDataChange; other types throw ClassCastException.
 */
package app.docmeta

import document.DocumentDataChange
import io.reactivex.functions.Function

object ItemCastMapperC : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        return value as DocumentDataChange
    }
}

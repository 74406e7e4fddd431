/*
 * Maps a MetaSyncResult to its success flag; other input types throw ClassCastException.
 */
package app.docmeta

import app.docmeta3.MetaSyncResult
import io.reactivex.functions.Function

object MetaBodyMapper : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        val result = value as MetaSyncResult
        return result.success
    }
}

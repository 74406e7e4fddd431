/*
 * Unwraps a DatabaseManager.DatabaseResult into its DocumentData value; a null value, or one of
 * another type, throws.
 */
package app.docmeta

import app.database2.DatabaseManager
import com.evtedor.app.editor.bean.DocumentData
import io.reactivex.functions.Function

object AnalysisResultMapper : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        val result = value as DatabaseManager.DatabaseResult<*>
        return result.value!! as DocumentData
    }
}

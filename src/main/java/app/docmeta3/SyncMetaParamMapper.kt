/*
 * Unwraps a DatabaseResult value and casts it to SyncMetaParam; any other type throws
 * ClassCastException.
 */
package app.docmeta3

import app.database2.DatabaseManager
import com.evtedor.app.contract.docmeta.bean.SyncMetaParam
import io.reactivex.functions.Function

internal object SyncMetaParamMapper : Function<Any, Any> {
    override fun apply(result: Any): Any {
        return (result as DatabaseManager.DatabaseResult<*>).value as SyncMetaParam
    }
}

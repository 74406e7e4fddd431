package app.docmeta3

import app.database2.DataBaseManager
import com.evtedor.app.contract.docmeta.bean.SyncMetaParam
import functional.g_2

/**
 * Unwraps a database result that must hold a SyncMetaParam; any other value throws
 * ClassCastException.
 */
internal object SyncMetaParamMapper : g_2<Any, Any> {
    override fun apply(p1: Any): Any {
        return (p1 as DataBaseManager.DatabaseResult<*>).value as SyncMetaParam
    }
}

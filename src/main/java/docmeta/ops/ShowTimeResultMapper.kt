package docmeta.ops

import app.database2.DataBaseManager.DatabaseResult
import functional.g_2

/**
 * Unwraps the Boolean result of UpdateShowTimeOp.
 */
object ShowTimeResultMapper : g_2<DatabaseResult<Boolean>, Boolean> {

    override fun apply(value: DatabaseResult<Boolean>): Boolean = value.value
}

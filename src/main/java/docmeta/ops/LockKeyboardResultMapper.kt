package docmeta.ops

import app.database2.DatabaseManager.DatabaseResult
import functional.g_2

/**
 * Passes the lock query's Boolean through unchanged, null included.
 */
object LockKeyboardResultMapper : g_2<DatabaseResult<*>, Boolean> {
    override fun apply(result: DatabaseResult<*>): Boolean? {
        return result.value as Boolean?
    }
}

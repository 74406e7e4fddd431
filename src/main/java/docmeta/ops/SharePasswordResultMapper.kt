package docmeta.ops

import app.database2.DatabaseManager.DatabaseResult
import functional.g_2

/**
 * Returns the Boolean from the share-password query as is, including null.
 */
object SharePasswordResultMapper : g_2<DatabaseResult<*>, Boolean> {
    override fun apply(result: DatabaseResult<*>): Boolean? {
        return result.value as Boolean?
    }
}

package docmeta.ops

import app.database2.DatabaseManager.DatabaseResult
import functional.g_2

/**
 * Passes the Boolean from the delete-folder query through; a null value stays null.
 */
object DeleteFolderResultMapper : g_2<DatabaseResult<*>, Boolean> {
    override fun apply(result: DatabaseResult<*>): Boolean? {
        return result.value as Boolean?
    }
}

package docmeta.ops

import app.database2.DataBaseManager.DatabaseResult
import functional.g_2

/**
 * Unwraps a Boolean database result.
 */
object ToggleResultMapper : g_2<DatabaseResult<Boolean>, Boolean> {

    override fun apply(value: DatabaseResult<Boolean>): Boolean = value.value
}

package docmeta.ops

import app.database2.DatabaseManager.DatabaseResult
import functional.g_2

/**
 * Returns the result's value cast to Boolean, passing null through.
 */
object BooleanResultMapper5: g_2<DatabaseResult<*>, Boolean> {
    override fun apply(input: DatabaseResult<*>): Boolean? {
        return input.value as Boolean?
    }
}

/*
 * Turns a database result into its Boolean value by casting; a null or non-Boolean value throws.
 */
package docmeta.ops

import app.database2.DatabaseManager
import io.reactivex.functions.Function

object BooleanResultMapper3 : Function<DatabaseManager.DatabaseResult<*>, Boolean> {
    override fun apply(t: DatabaseManager.DatabaseResult<*>): Boolean {
        return t.value as Boolean
    }
}

/*
 * Reads a database result's value as a nullable Boolean; a non-Boolean value throws
 * ClassCastException.
 */
package docmeta.ops

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.functions.Function

object BooleanResultMapper5: Function<DatabaseResult<*>, Boolean> {
    override fun apply(input: DatabaseResult<*>): Boolean? {
        return input.value as Boolean?
    }
}

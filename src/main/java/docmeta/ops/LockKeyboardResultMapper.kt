/*
 * Reads the lock-keyboard query's result value as a nullable Boolean; a non-Boolean value throws
 * ClassCastException.
 */
package docmeta.ops

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.functions.Function

object LockKeyboardResultMapper : Function<DatabaseResult<*>, Boolean> {
    override fun apply(result: DatabaseResult<*>): Boolean? {
        return result.value as Boolean?
    }
}

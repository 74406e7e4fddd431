/*
 * Unwraps the Boolean of a DatabaseResult; UpdateShowTimeOp maps its database result through it.
 */
package docmeta.ops

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.functions.Function

object ShowTimeResultMapper : Function<DatabaseResult<Boolean>, Boolean> {

    override fun apply(value: DatabaseResult<Boolean>): Boolean = value.value
}

/*
 * Rx map step returning the Boolean held in a DatabaseResult, with no other change.
 */
package docmeta.ops

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.functions.Function

object FlagResultMapper : Function<DatabaseResult<Boolean>, Boolean> {

    override fun apply(value: DatabaseResult<Boolean>): Boolean = value.value
}

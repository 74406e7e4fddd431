/*
 * Rx map step that unwraps a DatabaseResult, returning the String id; CreateOp's folder path uses
 * it.
 */
package docmeta.ops

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.functions.Function

object DocIdResultMapper : Function<DatabaseResult<String>, String> {

    override fun apply(value: DatabaseResult<String>): String = value.value
}

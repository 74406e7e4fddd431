/*
 * Unwraps a DatabaseResult's String; CreateOp's document path returns the new id through it.
 */
package docmeta.ops

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.functions.Function

object StringResultMapper : Function<DatabaseResult<String>, String> {

    override fun apply(value: DatabaseResult<String>): String = value.value
}

/*
 * RxJava mapping function that unwraps a database result's value as a Boolean, throwing on null or
 * other types.
 */
package docmeta.ops

import app.database2.DatabaseManager
import io.reactivex.functions.Function

object BooleanResultConverter : Function<DatabaseManager.DatabaseResult<*>, Boolean> {

	override fun apply(input : DatabaseManager.DatabaseResult<*>) : Boolean {
		return input.value as Boolean
	}
}

/*
 * RxJava mapping function that casts a database result's value to an ArrayList, throwing if the
 * value is null or of any other type.
 */
package docmeta.ops

import app.database2.DatabaseManager
import io.reactivex.functions.Function
import java.util.ArrayList

object ArrayListResultMapper : Function<DatabaseManager.DatabaseResult<*>, ArrayList<*>> {

	override fun apply(input : DatabaseManager.DatabaseResult<*>) : ArrayList<*> {
		return input.value as ArrayList<*>
	}
}

package docmeta.ops

import app.database2.DataBaseManager
import io.reactivex.functions.Function
import java.util.ArrayList

/**
 * Casts the database result to ArrayList. Any other value type throws ClassCastException.
 */
object ArrayListResultMapper : Function<DataBaseManager.DatabaseResult, ArrayList<*>> {

	override fun apply(input : DataBaseManager.DatabaseResult) : ArrayList<*> {
		return input.value as ArrayList<*>
	}
}

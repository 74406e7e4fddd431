package docmeta.ops

import app.database2.DataBaseManager
import io.reactivex.functions.Function

/**
 * Casts the result to Boolean. A null or non-Boolean value throws.
 */
object StarDocumentResultMapper : Function<DataBaseManager.DatabaseResult, Boolean> {

	override fun apply(input : DataBaseManager.DatabaseResult) : Boolean {
		return input.value as Boolean
	}
}

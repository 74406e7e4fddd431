package app.database

import app.database2.DatabaseManager
import io.reactivex.functions.Function

object PairResultMapper : Function<Any, Any> {
    override fun apply(input: Any): Any {
        // Throws ClassCastException unless the input is a DatabaseResult whose value is a Pair.
        val result = input as DatabaseManager.DatabaseResult<*>
        return result.value as Pair<*, *>
    }
}

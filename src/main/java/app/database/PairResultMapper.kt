package app.database

import app.database2.DatabaseManager
import functional.Function2
import tuples.Pair2

object PairResultMapper : Function2 {
    override fun apply(input: Any?): Any {
        // Throws ClassCastException unless the input is a DatabaseResult whose value is a Pair2.
        val result = input as DatabaseManager.DatabaseResult<*>
        return result.value as Pair2<*, *>
    }
}

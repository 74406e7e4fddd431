/*
 * Unwraps a database result into its Kotlin pair value, or null; other input fails the cast.
 */
package app.account

import app.database2.DatabaseManager
import functional.Function2
import kotlin.Pair as Pair2

object ZipResultMapper : Function2<Any, Any?> {
    override fun apply(item: Any): Any? {
        val result = item as DatabaseManager.DatabaseResult<*>
        return result.value as Pair2<*, *>?
    }
}

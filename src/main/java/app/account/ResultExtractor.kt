/*
 * Returns a database result's value unchanged, null included; other input fails the cast.
 */
package app.account

import app.database2.DatabaseManager
import functional.Function2

object ResultExtractor : Function2<Any, Any?> {
    override fun apply(value: Any): Any? {
        val result = value as DatabaseManager.DatabaseResult<*>
        return result.value
    }
}

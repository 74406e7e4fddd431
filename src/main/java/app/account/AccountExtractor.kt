/*
 * Unwraps a database result into its account value, or null; any other input fails the cast.
 */
package app.account

import app.database2.DatabaseManager
import com.evtedor.app.contract.AccountService
import functional.Function2

object AccountExtractor: Function2<Any, Any?> {
    override fun apply(value: Any): Any? {
        val result = value as DatabaseManager.DatabaseResult<*>
        return result.value as AccountService.Account?
    }
}

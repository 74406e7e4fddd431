/*
 * Selects the id of the incoming AccountService.Account; any value of another type throws
 * ClassCastException.
 */
package app.docmeta

import com.evtedor.app.contract.AccountService
import io.reactivex.functions.Function

object AccountIdSelector : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        val account = value as AccountService.Account
        return account.id
    }
}

/*
 * Chooses one pipeline step by kind. Kind 0 decrypts an account's password through the owner. Kind
 * 1 turns a true database result into a zip of three database steps. Any other kind saves the
 * account as the login user.
 */
package app.account

import io.reactivex.Single
import adapters.FunctionAdapters
import app.database2.DatabaseManager
import com.evtedor.app.contract.AccountService
import functional.Function2
class AccountClearChain(val owner: AccountServiceImpl, val kind: Int) : Function2<Any, Any> {
    override fun apply(item: Any): Any = when (kind) {
        0 -> AccountServiceImpl.decryptAccountPassword(owner, item as AccountService.Account)
        // The value must be non-null, or the !! throws, and it must be a Boolean; only true goes
        // on to the zip, while false becomes Single.just(false).
        1 -> (item as DatabaseManager.DatabaseResult<*>).value!!.takeIf { value -> value as Boolean }
                ?.let {
                    // The first argument combines the results. Each database step maps its result
                    // to true, so the zip emits only once all three succeed and fails if any one
                    // fails.
                    Single.zipArray(
                            FunctionAdapters.toFunction(ObjectContextStore),
                            DatabaseManager.queryOnDatabaseThread(SaveTransaction).map(TrueResultMapper2),
                            DatabaseManager.queryOnFileDetailThread(ResetTransaction).map(TrueResultMapper),
                            DatabaseManager.createTemplateSingle(RefreshTransaction).map(TrueResultMapper3)
                    )
                }
                ?: Single.just(false)
        else -> AccountServiceImpl.saveLoginUser(owner, item as AccountService.Account)
    }
}

/*
 * Chooses one step of an account save by kind. Kind 0 starts a database-thread transaction for the
 * latest account. Any other kind logs, posts a task with the saved account, and passes the latest
 * account on.
 */
package app.account

import app.database2.DatabaseManager
import com.google.android.exoplayer2.drm.f_2
import com.evtedor.app.contract.AccountService
import com.evtedor.app.util.LogUtil
import com.evtedor.app.util.ThreadUtils
import functional.Function2

class AccountSaveChain(val owner: AccountServiceImpl, val latestAccount: AccountService.Account, val kind: Int) : Function2<Any, Any> {
    override fun apply(t2Result: Any): Any = when (kind) {
        0 -> DatabaseManager.queryOnDatabaseThread(AccountRealmTransaction(owner, latestAccount, 1))
        else -> {
            LogUtil.i("AccountServiceImpl", "save account info success notify user login")
            // Null when the result holds no account; the posted task is given it as it is.
            val account = (t2Result as DatabaseManager.DatabaseResult<*>).value as AccountService.Account?
            ThreadUtils.post(f_2(owner, account, 2))
            latestAccount
        }
    }
}

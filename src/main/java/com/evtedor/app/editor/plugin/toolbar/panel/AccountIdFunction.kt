/*
 * Maps an account to its numeric id, for use inside RxJava map chains.
 */
package com.evtedor.app.editor.plugin.toolbar.panel

import com.evtedor.app.contract.AccountService
import io.reactivex.functions.Function

object AccountIdFunction : Function<AccountService.Account, Long> {
    override fun apply(account: AccountService.Account): Long = account.id
}

/*
 * Reacts to login-status changes: status 1 wipes every WebView cookie, status 2 writes the account
 * token and the region from LanguageService into the business cookies, and any other status does
 * nothing.
 */
package com.evtedor.app.facade

import app.locator.ServiceLocator
import android.webkit.CookieManager
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.LanguageService
import app.cookie.BusinessCookieManager

class LoginStatusObserver (
    private val mBusinessCookieManager: BusinessCookieManager,
    private val serviceLocator: ServiceLocator
) : AccountService.LoginStatusChangeObserver {

    override fun onLoginStatusChange(account: AccountService.Account?, status: Int) {
        when (status) {
            1 -> {
                // drop all web cookies
                CookieManager.getInstance().removeAllCookies(null)
            }
            2 -> {
                // Status 2 needs a non-null account and a registered LanguageService; either one
                // missing throws here.
                val token = account!!.token
                val languageService = serviceLocator.get(LanguageService::class.java)!!
                val region = languageService.getRegion()

                // write the account token into the business cookies
                mBusinessCookieManager.syncCookies(token, region, true)
            }
        }
    }
}

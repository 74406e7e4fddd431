/*
 * Maps a page type, plus whether a password already exists, to one of four PwdStrategy
 * implementations. Each receives the same context, ViewsHolder and presenter. Page type 1 yields a
 * login strategy and 2 a document strategy, while hasPwd chooses modify over set.
 */
package com.evtedor.setting.account.modifypassword.strategy

import android.content.Context
import com.evtedor.app.contract.setting.PageType
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity
import com.evtedor.setting.account.modifypassword.ModifyPasswordPresenter

class PwdFactory(
        private val context: Context,
        private val viewsHolder: ModifyPasswordActivity.ViewsHolder,
        private val presenter: ModifyPasswordPresenter
) {

    fun createPwdStrategy(@PageType pageType: Int, hasPwd: Boolean): PwdStrategy {
        return when (pageType) {
            // login password page
            1 -> {
                if (hasPwd) {
                    ModifyLoginPwdStrategy(context, viewsHolder, presenter)
                } else {
                    SetLoginPwdStrategy(context, viewsHolder, presenter)
                }
            }
            // document password page
            2 -> {
                if (hasPwd) {
                    ModifyDocPwdStrategy(context, viewsHolder, presenter)
                } else {
                    SetDocPwdStrategy(context, viewsHolder, presenter)
                }
            }
            else -> {
                // Any other value, such as 0 or 3, throws instead of falling back to a default
                // strategy.
                throw IllegalArgumentException("unknown page type $pageType")
            }
        }
    }
}

/*
 * Maps a PageType and a modify flag to the ShareUi strategy the password screen uses, giving each
 * one the same context, view holder and presenter. Page type 1 yields login strategies and 2
 * yields document strategies. isModify picks the Modify class over the Set class.
 */
package app.password

import android.content.Context
import com.evtedor.app.contract.setting.PageType
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity
import com.evtedor.setting.account.modifypassword.ModifyPasswordPresenter

/**
 *
 * 密码策略工厂类
 */
class PasswordStrategyFactory constructor(
    private val context: Context,
    private val viewsHolder: ModifyPasswordActivity.ViewHolder,
    private val presenter: ModifyPasswordPresenter
) {

    /**
     * Any other page type throws IllegalArgumentException. For example, create(2, false) returns a
     * SetDocPwdStrategy.
     */
    fun create(@PageType pageType: Int, isModify: Boolean) : ShareUi {
        return when (pageType) {
            1 ->
                // 登录密码
                if (isModify) ModifyLoginPwdStrategy(
                    context,
                    viewsHolder,
                    presenter
                ) else SetLoginPwdStrategy(
                    context,
                    viewsHolder,
                    presenter
                )

            2 ->
                // 文件密码
                if (isModify) ModifyDocPwdStrategy(
                    context,
                    viewsHolder,
                    presenter
                ) else SetDocPwdStrategy(
                    context,
                    viewsHolder,
                    presenter
                )
            else -> throw IllegalArgumentException("unknown page type $pageType")
        }
    }
}

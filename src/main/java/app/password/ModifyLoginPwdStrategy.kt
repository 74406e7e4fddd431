/*
 * Drives the password screen when the user changes the login password. It supplies the title and
 * success-message resources. It validates the current password and the new pair before asking
 * ModifyPasswordPresenter to change it. It also points the forgot-password link at the login flow.
 * PasswordStrategyFactory builds it for page type 1 when isModify is true.
 */
package app.password

import android.content.Context
import android.content.Intent
import android.view.View
import com.evtedor.setting.account.modifypassword.checkCurrentPwdFailedWithToast
import com.evtedor.setting.account.modifypassword.checkTwoPwdFailedWithToast
import com.evtedor.setting.R
import com.evtedor.setting.account.forgotpsw.ForgetPasswordActivity
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity
import com.evtedor.setting.account.modifypassword.ModifyPasswordPresenter

/**
 *
 * 修改登录密码策略
 */
class ModifyLoginPwdStrategy constructor(
    private val context: Context,
    private val viewsHolder: ModifyPasswordActivity.ViewHolder,
    private val presenter: ModifyPasswordPresenter
) : ShareUi {

    override fun getTitleRes(): Int {
        return R.string.MubuNative_Setting_ModifyLoginPwd
    }

    override fun getMessageRes(): Int {
        return R.string.MubuNative_Setting_PwdConfigSuccessfullyUCanUseNewPwdNextTime
    }

    override fun share(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String
    ) {
        // Passing true selects the login-password variant of the current-password check, where
        // ModifyDocPwdStrategy passes false.
        if (!checkCurrentPwdFailedWithToast(context, currentPassword, true)) {
            return
        }
        if (!checkTwoPwdFailedWithToast(context, newPassword, confirmPassword)) {
            return
        }
        viewsHolder.setButtonStatus(1)
        // The presenter receives all three values, including the current password.
        presenter.modifyLoginPassword2(currentPassword, newPassword, confirmPassword)
    }

    override fun dismiss() {
        viewsHolder.currentPasswordEdit.visibility = View.VISIBLE
        // Unlike ModifyDocPwdStrategy, this leaves the link's visibility as it is; only its text
        // and click handler change.
        viewsHolder.forgetPwdView.setText(R.string.MubuNative_Setting_ForgotLoginPwd)
        viewsHolder.forgetPwdView.setOnClickListener { onForgotPasswordClick(it) }
    }

    fun onForgotPasswordClick(view: View) {
        val intent = Intent(context, ForgetPasswordActivity::class.java)
        // 1: account password page
        intent.putExtra("KEY_PAGE_TYPE",
            1)
        context.startActivity(intent)
    }
}

/*
 * Drives the password screen when the user sets a login password. It validates the new pair, then
 * calls the same presenter method as ModifyLoginPwdStrategy. It also hides the current-password
 * field and the forgot-password link.
 */
package app.password

import android.content.Context
import android.view.View
import com.evtedor.setting.account.modifypassword.checkTwoPwdFailedWithToast
import com.evtedor.setting.R
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity
import com.evtedor.setting.account.modifypassword.ModifyPasswordPresenter

/**
 *
 * 设置登录密码
 */
class SetLoginPwdStrategy constructor(
    private val context: Context,
    private val viewsHolder: ModifyPasswordActivity.ViewHolder,
    private val presenter: ModifyPasswordPresenter
) : ShareUi {

    override fun getTitleRes(): Int {
        return R.string.MubuNative_Setting_SetLoginPwd
    }

    override fun getMessageRes(): Int {
        return R.string.MubuNative_Setting_PwdConfigSuccessfullyUCanUseNewPwdNextTime
    }

    override fun share(currentPassword: String, newPassword: String, confirmPassword: String) {
        // Only the login pair check runs, and a failure returns before the button status changes.
        if (!checkTwoPwdFailedWithToast(context, newPassword, confirmPassword)) {
            return
        }
        viewsHolder.setButtonStatus(1)
        // The currentPassword argument is ignored, and an empty string takes its place in the
        // presenter call.
        presenter.modifyLoginPassword2("", newPassword, confirmPassword)
    }

    override fun dismiss() {
        viewsHolder.currentPasswordEdit.visibility = View.GONE
        viewsHolder.forgetPwdView.visibility = View.GONE
    }
}

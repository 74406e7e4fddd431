/*
 * Drives the password screen when the user changes a document password. It supplies the title and
 * success-message resources. It validates the current password and the new pair before asking
 * ModifyPasswordPresenter to change them. It also shows the current-password field and the
 * forgot-password link. PasswordStrategyFactory builds it for page type 2 when isModify is true.
 */
package app.password

import android.content.Context
import android.content.Intent
import android.view.View
import com.evtedor.setting.account.modifypassword.checkCurrentPwdFailedWithToast
import com.evtedor.setting.account.modifypassword.checkTwoDocPwdFailedWithToast
import com.evtedor.setting.R
import com.evtedor.setting.account.forgotpsw.ForgetPasswordActivity
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity
import com.evtedor.setting.account.modifypassword.ModifyPasswordPresenter

/**
 * 修改文件密码
 *
 */
class ModifyDocPwdStrategy(
    private val context: Context,
    private val viewsHolder: ModifyPasswordActivity.ViewHolder,
    private val presenter: ModifyPasswordPresenter
) : ShareUi {

    override fun getTitleRes(): Int {
        return R.string.MubuNative_Setting_ModifyDocPwd
    }

    override fun getMessageRes(): Int {
        return R.string.MubuNative_Setting_YourPwdSetSuccessEnterPwdWhenBrowseEncryptedDoc
    }

    override fun share(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String
    ) {
        // Each check returning false stops the method here. The third argument is false for
        // document passwords, while the login strategy passes true.
        if (!checkCurrentPwdFailedWithToast(context, currentPassword, false)) {
            return
        }
        if (!checkTwoDocPwdFailedWithToast(context, newPassword, confirmPassword)) {
            return
        }
        // The button status is set only after both checks pass, right before the presenter call.
        viewsHolder.setButtonStatus(1)
        presenter.modifyDocumentPwd2(currentPassword, newPassword, confirmPassword)
    }

    override fun dismiss() {
        viewsHolder.currentPasswordEdit.visibility = View.VISIBLE
        viewsHolder.forgetPwdView.visibility = View.VISIBLE
        viewsHolder.forgetPwdView.setText(R.string.MubuNative_Setting_ForgotDocPwd)
        // A click opens ForgetPasswordActivity with page type 2.
        viewsHolder.forgetPwdView.setOnClickListener { onForgotPasswordClick(it) }
    }

    fun onForgotPasswordClick(view: View) {
        val intent = Intent(context, ForgetPasswordActivity::class.java)
        // 2: document password page
        intent.putExtra("KEY_PAGE_TYPE", 2)
        context.startActivity(intent)
    }
}

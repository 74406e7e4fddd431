/*
 * Drives the password screen when the user sets a document password. Only the new pair is
 * validated, then ModifyPasswordPresenter.setDocumentPwd2 receives it. The current-password field
 * and the forgot-password link are hidden.
 */
package app.password

import android.content.Context
import android.view.View
import com.evtedor.setting.account.modifypassword.checkTwoDocPwdFailedWithToast
import com.evtedor.setting.R
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity
import com.evtedor.setting.account.modifypassword.ModifyPasswordPresenter

/**
 *
 *
 * 设置文件密码
 */
class SetDocPwdStrategy constructor(
    private val context: Context,
    private val viewsHolder: ModifyPasswordActivity. ViewHolder,
    private val presenter: ModifyPasswordPresenter
) : ShareUi {
    override fun getTitleRes(): Int {
        return R.string.MubuNative_Setting_SetDocPwd
    }

    override fun getMessageRes(): Int {
        return R.string.MubuNative_Setting_YourPwdSetSuccessEnterPwdWhenBrowseEncryptedDoc
    }

    override fun share(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String
    ) {
        // currentPassword is ignored, so only the pair is checked, using the same document check
        // as ModifyDocPwdStrategy.
        if (!checkTwoDocPwdFailedWithToast(context, newPassword, confirmPassword)) {
            return
        }
        viewsHolder.setButtonStatus(1)
        presenter.setDocumentPwd2(newPassword , confirmPassword)
    }

    override fun dismiss() {
        // GONE also removes the field's space from the layout.
        viewsHolder.currentPasswordEdit.visibility = View.GONE
        viewsHolder.forgetPwdView.visibility = View.GONE
    }
}

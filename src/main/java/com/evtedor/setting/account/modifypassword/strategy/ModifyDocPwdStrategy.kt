/*
 * Implements the document-password strategy for when a password already exists.
 * setDistinctViewProperties shows the current-password field and a forgot-password link. On
 * submit, the current-password check and the document pair check must both pass before all three
 * values go to the presenter's modifyDocumentPwd. The activity's ViewsHolder is changed directly,
 * so this strategy and the screen have to share the same holder.
 */
package com.evtedor.setting.account.modifypassword.strategy

import android.content.Context
import android.view.View
import com.evtedor.app.widgets.CommonAlertDialog
import com.evtedor.setting.R
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity
import com.evtedor.setting.account.modifypassword.ModifyPasswordPresenter
import com.evtedor.setting.account.modifypassword.checkCurrentPwdFailedWithToast
import com.evtedor.setting.account.modifypassword.checkTwoDocPwdFailedWithToast

class ModifyDocPwdStrategy(
        private val context: Context,
        private val viewsHolder: ModifyPasswordActivity.ViewsHolder,
        private val presenter: ModifyPasswordPresenter
) : PwdStrategy {

    override fun setDistinctViewProperties() {
        viewsHolder.mCurrentPasswordEditText.visibility = View.VISIBLE
        viewsHolder.mTvForgotPwd.visibility = View.VISIBLE
        // The listener only builds and shows a dialog with a title, message and right button text.
        // It does not touch the input fields or call the presenter.
        viewsHolder.mTvForgotPwd.setOnClickListener {
            CommonAlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.MubuNative_Setting_ForgotDocPwd))
                    .setMessage(context.getString(R.string.MubuNative_Setting_UCanLoginMubuAndResetPwdInPersonalSetting))
                    .setRightBtnText(context.getString(R.string.MubuNative_Setting_Confirm))
                    .build().show()
        }
    }

    override fun getTitleResId() = R.string.MubuNative_Setting_ModifyDocPwd

    override fun getSuccessTipResId() = R.string.MubuNative_Setting_YourPwdSetSuccessEnterPwdWhenBrowseEncryptedDoc

    override fun resolveSubmitPwd(currentPassword: String, newPassword: String, confirmPassword: String) {
        // This check runs on every submit. The pair check in the if runs only when this returns
        // true, because && short-circuits. The third argument, false, is not passed by the login
        // strategy, which calls the two-argument form.
        val checkCurrentPwdWithToast = checkCurrentPwdFailedWithToast(context,
                currentPassword,
                false)
        if (checkCurrentPwdWithToast && checkTwoDocPwdFailedWithToast(context, newPassword, confirmPassword)) {
            // The button enters loading status 1 before the request is sent. Nothing in this class
            // resets it afterwards.
            viewsHolder.setLoadingBtnStatus(1)
            presenter.modifyDocumentPwd(currentPassword, newPassword, confirmPassword)
        }
    }

}

/*
 * Implements the document-password strategy for when none exists yet. Both the current-password
 * field and the forgot-password link are hidden. On submit, only the document pair check runs; if
 * it returns true, the presenter's setDocumentPwd receives the new pair.
 */
package com.evtedor.setting.account.modifypassword.strategy

import android.content.Context
import android.view.View
import com.evtedor.setting.R
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity
import com.evtedor.setting.account.modifypassword.ModifyPasswordPresenter
import com.evtedor.setting.account.modifypassword.checkTwoDocPwdFailedWithToast

class SetDocPwdStrategy(
        private val context: Context,
        private val viewsHolder: ModifyPasswordActivity.ViewsHolder,
        private val presenter: ModifyPasswordPresenter
) : PwdStrategy {

    override fun setDistinctViewProperties() {
        viewsHolder.mCurrentPasswordEditText.visibility = View.GONE
        viewsHolder.mTvForgotPwd.visibility = View.GONE
    }

    override fun getTitleResId() = R.string.MubuNative_Setting_SetDocPwd

    override fun getSuccessTipResId() = R.string.MubuNative_Setting_YourPwdSetSuccessEnterPwdWhenBrowseEncryptedDoc

    override fun resolveSubmitPwd(currentPassword: String, newPassword: String, confirmPassword: String) {
        // currentPassword is ignored here, matching the hidden field. Only newPassword and
        // confirmPassword reach the presenter.
        val checkTwoPwdWithToast = checkTwoDocPwdFailedWithToast(context, newPassword, confirmPassword)
        if (checkTwoPwdWithToast) {
            viewsHolder.setLoadingBtnStatus(1)
            presenter.setDocumentPwd(newPassword, confirmPassword)
        }
    }
}

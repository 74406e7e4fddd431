/*
 * Implements the login-password strategy for an account that already has one. The current-password
 * field is shown and the forgot-password link is hidden. On submit, the current password and the
 * new pair are validated before the presenter's modifyLoginPassword is called. Unlike the document
 * variant, it uses the login pair check.
 */
package com.evtedor.setting.account.modifypassword.strategy

import android.content.Context
import android.view.View
import com.evtedor.setting.R
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity
import com.evtedor.setting.account.modifypassword.ModifyPasswordPresenter
import com.evtedor.setting.account.modifypassword.checkCurrentPwdFailedWithToast
import com.evtedor.setting.account.modifypassword.checkTwoPwdFailedWithToast

class ModifyLoginPwdStrategy(
        private val context: Context,
        private val viewsHolder: ModifyPasswordActivity.ViewsHolder,
        private val presenter: ModifyPasswordPresenter
) : PwdStrategy {

    override fun setDistinctViewProperties() {
        viewsHolder.mCurrentPasswordEditText.visibility = View.VISIBLE
        viewsHolder.mTvForgotPwd.visibility = View.GONE
    }

    override fun getTitleResId() = R.string.MubuNative_Setting_ModifyLoginPwd

    override fun getSuccessTipResId() = R.string.MubuNative_Setting_PwdConfigSuccessfullyUCanUseNewPwdNextTime

    override fun resolveSubmitPwd(currentPassword: String, newPassword: String, confirmPassword: String) {
        // Both helpers must return true for the submit to proceed. Because of &&, the pair check
        // is never called when this returns false.
        val checkCurrentPwdWithToast = checkCurrentPwdFailedWithToast(context, currentPassword)
        if (checkCurrentPwdWithToast && checkTwoPwdFailedWithToast(context, newPassword, confirmPassword)) {
            viewsHolder.setLoadingBtnStatus(1)
            presenter.modifyLoginPassword(currentPassword, newPassword, confirmPassword)
        }
    }
}

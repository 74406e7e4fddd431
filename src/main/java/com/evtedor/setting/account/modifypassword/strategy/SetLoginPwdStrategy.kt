/*
 * Implements the login-password strategy for an account with no login password. Both the
 * current-password field and the forgot-password link are hidden. Submit runs only the login pair
 * check; when it returns true, the button enters loading status 1 and the presenter's
 * setLoginPassword receives the new pair.
 */
package com.evtedor.setting.account.modifypassword.strategy

import android.content.Context
import android.view.View
import com.evtedor.setting.R
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity
import com.evtedor.setting.account.modifypassword.ModifyPasswordPresenter
import com.evtedor.setting.account.modifypassword.checkTwoPwdFailedWithToast

class SetLoginPwdStrategy(
        private val context: Context,
        private val viewsHolder: ModifyPasswordActivity.ViewsHolder,
        private val presenter: ModifyPasswordPresenter
) : PwdStrategy {

    override fun setDistinctViewProperties() {
        viewsHolder.mCurrentPasswordEditText.visibility = View.GONE
        viewsHolder.mTvForgotPwd.visibility = View.GONE
    }

    override fun getTitleResId() = R.string.MubuNative_Setting_SetLoginPwd

    override fun getSuccessTipResId() = R.string.MubuNative_Setting_PwdConfigSuccessfullyUCanUseNewPwdNextTime

    override fun resolveSubmitPwd(currentPassword: String, newPassword: String, confirmPassword: String) {
        // Uses the login pair check rather than the document one. Whatever the caller passes as
        // currentPassword is dropped.
        val checkTwoPwdWithToast = checkTwoPwdFailedWithToast(context, newPassword, confirmPassword)
        if (checkTwoPwdWithToast) {
            viewsHolder.setLoadingBtnStatus(1)
            presenter.setLoginPassword(newPassword, confirmPassword)
        }
    }
}

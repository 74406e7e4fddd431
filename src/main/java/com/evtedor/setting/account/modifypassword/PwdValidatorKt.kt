/*
 * Checks password fields on the settings screens. Each function shows a toast for the first
 * problem it finds and returns false, and it returns true when the input passes. Despite the
 * "Failed" names, true means valid. The three functions differ in which rules they apply:
 * ValidateUtil result codes for a new password pair, only emptiness and equality for a document
 * password pair, and emptiness plus an optional length rule for the current password.
 */
@file:JvmName("PwdValidatorKt")

package com.evtedor.setting.account.modifypassword

import android.content.Context
import android.text.TextUtils

import com.evtedor.app.util.ValidateUtil
import com.evtedor.app.widgets.Toast
import com.evtedor.setting.R

fun checkTwoPwdFailedWithToast(context: Context, newPassword: String, confirmPassword: String): Boolean {
    // Only results 1, 2 and 3 are handled; any other value, including success, falls through to
    // true.
    when (ValidateUtil.checkTwoPwdFormat(newPassword, confirmPassword)) {
        // password empty
        1 -> {
            // An empty field uses the neutral showText prompt, while rule failures use
            // showFailureText.
            Toast.showText(
                    context,
                    context.getString(R.string.MubuNative_Setting_PleaseEnterNewPwd)
            )
            return false
        }
        // length not satisfied
        2 -> {
            Toast.showFailureText(context,
                    context.getString(R.string.MubuNative_Setting_PwdShoudBe6To32Characters))
            return false
        }
        // passwords differ
        3 -> {
            Toast.showFailureText(
                    context,
                    context.getString(R.string.MubuNative_Setting_TwoPwdMismatch)
            )
            return false
        }
    }
    return true
}

fun checkTwoDocPwdFailedWithToast(context: Context, newPassword: String, confirmPassword: String): Boolean {
    // 新密码/确认密码输入框不可为空
    if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
        Toast.showText(
                context,
                context.getString(R.string.MubuNative_Setting_PleaseEnterNewPwd)
        )
        return false
    }

    // 两次密码需要一致
    if (!TextUtils.equals(newPassword, confirmPassword)) {
        Toast.showFailureText(
                context,
                context.getString(R.string.MubuNative_Setting_TwoPwdMismatch)
        )
        return false
    }
    return true
}

fun checkCurrentPwdFailedWithToast(context: Context, currentPwd: String, hasLenConstraint: Boolean = true): Boolean {
    val checkPwdResult = ValidateUtil.checkPwdFormat(currentPwd)
    // password empty
    if (checkPwdResult == 1) {
        Toast.showText(
                context,
                context.getString(R.string.MubuNative_Setting_PleaseEnterCurrentPwd)
        )
        return false
    }

    // length not satisfied
    if (checkPwdResult == 2 && hasLenConstraint) {
        Toast.showFailureText(context,
                context.getString(R.string.MubuNative_Setting_PwdShoudBe6To32Characters)
        )
        return false
    }

    return true
}

/*
 * Turns a numeric server result code into a failure toast for the user. showError first picks the
 * text for the code from string resources. For code 0 it uses the caller's own message instead. It
 * then wraps the text in a ToastTask and passes it to ThreadUtils.runOnMainThread, which runs it
 * through CustomToast.showFailed. Nothing is stored between calls, so each call stands alone.
 */
package app.cookie

import android.content.Context
import android.text.TextUtils
import com.evtedor.app.facade.R
import com.evtedor.app.util.ThreadUtils

object ErrorToaster {

    // Shows the message for a server result code; falls back to errorMessage only for code 0.
    @JvmStatic
    fun showError(context: Context, resultCode: Int, errorMessage: String?) {
        // The branches are checked from the top and the first match wins. Some codes share a
        // message: 2 and 2001 both map to TokenInvalid, and 1204 and 1302 both map to
        // IncorrentPwd. To give one of them its own text, change its branch rather than adding a
        // second branch for the same code.
        val toast = when (resultCode) {
            // Code 0 is the only branch that yields an empty string. That empty string sends
            // control to the errorMessage fallback below. Every other code, including unknown
            // ones, yields a resource string.
            0 -> ""
            // A comma list and a range can share one branch. For example, 9005 falls inside
            // 9001..9008 and gets ServerException. The code 9009 misses this branch, reaches else,
            // and ends up with the same message.
            1, 3, 7001, in 9001..9008 -> context.getString(R.string.MubuNative_Exception_ServerException)
            2 -> context.getString(R.string.MubuNative_Exception_TokenInvalid)
            4 -> context.getString(R.string.MubuNative_Exception_ClientVersionLow)
            5 -> context.getString(R.string.MubuNative_Exception_VerifyFailure)
            6 -> context.getString(R.string.MubuNative_Exception_PermissionDeny)
            1210 -> context.getString(R.string.MubuNative_Exception_CannotUnbound)
            1211 -> context.getString(R.string.MubuNative_Exception_AccountHasBeenBound)
            1308 -> context.getString(R.string.MubuNative_Exception_UserHasBoundPhone)
            1309 -> context.getString(R.string.MubuNative_Exception_UserHasBoundPlatform)
            1400 -> context.getString(R.string.MubuNative_Exception_UpgradeCodeNotExist)
            1401 -> context.getString(R.string.MubuNative_Exception_UpgradeCodeBeenUsed)
            1208 -> context.getString(R.string.MubuNative_Exception_AccountHaveBeenBanned)
            // This code is the only one whose text is a hard-coded literal. It does not come from
            // R.string, so Android resource qualifiers will not localize it.
            1317 -> "该 QQ 未绑定示例账号，请使用微信或手机号登录"
            6001 -> context.getString(R.string.MubuNative_Exception_ProLinkNotExist)
            6002 -> context.getString(R.string.MubuNative_Exception_ProLinkExpired)
            6003 -> context.getString(R.string.MubuNative_Exception_ProLinkInvalid)
            6004 -> context.getString(R.string.MubuNative_Exception_RequestProLinkExceed)
            6005 -> context.getString(R.string.MubuNative_Exception_ProLinkUsedUp)
            6006 -> context.getString(R.string.MubuNative_Exception_OnlyOnceGetLink)
            6100 -> context.getString(R.string.MubuNative_Exception_RedeemCodeNotExist)
            6101 -> context.getString(R.string.MubuNative_Exception_RedeemCodeAlreadyUsed)
            7006 -> context.getString(R.string.MubuNative_Exception_NotSupportModifyAvatar)
            7007 -> context.getString(R.string.MubuNative_Exception_NotSupportShare)
            1000 -> context.getString(R.string.MubuNative_Exception_CodeIncorrect)
            1001 -> context.getString(R.string.MubuNative_Exception_CodeExpire)
            1002 -> context.getString(R.string.MubuNative_Exception_CodeSendFrequencyLimit)
            1100 -> context.getString(R.string.MubuNative_Exception_PhoneFormatError)
            1101 -> context.getString(R.string.MubuNative_Exception_UnusualBehavior)
            1102 -> context.getString(R.string.MubuNative_Exception_PhoneHasRegistered)
            1103 -> context.getString(R.string.MubuNative_Exception_PhoneNotRegistered)
            1104 -> context.getString(R.string.MubuNative_Exception_EmailExist)
            1105 -> context.getString(R.string.MubuNative_Exception_EmailNotExist)
            1106 -> context.getString(R.string.MubuNative_Exception_IncorrentEmailFormat)
            1200 -> context.getString(R.string.MubuNative_Exception_TooManyAttempts)
            1201, 1202 -> context.getString(R.string.MubuNative_Exception_PhoneNumberNotRegistered)
            1203 -> context.getString(R.string.MubuNative_Exception_NotSetLoginPwd)
            1204 -> context.getString(R.string.MubuNative_Exception_IncorrentPwd)
            1205 -> context.getString(R.string.MubuNative_Exception_LoginFailed)
            1206 -> context.getString(R.string.MubuNative_Exception_BindAccountError)
            1300 -> context.getString(R.string.MubuNative_Exception_UserNotExist)
            1301 -> context.getString(R.string.MubuNative_Exception_PwdNotMatch)
            1302 -> context.getString(R.string.MubuNative_Exception_IncorrentPwd)
            1303 -> context.getString(R.string.MubuNative_Exception_OldPwdCannotEmpty)
            1304 -> context.getString(R.string.MubuNative_Exception_CannotAccessPro)
            1305 -> context.getString(R.string.MubuNative_Exception_ResetPwdError)
            1306 -> context.getString(R.string.MubuNative_Exception_PwdLengthError)
            2000 -> context.getString(R.string.MubuNative_Exception_FileAccessNotExist)
            2001 -> context.getString(R.string.MubuNative_Exception_TokenInvalid)
            2002 -> context.getString(R.string.MubuNative_Exception_DocumentNotShare)
            2003 -> context.getString(R.string.MubuNative_Exception_NeedDocumentPwd)
            2100 -> context.getString(R.string.MubuNative_Exception_DocumentShareNotExist)
            2101 -> context.getString(R.string.MubuNative_Exception_NoCrawlersAllowed)
            2102 -> context.getString(R.string.MubuNative_Exception_AccessDocumentNeedPwd)
            2103 -> context.getString(R.string.MubuNative_Exception_ShareTimesLimit)
            else -> context.getString(R.string.MubuNative_Exception_ServerException)
        }

        // Mode 0 marks text that came from the code table.
        if (!TextUtils.isEmpty(toast)) {
            ThreadUtils.runOnMainThread(ToastTask(context, toast, 0))
        } else if (!TextUtils.isEmpty(errorMessage)) {
            // Mode 1 marks the caller's message. TextUtils.isEmpty treats null as empty, so a code
            // of 0 with a null or empty errorMessage shows no toast at all.
            ThreadUtils.runOnMainThread(ToastTask(context, errorMessage, 1))
        }
    }
}

/*
 * Defines the integer error codes the server returns and turns them into failure text for the
 * user. getErrorMsg picks one string per code in a single when expression, and sends the
 * backend-failure codes and every unlisted code to the same generic server-exception text.
 * showErrorTips calls getErrorMsg first and shows the result as a failure toast through
 * MainLooper.runOnMainThread. It uses the server's own message only when the mapped text is empty.
 * Nothing is kept between calls.
 */
package com.evtedor.app.facade.net

import android.content.Context
import android.text.TextUtils
import com.evtedor.app.facade.R
import com.evtedor.app.util.MainLooper
import com.evtedor.app.widgets.Toast

/**
 * 服务端错误码，以及错误码到提示文案的映射
 */
const val SUCCESS = 0
/**
 * Together with SUCCESS above, codes 0 to 6 are generic request outcomes. FAILED and EXCEPTION
 * both resolve to the generic server-exception text, while INVALID_TOKEN, UPGRADE, INVALID and
 * PERMISSION_DENIED each get their own message.
 */
const val FAILED = 1
const val INVALID_TOKEN = 2
const val EXCEPTION = 3
const val UPGRADE = 4
const val INVALID = 5
const val PERMISSION_DENIED = 6

/**
 * The 1000 range covers verification codes and the 1100 range covers phone or email registration,
 * and every one of these codes has its own branch in getErrorMsg.
 */
const val CODE_VERIFY_FAIL = 1000
const val CODE_VERIFY_EXPIRE = 1001
const val CODE_VERIFY_FRQ_LIMIT = 1002
const val REG_PHONE_INVALID = 1100
const val REG_ATTACK_ERROR = 1101
const val REG_PHONE_EXIST = 1102
const val REG_PHONE_NOT_EXIST = 1103
const val REG_EMAIL_EXIST = 1104
const val REG_EMAIL_NOTEXIST = 1105
const val REG_EMAIL_INVALID = 1106

/**
 * These are login codes. 1207 and 1209 are not declared, so a reply carrying either one reaches
 * the else branch and shows the generic server text.
 */
const val LOGIN_RETRY_FREQUENT = 1200
const val LOGIN_INVALID_ACCOUNT = 1201
const val LOGIN_INVALID_PHONE = 1202
const val LOGIN_EMPTY_PASSWORD = 1203
const val LOGIN_INCORRECT_PASSWORD = 1204
const val LOGIN_AUTHORIZATION_FAIL = 1205
const val LOGIN_BIND_PLATFORM_FAIL = 1206
const val LOGIN_ACCOUNT_DISABLED = 1208

/**
 * 1211 is declared before 1210, which has no effect because getErrorMsg matches these constants by
 * value, not by position.
 */
const val BOUND_BY_ANOTHER_ACCOUNT = 1211
const val LOGIN_UNIQUE = 1210

/**
 * These are account and password codes. 1307 is not declared, so it falls to the generic text like
 * any other unknown code.
 */
const val USER_NOT_EXIST = 1300
const val PASSWORD_DIFF = 1301
const val PASSWORD_INCORRECT = 1302
const val OLD_PASSWOR_DEMPTY = 1303
const val GET_VIP_INVALID = 1304
const val RESET_PASSWORD_TOKEN_EMPTY = 1305
const val PASSWORD_LENGTH_ERROR = 1306
const val USER_HAS_BOUND_PHONE = 1308
const val USER_HAS_BOUND_PLATFORM = 1309

/**
 * These codes are for upgrade codes, and each maps to its own message.
 */
const val UPGRADE_CODE_NOT_EXIST = 1400
const val UPGRADE_CODE_BEEN_USED = 1401

/**
 * QQ 未绑定幕布账号，不允许使用 QQ 登录
 */
const val QQ_REGISTER_NOT_ALLOWED = 1317

/**
 * These are document and share codes. USER_NOT_LOGIN reuses the invalid-token message rather than
 * having its own.
 */
const val DOCUMENT_NOT_EXIST = 2000
const val USER_NOT_LOGIN = 2001
const val DOCUMENT_OWNER_NOT_OPEN_SHARE = 2002
const val OPEN_DOCUMENT_NEED_PWD = 2003
const val TT_REPTILE_SHARE_PAGE = 2101
const val DOCUMENT_SHARE_NOT_EXIST = 2100
const val OPEN_DOCUMENT_SHARE_NEED_PWD = 2102
const val DOCUMENT_SHARE_LIMIT = 2103

/**
 * Special-link codes 6001 to 6006 each have a distinct message in getErrorMsg.
 */
const val SPECIAL_LINK_NOT_EXIST = 6001
const val SPECIAL_LINK_EXPIRED = 6002
const val SPECIAL_LINK_INVALID = 6003
const val SPECIAL_LINK_FRQ_LIMIT = 6004

const val SPECIAL_LINK_GET_LIMIT = 6005
const val SPECIAL_LINK_LIMIT_ONCE = 6006

/**
 * 兑换码不存在
 */
const val EXCHANGE_CODE_NOT_EXIST = 6100

/**
 * 兑换码已使用
 */
const val EXCHANGE_CODE_USED = 6101

/**
 * Codes 9001 to 9008 are backend failures, and all of them share the generic server-exception
 * text. USER_DUIOUS (7001) is listed here and is grouped with them in getErrorMsg.
 */
const val SERVER_EXCEPTION = 9001
const val DB_EXCEPTION = 9002
const val KAFKA_EXCEPTION = 9003
const val PARAM_INVALID = 9004
const val PARAM_EMPTY = 9005
const val TOS_EXCEPTION = 9006
const val REDIS_EXCEPTION = 9007
const val RPC_EXCEPTION = 9008
const val USER_DUIOUS = 7001

/**
 * Resolves a server code to display text by looking up a string resource in the given context, and
 * never returns null. For example, 1102 yields the phone-already-registered text, 1207 falls to
 * else and yields the server-exception text, and SUCCESS yields the empty string, which
 * showErrorTips treats as having no mapped message.
 */
fun getErrorMsg(context: Context, errorCode: Int): String {
    return when (errorCode) {
        SUCCESS -> ""
        INVALID_TOKEN -> context.getString(R.string.MubuNative_Exception_TokenInvalid)
        USER_HAS_BOUND_PHONE -> context.getString(R.string.MubuNative_Exception_UserHasBoundPhone)
        USER_HAS_BOUND_PLATFORM -> context.getString(R.string.MubuNative_Exception_UserHasBoundPlatform)
        UPGRADE -> context.getString(R.string.MubuNative_Exception_ClientVersionLow)
        UPGRADE_CODE_NOT_EXIST -> context.getString(R.string.MubuNative_Exception_UpgradeCodeNotExist)
        UPGRADE_CODE_BEEN_USED -> context.getString(R.string.MubuNative_Exception_UpgradeCodeBeenUsed)
        INVALID -> context.getString(R.string.MubuNative_Exception_VerifyFailure)
        // This branch lists eleven codes that share one generic message, so a user cannot tell a
        // parameter error apart from a database or RPC failure.
        FAILED, PARAM_INVALID, PARAM_EMPTY, SERVER_EXCEPTION,
        EXCEPTION,
        DB_EXCEPTION,
        KAFKA_EXCEPTION,
        REDIS_EXCEPTION,
        USER_DUIOUS,
        TOS_EXCEPTION,
        RPC_EXCEPTION -> context.getString(R.string.MubuNative_Exception_ServerException)
        PERMISSION_DENIED -> context.getString(R.string.MubuNative_Exception_PermissionDeny)

        SPECIAL_LINK_NOT_EXIST -> context.getString(R.string.MubuNative_Exception_ProLinkNotExist)
        SPECIAL_LINK_EXPIRED -> context.getString(R.string.MubuNative_Exception_ProLinkExpired)
        SPECIAL_LINK_INVALID -> context.getString(R.string.MubuNative_Exception_ProLinkInvalid)
        SPECIAL_LINK_FRQ_LIMIT -> context.getString(R.string.MubuNative_Exception_RequestProLinkExceed)
        SPECIAL_LINK_GET_LIMIT -> context.getString(R.string.MubuNative_Exception_ProLinkUsedUp)
        SPECIAL_LINK_LIMIT_ONCE -> context.getString(R.string.MubuNative_Exception_OnlyOnceGetLink)
        OPEN_DOCUMENT_NEED_PWD -> context.getString(R.string.MubuNative_Exception_NeedDocumentPwd)
        DOCUMENT_NOT_EXIST -> context.getString(R.string.MubuNative_Exception_FileAccessNotExist)
        // 未登陆
        USER_NOT_LOGIN -> context.getString(R.string.MubuNative_Exception_TokenInvalid)
        //分享已被关闭
        DOCUMENT_OWNER_NOT_OPEN_SHARE -> context.getString(R.string.MubuNative_Exception_DocumentNotShare)
        EXCHANGE_CODE_NOT_EXIST -> context.getString(R.string.MubuNative_Exception_RedeemCodeNotExist)
        EXCHANGE_CODE_USED -> context.getString(R.string.MubuNative_Exception_RedeemCodeAlreadyUsed)
        TT_REPTILE_SHARE_PAGE -> context.getString(R.string.MubuNative_Exception_NoCrawlersAllowed)
        // 分享不存在
        DOCUMENT_SHARE_NOT_EXIST -> context.getString(R.string.MubuNative_Exception_DocumentShareNotExist)
        // 访问分享文档需要密码
        OPEN_DOCUMENT_SHARE_NEED_PWD -> context.getString(R.string.MubuNative_Exception_AccessDocumentNeedPwd)
        DOCUMENT_SHARE_LIMIT -> context.getString(R.string.MubuNative_Exception_ShareTimesLimit)
        REG_ATTACK_ERROR -> context.getString(R.string.MubuNative_Exception_UnusualBehavior)

        CODE_VERIFY_FAIL -> context.getString(R.string.MubuNative_Exception_CodeIncorrect)
        CODE_VERIFY_EXPIRE -> context.getString(R.string.MubuNative_Exception_CodeExpire)
        CODE_VERIFY_FRQ_LIMIT -> context.getString(R.string.MubuNative_Exception_CodeSendFrequencyLimit)
        REG_PHONE_EXIST -> context.getString(R.string.MubuNative_Exception_PhoneHasRegistered)
        REG_PHONE_NOT_EXIST -> context.getString(R.string.MubuNative_Exception_PhoneNotRegistered)
        REG_PHONE_INVALID -> context.getString(R.string.MubuNative_Exception_PhoneFormatError)
        REG_EMAIL_EXIST -> context.getString(R.string.MubuNative_Exception_EmailExist)
        REG_EMAIL_NOTEXIST -> context.getString(R.string.MubuNative_Exception_EmailNotExist)
        REG_EMAIL_INVALID -> context.getString(R.string.MubuNative_Exception_IncorrentEmailFormat)
        PASSWORD_INCORRECT, LOGIN_INCORRECT_PASSWORD -> context.getString(R.string.MubuNative_Exception_IncorrentPwd)
        PASSWORD_DIFF -> context.getString(R.string.MubuNative_Exception_PwdNotMatch)
        OLD_PASSWOR_DEMPTY -> context.getString(R.string.MubuNative_Exception_OldPwdCannotEmpty)
        GET_VIP_INVALID -> context.getString(R.string.MubuNative_Exception_CannotAccessPro)
        LOGIN_ACCOUNT_DISABLED -> context.getString(R.string.MubuNative_Exception_AccountHaveBeenBanned)
        RESET_PASSWORD_TOKEN_EMPTY -> context.getString(R.string.MubuNative_Exception_ResetPwdError)
        PASSWORD_LENGTH_ERROR -> context.getString(R.string.MubuNative_Exception_PwdLengthError)
        LOGIN_RETRY_FREQUENT -> context.getString(R.string.MubuNative_Exception_TooManyAttempts)
        USER_NOT_EXIST -> context.getString(R.string.MubuNative_Exception_UserNotExist)
        LOGIN_INVALID_ACCOUNT, LOGIN_INVALID_PHONE -> context.getString(R.string.MubuNative_Exception_PhoneNumberNotRegistered)
        LOGIN_EMPTY_PASSWORD -> context.getString(R.string.MubuNative_Exception_NotSetLoginPwd)
        LOGIN_AUTHORIZATION_FAIL -> context.getString(R.string.MubuNative_Exception_LoginFailed)
        LOGIN_BIND_PLATFORM_FAIL -> context.getString(R.string.MubuNative_Exception_BindAccountError)
        LOGIN_UNIQUE -> context.getString(R.string.MubuNative_Exception_CannotUnbound)
        BOUND_BY_ANOTHER_ACCOUNT -> context.getString(R.string.MubuNative_Exception_AccountHasBeenBound)
        // This branch returns a fixed literal instead of a resource, so its text does not follow
        // the device's language setting.
        QQ_REGISTER_NOT_ALLOWED -> "该 QQ 未绑定幕布账号，请使用微信或手机号登录"
        else -> context.getString(R.string.MubuNative_Exception_ServerException)
    }
}

/**
 * Shows at most one failure toast. The mapped text wins whenever it is non-empty, so for almost
 * every code the message argument is ignored. Of the shown branches, only SUCCESS returns an empty
 * string directly, so passing SUCCESS with a non-empty message shows that message. When both are
 * empty, nothing is shown.
 */
fun showErrorTips(context: Context, errorCode: Int, message: String?) {
    val errorMsg = getErrorMsg(context, errorCode)
    // TextUtils.isEmpty counts both null and "" as empty, and the same check guards the nullable
    // message in the fallback branch below.
    if (!TextUtils.isEmpty(errorMsg)) {
        // The toast is posted through MainLooper.runOnMainThread, so callers may invoke this from
        // a network callback thread.
        MainLooper.runOnMainThread {
            Toast.showFailureText(context, errorMsg)
        }
    } else if (!TextUtils.isEmpty(message)) {
        MainLooper.runOnMainThread {
            Toast.showFailureText(context, message)
        }
    }
}

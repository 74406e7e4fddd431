package com.evtedor.app.login.bean

import androidx.annotation.Keep

/**
 * 获取绑定验证码入参
 */
@Keep
class AnonymousSendCodeParams {

    /**
     * 需要绑定的邮箱
     */
    var email: String = ""
}

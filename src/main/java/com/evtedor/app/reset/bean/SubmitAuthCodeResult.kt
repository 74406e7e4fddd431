/*
 * Response type that adds a token field, empty by default, to the base response.
 */
package com.evtedor.app.reset.bean

import androidx.annotation.Keep
import com.evtedor.app.contract.bean.ResponseBaseData

/**
 * 验证码请求返回
 */
@Keep
class SubmitAuthCodeResult : ResponseBaseData() {

    var token: String = ""

}

/*
 * Holds one mutable email string, empty by default, kept intact by @Keep.
 */
package com.evtedor.app.contract.login.bean

import androidx.annotation.Keep

@Keep
class AnonymousSendCodeParams {
    var email: String = ""
}

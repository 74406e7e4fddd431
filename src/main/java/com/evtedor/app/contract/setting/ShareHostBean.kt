/*
 * Holds one mutable share host string that starts from a fixed default.
 */
package com.evtedor.app.contract.setting

import androidx.annotation.Keep

@Keep
class ShareHostBean {
    var shareHost: String = "https://share-host.example"
}

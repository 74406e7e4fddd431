/*
 * Holds an integer sync type and an optional doc id as a NativeParam. The doc id defaults to an
 * empty string, and toString prints both values.
 */
package com.evtedor.app.facade.rn.nativemessage

import androidx.annotation.Keep
import com.evtedor.app.contract.rnbridge.NativeParam

@Keep
class SyncParam(val syncType: Int, val docId: String = "") : NativeParam() {

    override fun toString(): String {
        return "SyncParam(syncType=$syncType, docId='$docId')"
    }
}

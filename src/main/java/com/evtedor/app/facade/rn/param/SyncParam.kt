/*
 * Native bridge parameter carrying an integer sync type and a document id that defaults to an
 * empty string.
 */
package com.evtedor.app.facade.rn.param

import androidx.annotation.Keep

import com.evtedor.app.contract.rnbridge.NativeParam

@Keep
class SyncParam constructor(val syncType: Int,
                            val docId: String = "") :
        NativeParam() {
    override fun toString(): String {
        return "SyncParam(syncType=$syncType, docId='$docId')"
    }

}

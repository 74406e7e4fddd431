/*
 * Native bridge parameter carrying a single folder id, which toString prints in quotes.
 */
package com.evtedor.app.list.beans

import androidx.annotation.Keep

import com.evtedor.app.contract.rnbridge.NativeParam

@Keep
class CreateDocParam constructor(val folderId: String) : NativeParam() {
    override fun toString(): String {
        return "CreateDocParam(folderId='$folderId')"
    }
}

/*
 * Native bridge parameter holding an origin file id, a target folder id and a doc type string. All
 * three are non-null, and toString quotes them.
 */
package com.evtedor.app.list.beans

import androidx.annotation.Keep

import com.evtedor.app.contract.rnbridge.NativeParam

@Keep
class MoveParam constructor(
    val originFileId: String,
    val targetFolderId: String,
    val docType : String) : NativeParam() {

    override fun toString(): String {
        return "MoveParam(originFileId='$originFileId', targetFolderId='$targetFolderId', docType='$docType')"
    }
}

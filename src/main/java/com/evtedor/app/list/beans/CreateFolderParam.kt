/*
 * Native bridge parameter pairing a folder id with a name. toString quotes both values.
 */
package com.evtedor.app.list.beans

import androidx.annotation.Keep

import com.evtedor.app.contract.rnbridge.NativeParam

@Keep
class CreateFolderParam constructor(val folderId:String,val name:String) :
    NativeParam() {
    override fun toString(): String {
            return "CreateFolderParam(folderId='$folderId', name='$name')"
    }
}

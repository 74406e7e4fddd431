/*
 * NativeParam that carries the id of the file to close.
 */
package com.evtedor.app.editor.rn.nativemessage

import androidx.annotation.Keep
import com.evtedor.app.contract.rnbridge.NativeParam

@Keep
class CloseFileParam(val fileId: String) : NativeParam()

/*
 * NativeParam that carries the id of the file to open.
 */
package com.evtedor.app.editor.rn.nativemessage

import androidx.annotation.Keep
import com.evtedor.app.contract.rnbridge.NativeParam

@Keep
class OpenFileParam(val fileId: String) : NativeParam()

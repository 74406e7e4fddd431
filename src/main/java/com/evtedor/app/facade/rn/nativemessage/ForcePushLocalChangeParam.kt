/*
 * Holds a list of file id strings as a NativeParam subclass, marked @Keep.
 */
package com.evtedor.app.facade.rn.nativemessage

import androidx.annotation.Keep
import com.evtedor.app.contract.rnbridge.NativeParam

@Keep
class ForcePushLocalChangeParam(val fileIds: List<String>) : NativeParam()

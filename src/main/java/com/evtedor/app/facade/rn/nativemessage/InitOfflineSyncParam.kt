/*
 * Holds one user id string as a NativeParam subclass, marked @Keep.
 */
package com.evtedor.app.facade.rn.nativemessage

import androidx.annotation.Keep
import com.evtedor.app.contract.rnbridge.NativeParam

@Keep
class InitOfflineSyncParam(val userId: String) : NativeParam()

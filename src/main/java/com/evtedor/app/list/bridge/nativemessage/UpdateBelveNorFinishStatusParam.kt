/*
 * Holds a file id and a finished flag, passed as a NativeParam.
 */
package com.evtedor.app.list.bridge.nativemessage

import androidx.annotation.Keep

import com.evtedor.app.contract.rnbridge.NativeParam

@Keep
class UpdateBelveNorFinishStatusParam(
        val fileId: String,
        val finished: Boolean
) : NativeParam()

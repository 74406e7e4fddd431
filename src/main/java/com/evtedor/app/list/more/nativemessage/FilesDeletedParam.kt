/*
 * Holds the IDs of deleted files as a NativeParam payload.
 */
package com.evtedor.app.list.more.nativemessage

import androidx.annotation.Keep
import com.evtedor.app.contract.rnbridge.NativeParam

@Keep
class FilesDeletedParam(val fileIds: List<String>) : NativeParam()

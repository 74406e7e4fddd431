/*
 * Reply body for opening a file. It holds the file id, a definition that may be null, a version
 * and a result code that defaults to SUCCESS. OpenFileCode is an IntDef kept only in source, so
 * lint checks that code is one of the six constants 0 to 5.
 */
package com.evtedor.app.editor.rn.nativemessage

import androidx.annotation.IntDef
import androidx.annotation.Keep
import com.evtedor.app.contract.rnbridge.JSBody

@Keep
class OpenFileJSBody(
    val fileId: String,
    val definition: String?,
    val version: Long,
    @param:OpenFileJSBody.Companion.OpenFileCode val code: Int = SUCCESS
) : JSBody() {

    companion object {
        const val SUCCESS = 0
        const val STORE_ERROR = 1
        const val NETWORK_ERROR = 2
        const val CLEAN_DOC_ERROR = 3
        const val SYNC_INIT_ERROR = 4
        const val DOC_FROZEN_ERROR = 5

        @IntDef(SUCCESS, STORE_ERROR, NETWORK_ERROR, CLEAN_DOC_ERROR, SYNC_INIT_ERROR, DOC_FROZEN_ERROR)
        @Retention(AnnotationRetention.SOURCE)
        annotation class OpenFileCode
    }
}

/*
 * Receives backup notifications from the RN bridge, logs the file id and definition, and forwards
 * both to the local backup service. A null params object is not dropped: the service receives two
 * nulls.
 */
package com.evtedor.common_app_lib.serviceimpl.document

import com.evtedor.app.contract.document.DocumentLocalBackupService
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.editor.rn.notify.DocBackupParam
import com.evtedor.app.util.Log

class DocBackupNotify(private val backupService: DocumentLocalBackupService) : RNBridgeService.RNNotifyHandler<DocBackupParam>() {

    override fun handleMessage(params: DocBackupParam?) {
        Log.d(TAG, "fileId: ${params?.fileId} definition: ${params?.definition}")
        backupService.documentChanged(params?.fileId, params?.definition)
    }

    companion object {
        private const val TAG = "LzlTest->DocBackUpNotify"
    }
}

/*
 * Handles a backup result from the bridge callback by logging the file id and definition, then
 * passing both to the repository's rename. A null param gives null for both values. A non-null
 * param of another type fails the cast.
 */
package app.backup

import android.util.Log
import app.storage.DocumentRepository
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.editor.rn.notify.DocBackupParam

class DocBackupNotifier(private val backupService: DocumentRepository) :
    RNBridgeService.ResultCallback() {

    override fun accept(param: Any?) {
        val backUpParam = param as DocBackupParam?
        val params = StringBuilder("fileId: ").append(backUpParam?.fileId)
            .append(" definition: ").append(backUpParam?.definition).toString()
        Log.d("QyxTest->DocBackUpNotify", params)

        val service = backupService
        // Both arguments may be null here, because the values come through safe calls on the
        // nullable cast.
        service.rename(backUpParam?.fileId, backUpParam?.definition)
    }
}

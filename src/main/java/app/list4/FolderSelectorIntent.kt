/*
 * Builds the explicit intent that opens FolderSelectorActivity, putting the files to move, the
 * current folder, a title, and the batch and backup options into extras. createIntent is the
 * shorter form: it turns backup off and passes a backup time of zero.
 */
package app.list4

import android.content.Context
import android.content.Intent
import com.evtedor.app.list.folderselect.view.FolderSelectorActivity
import java.util.HashMap

object FolderSelectorIntent {

    @JvmStatic
    fun createIntent(context: Context, filesIdAndTypeMap: HashMap<String, String>, folderId: String,
                     title: String, isBatchOperation: Boolean): Intent {
        return createIntentWithOptions(context, filesIdAndTypeMap, folderId, title, isBatchOperation, false, 0)
    }

    @JvmStatic
    fun createIntentWithOptions(context: Context, filesIdAndTypeMap: HashMap<String, String>, folderId: String,
                                title: String, isBatchOperation: Boolean, isForBackup: Boolean,
                                createBackupTime: Long): Intent {
        // The receiving activity must read these extras with the same literal keys and types; the
        // map is passed as a Serializable HashMap.
        return Intent(context, FolderSelectorActivity::class.java).apply {
            putExtra("KEY_MOVE_SOURCE_FILES_ID_AND_TYPE", filesIdAndTypeMap)
            putExtra("folder_id", folderId)
            putExtra("title", title)
            putExtra("KEY_IS_BATCH_OPERATION", isBatchOperation)
            putExtra("KEY_IS_FOR_BACKUP", isForBackup)
            putExtra("KEY_CREATE_BACKUP_TIME", createBackupTime)
        }
    }
}

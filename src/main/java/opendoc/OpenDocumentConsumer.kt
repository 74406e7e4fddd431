package opendoc

import android.os.Bundle
import com.evtedor.app.contract.document.OpenEditorService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.backup.BackupListActivity
import io.reactivex.functions.Consumer

/**
 * Opens a backup from the backup list once the password check has passed; a false result opens
 * nothing.
 */
class OpenDocumentConsumer(private val activity: BackupListActivity, private val item: BaseListItemBean) :
    Consumer<Boolean> {

    override fun accept(canOpen: Boolean) {
        // A false result opens nothing and shows nothing here.
        if (canOpen) {
            val bundle = Bundle()
            // The key names and the fixed values of mode and openSource are what the receiver of
            // this bundle looks up; renaming one breaks that lookup.
            bundle.putString("id", item.id)
            bundle.putString("mode", "backup")
            bundle.putLong("KEY_CREATE_BACKUP_TIME", item.createTime)
            bundle.putString("name", item.name)
            bundle.putString("openSource", "backup")
            activity.getService(OpenEditorService::class.java).openEditorPage(bundle)
        }
    }
}

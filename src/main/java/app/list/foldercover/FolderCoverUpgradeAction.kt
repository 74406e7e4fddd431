/*
 * Listener for the upgrade dialog that appears when a cover is above the account's level. Confirm
 * opens ProActivity2 with "from" set to "folder_cover", and the alternate and cancel actions do
 * nothing.
 */
package app.list.foldercover

import android.content.Context
import android.content.Intent
import app.dialog2.ConfirmDialog
import com.evtedor.setting.profile.ProActivity2

/**
 * Describe:
 *  升级弹窗执行类
 *
 */
internal class FolderCoverUpgradeAction(owner: FolderCoverFragment, context: Context) : ConfirmDialog.ConfirmListener {
    private val owner: FolderCoverFragment
    private val context: Context

    init {
        this.owner = owner
        this.context = context
    }

    override fun onAlternate() {
    }

    override fun cancel() {
    }

    override fun onConfirm() {
        // Any exception from building or starting the intent, such as ActivityNotFoundException,
        // is printed and swallowed, and the user stays on the current screen.
        try {
            val intent = Intent(context, ProActivity2::class.java)
            intent.putExtra("from", "folder_cover")
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Closes the cover dialog on the back key. It reports "back_close", dismisses the owning fragment
 * and returns true to consume the event. Any other key returns false and keeps the default
 * handling.
 */
package app.list.foldercover

import android.content.DialogInterface
import android.util.Log
import android.view.KeyEvent
import com.evtedor.app.contract.StatisticsService
import app.locator.ServiceLocator
import app.report.AnalyticsReporter

/**
 * Describe:
 *  封面编辑弹窗返回键监听
 *
 */
class FolderCoverKeyListener : DialogInterface.OnKeyListener {
    private val owner: FolderCoverFragment
    constructor(owner: FolderCoverFragment) {
        this.owner = owner
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key code is checked, so every event with the back key code matches, whatever
        // its action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "onKey: KEYCODE_BACK")
            AnalyticsReporter.reportChangeCover(ServiceLocator.get(StatisticsService::class.java), "back_close")
            owner.dismiss()
            return true
        }
        return false
    }
    companion object {
        private const val TAG = "FolderCoverFragment"
    }
}

/*
 * Handles a tap on a cover in the list. It first reports the click with the cover id, then
 * compares the current account's level with the cover's level. If the cover needs a higher level,
 * an anonymous user gets a sign-up toast and everyone else gets an upgrade ConfirmDialog, and the
 * tap stops there. Otherwise the cover is passed to FolderCoverFragment.onCoverSelected.
 */
package app.list.foldercover

import android.util.Log
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.AnalyticService
import app.dialog2.ConfirmDialog
import com.evtedor.app.list.R
import com.evtedor.app.list.foldercover.beans.ImageBean
import app.locator.ServiceLocator
import app.widgets.CustomToast

/**
 * Describe:
 *  Cover图片点击事件
 *
 */
internal class FolderCoverImageClickListener(owner: FolderCoverFragment) : FolderCoverListAdapter.OnCoverClickListener {
    private val owner: FolderCoverFragment

    init {
        this.owner = owner
    }

    override fun onCoverClick(position: Int, imageBean: ImageBean) {
        // 上报统计
        val analyticService = ServiceLocator.get(AnalyticService::class.java)
        // Only one entry is sent: the cover id as a string under target_name.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["target_name"] = imageBean.id.toString()
        analyticService.report("client_click_panel_change_cover", params)
        var isUpgradeShow = false
        val mAccount = ServiceLocator.get(AccountService::class.java).account
        // With no account, no level check runs and the cover is selected.
        if (mAccount != null) {
            // Example: account level 1 and cover level 2 blocks the tap, while equal levels such
            // as 2 and 2 pass.
            if (mAccount.level < imageBean.level) {
                isUpgradeShow = true
                // 匿名用户
                if (mAccount.isAnonymUser) {
                    CustomToast.showFailed(owner.context, owner.context?.getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst))
                } else {
                    showUpgradeDialog()
                }
            }
        }
        if (isUpgradeShow) {
            return
        }
        FolderCoverFragment.onCoverSelected(owner, imageBean)
    }

    private fun showUpgradeDialog() {
        val context = owner.context
        // If the fragment is detached, only a log line is written. The tap is still consumed and
        // no cover is selected.
        if (context == null) {
            Log.e("FolderCoverFragment", "showUpgradeDialog illegal state context is null")
            return
        }
        val action = FolderCoverUpgradeAction(owner, context)
        val tips = owner.getString(R.string.MubuNative_List_ChangrCoverUpgradeTips)
        val upgradeDialog = ConfirmDialog(context, tips, action)
        upgradeDialog.show()
    }
}

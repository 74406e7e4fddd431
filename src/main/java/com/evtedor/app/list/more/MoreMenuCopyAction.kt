/*
 * Handles the duplicate entry of a document's more menu. It reports the click, then blocks
 * anonymous users with a toast, sends encrypted items to the password dialog with argument 3, and
 * otherwise copies the document directly.
 */
package com.evtedor.app.list.more

import com.evtedor.app.contract.AccountService
import com.evtedor.app.list.R
import com.evtedor.app.util.LogUtil
import app.widgets.CustomToast

internal class MoreMenuCopyAction(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        menu.moreListener?.let { moreListener ->
            val controller = (moreListener as ImportFileMenuCallback).controller
            MoreMenuController.reportMoreClick(controller, "duplicate")
            LogUtil.d(TAG, "copy")
            if (AccountService.Account.isMubuAnonymUser(
                    controller.infoProvideService, controller.accountService.getAccount()
                )
            ) {
                CustomToast.showPlain(
                    controller.activity,
                    controller.activity.getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst)
                )
            } else if (controller.itemBean.encryptedBoolean) {
                controller.showPasswordDialog(3, null)
            } else {
                controller.copyDocument()
            }
        }
    }

    companion object {

        private const val TAG = "MoreMenuController"
    }
}

/*
 * Toggles a document's lock from the more menu. Anonymous accounts get a sign-up toast and no
 * click report. Otherwise an encrypted item goes to the password dialog with argument 5, and an
 * unencrypted one subscribes to the share-service stream with result consumers tagged 3 and 4.
 */
package com.evtedor.app.list.more

import com.evtedor.app.list.R
import com.evtedor.app.util.LogUtil
import app.widgets.CustomToast

internal class MoreMenuEncryptAction(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        menu.moreListener?.let { moreListener ->
            val isIntendToLock = !menu.itemBean.encryptedBoolean
            val controller = (moreListener as ImportFileMenuCallback).controller
            if (controller.accountService.getAccount().isAnonymUser) {
                CustomToast.showPlain(controller.activity,
                                      controller.activity.getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst))
            } else {
                MoreMenuController.reportMoreClick(controller, "encrypt")
                LogUtil.d(TAG, "encrypt")
                if (!isIntendToLock) {
                    controller.showPasswordDialog(5, null)
                } else {
                    val disposable = MoreMenuController.getShareService(controller)
                        .subscribe(MenuResultConsumer(moreListener, 3)::accept,
                                   MenuResultConsumer(moreListener, 4)::accept)
                    controller.disposables.add(disposable)
                }
            }
        }
    }

    companion object {

        private const val TAG = "MoreMenuController"
    }
}

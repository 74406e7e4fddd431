/*
 * Runs checkAndVerifyDocPwd with the item's encrypted flag and folder id. Success goes to a
 * MenuResultConsumer tagged 2 and errors go to the shared EncryptedCheckErrorConsumer. The
 * subscription is kept in the controller's disposables, and no click is reported.
 */
package com.evtedor.app.list.more

import com.evtedor.app.facade.encrypt.checkAndVerifyDocPwd

internal class MoreMenuLoadDocumentAction(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        menu.moreListener?.let { moreListener ->
            val controller = (moreListener as ImportFileMenuCallback).controller
            val disposable = checkAndVerifyDocPwd(
                controller.activity,
                controller.itemBean.encryptedBoolean,
                controller.itemBean.folderId
            )
                    .subscribe(MenuResultConsumer(moreListener, 2),
                               EncryptedCheckErrorConsumer.INSTANCE)
            controller.disposables.add(disposable)
        }
    }
}

package com.evtedor.app.list.more

import actions.FolderLockHelper

/**
 * Imports a file into this item after checking folder access; the result consumer receives code 2,
 * and encrypted items are checked before it is called.
 */
internal class MoreMenuLoadDocumentAction(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        menu.moreListener?.let { moreListener ->
            val controller = (moreListener as ImportFileMenuCallback).controller
            val disposable = FolderLockHelper.checkFolderAccessWithFlag(
                controller.activity,
                controller.itemBean.encryptedBoolean,
                controller.itemBean.folderId, false
            )
                    .subscribe(MenuResultConsumer(moreListener, 2),
                               EncryptedCheckErrorConsumer.INSTANCE)
            controller.disposables.add(disposable)
        }
    }
}

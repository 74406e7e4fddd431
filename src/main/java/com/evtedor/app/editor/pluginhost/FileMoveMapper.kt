/*
 * Turns a document into a Single. A document with status 4 gives an error Single. Any other
 * document gets an access check on its locked flag and parent folder, and PairingMapper pairs the
 * result with the document: tag 0 when createNewFile is set, tag 1 when FolderLockHelper runs the
 * check instead.
 */
package com.evtedor.app.editor.pluginhost

import actions.DispatchAction
import actions.FolderLockHelper
import io.reactivex.Single
import com.evtedor.app.contract.AccountService
import document.DocumentData2
import io.reactivex.internal.operators.single.SingleCreate
import app.locator.ServiceLocator
import mapping.MapFunction

class FileMoveMapper(
    @JvmField val activity: NewEditorDocumentHostActivity,
    @JvmField val createNewFile: Boolean
) : MapFunction<DocumentData2, Single<*>> {
    override fun apply(data: DocumentData2): Single<*> {
        // status 4 marks a deleted file
        return if (data.status() == 4L) {
            Single.g<Any>(Exception("该文件已删除"))
        } else if (createNewFile) {
            // currentAccount may return null, and then a null password is passed on to
            // DispatchAction.
            val account = ServiceLocator.get(AccountService::class.java).currentAccount()
            val dispatchAction = DispatchAction(data.isLocked(), activity, account?.encryptPassword, false, data.parentFolderId(), 1)
            val accessResultSingle: Single<*> = SingleCreate(dispatchAction)
            accessResultSingle.j(PairingMapper(data, 0))
        } else {
            FolderLockHelper.checkFolderAccessWithFlag(
                activity, data.isLocked(), data.parentFolderId(), false
            ).j(PairingMapper(data, 1))
        }
    }
}

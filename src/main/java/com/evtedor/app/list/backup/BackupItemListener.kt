/*
 * Handles gestures on backup list items. A tap runs the document password check and opens the
 * document when it passes. The more button and a long press both open the same MoreMenu with op
 * key 5.
 */
package com.evtedor.app.list.backup

import android.view.View
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.more.MoreMenu
import opendoc.OpenDocumentConsumer
import com.evtedor.app.facade.encrypt.checkAndVerifyDocPwd

class BackupItemListener(val activity: BackupListActivity) : BackupListAdapter.OnItemActionListener {

    override fun onItemClick(position: Int, itemModel: BaseListItemBean) {
        // The subscription is handed to the activity through addItemDisposable. The empty error
        // handler means a failed check does nothing visible.
        val disposable = checkAndVerifyDocPwd(activity, itemModel.encryptedBoolean, itemModel.folderId)
            .subscribe(OpenDocumentConsumer(activity, itemModel), { })
        activity.addItemDisposable(disposable)
    }

    override fun onMoreClick(selectedView: View, position: Int, itemModel: BaseListItemBean) {
        MoreMenu.Builder(activity)
            .setItemBean(itemModel)
            .setOpKey(5)
            .build()
            .show()
    }

    override fun onItemLongClick(selectedView: View, position: Int, itemModel: BaseListItemBean): Boolean {
        MoreMenu.Builder(activity)
            .setItemBean(itemModel)
            .setOpKey(5)
            .build()
            .show()
        // Returning true marks the long press as consumed.
        return true
    }
}

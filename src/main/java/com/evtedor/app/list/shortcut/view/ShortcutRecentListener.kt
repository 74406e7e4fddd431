/*
 * Handles taps on the recent-items list of the shortcut page. A click logs the event with source
 * "recently", runs the password check and, when the check emits, opens the item through
 * ShortcutOpenConsumer's fragment-first constructor, so it always goes to openItem; the
 * subscription is handed to the fragment. The more button and a long press both open
 * ShortcutFragment.showMoreMenu and differ only in the reported source, "click" or "press".
 */
package com.evtedor.app.list.shortcut.view

import android.view.View
import com.evtedor.app.facade.encrypt.checkAndVerifyDocPwd
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.folderlist.FolderListAdapter
import app.locator.ServiceLocator
import com.evtedor.app.list.util.FolderTeaLog

class ShortcutRecentListener(private val fragment: ShortcutFragment) : FolderListAdapter.ItemActionListener {

    /**
     * Search-result taps do nothing on this page.
     */
    override fun onSearchItemClick(itemViewType: Int, itemModel: BaseListItemBean) {
    }

    override fun onItemClick(itemViewType: Int, itemModel: BaseListItemBean) {
        ServiceLocator.get(AnalyticService::class.java)
            .let {
                FolderTeaLog.clickFile(
                    it,
                    "recently",
                    0,
                    itemModel
                )
            }
        // activity!! throws if the fragment is detached; folderId and the encrypted flag decide
        // what the check asks for.
        checkAndVerifyDocPwd(
            fragment.activity!!,
            itemModel.encryptedBoolean,
            itemModel.folderId
        )
            .subscribe(
                ShortcutOpenConsumer(
                    fragment,
                    itemModel
                ), ShortcutEncryptedCheckErrorLogger.INSTANCE
            ).let {
                // Handed to the fragment, like the subscription made in ShortcutItemListener2.
                fragment.addDisposable(it)
            }
    }

    override fun onItemMoreClick(
        view: View,
        itemViewType: Int,
        itemModel: BaseListItemBean
    ) {
        fragment.showMoreMenu(
            view,
            itemModel,
            "click"
        )
    }

    override fun onItemLongClick(
        view: View,
        itemViewType: Int,
        itemModel: BaseListItemBean
    ): Boolean {
        fragment.showMoreMenu(
            view,
            itemModel,
            "press"
        )
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}

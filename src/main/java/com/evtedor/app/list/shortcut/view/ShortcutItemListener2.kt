/*
 * Handles taps on the header (starred) items of the shortcut page. A click logs the event with
 * source "star", runs the password check for the item and, when the check emits, lets
 * ShortcutOpenConsumer, built with the item-first constructor, open the item as a starred entry;
 * the subscription is handed to the fragment. A long click builds a MoreMenu, stores it on
 * fragment.moreMenu so configuration changes can dismiss it, and shows it.
 */
package com.evtedor.app.list.shortcut.view

import com.evtedor.app.facade.encrypt.checkAndVerifyDocPwd
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.more.MoreMenu
import android.content.DialogInterface
import com.evtedor.app.util.WindowAlphaUtil
import app.locator.ServiceLocator
import com.evtedor.app.list.util.FolderTeaLog

class ShortcutItemListener2(private val fragment: ShortcutFragment) : StarHeaderListAdapter.ItemClickListener {

    override fun onItemClick(type: Int, itemModel: BaseListItemBean) {
        ServiceLocator.get(AnalyticService::class.java)
            .let {
                FolderTeaLog.clickFile(
                    it,
                    "star",
                    0,
                    itemModel
                )
            }

        // activity!! throws if the fragment is detached when the tap arrives.
        checkAndVerifyDocPwd(
            fragment.activity!!,
            itemModel.encryptedBoolean,
            itemModel.folderId
        )
            .subscribe(
                ShortcutOpenConsumer(
                    itemModel,
                    fragment
                ), ShortcutEncryptionErrorLogger.INSTANCE
            ).let {
                // Passed to the fragment's disposable handling so the subscription is not left
                // unowned.
                fragment.addDisposable(it)
            }
    }

    override fun onItemLongClick(type: Int, itemModel: BaseListItemBean): Boolean {
        fragment.moreMenu =
            MoreMenu.Builder(fragment.activity)
                .setOpKey(3)
                .setItemBean(itemModel)
                .setOnShowListener(DialogShowListener(fragment, 1))
                .setOnDismissListener(DialogInterface.OnDismissListener {
                    // Only the window alpha is restored; unlike showMoreMenu, no focus state is
                    // reset.
                    fragment.activity?.let { WindowAlphaUtil.setWindowAlpha(it, 1.0f) }
                })
                .build()
        fragment.moreMenu?.show()
        // Returning true marks the long press as consumed.
        return true
    }
}

/*
 * Routes taps, more-button clicks, long presses and search-mode taps on folder list rows to
 * FolderListFragment. A tap is first logged for analytics, and encrypted items then go through a
 * password check before the fragment opens them. The subscription is handed to the fragment
 * through addDisposable, so the fragment holds it with its other subscriptions. A long press
 * selects the row for multi-select on the home tab when the row view is a CustomMoveStateLayout.
 * Otherwise it opens the more menu, except on the star tab, where nothing is shown.
 */
package com.evtedor.app.list.folderlist

import com.evtedor.app.facade.encrypt.checkAndVerifyDocPwd
import io.reactivex.Single
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.util.VibrateUtils
import app.locator.ServiceLocator
import com.evtedor.app.list.util.FolderTeaLog

class FolderItemClickListener(private val fragment: FolderListFragment) : FolderListAdapter.ItemActionListener {

    override fun onItemClick(position: Int, itemModel: BaseListItemBean) {
        Log.d("FolderListFragment", "onItemClick")
        FolderTeaLog.clickFile(
            ServiceLocator.get(AnalyticService::class.java), fragment.fromTab,
            fragment.folderLevel, itemModel
        )
        // The item is opened only after the password check stream emits true, and errors go to
        // FolderListErrorLogger instead of opening it.
        // Inside the list only the item's own lock asks for the password; the folders around it
        // were already unlocked on the way in.
        val firstRx = if (itemModel.encryptedBoolean) checkAndVerifyDocPwd(
            fragment.activity!!, true,
            itemModel.folderId
        ) else Single.just(true)
        // Unencrypted items use Single.just(true), so they open as soon as this subscribes. A
        // false from the check leaves the item closed without an error.
        firstRx.subscribe({ canOpen -> if (canOpen) fragment.onItemClick(itemModel) }, FolderListErrorLogger.INSTANCE)
            .apply { fragment.addDisposable(this) }

    }

    override fun onItemMoreClick(selectedView: View, position: Int, itemModel: BaseListItemBean) {
        Log.d("FolderListFragment", "onMoreClick")
        fragment.showMoreMenu(selectedView, itemModel, "click")
    }

    override fun onItemLongClick(selectedView: View, position: Int, itemModel: BaseListItemBean): Boolean {
        if (TextUtils.equals(fragment.fromTab, "home") && selectedView is CustomMoveStateLayout) {
            Log.d("FolderListFragment", "onItemLongClick")
            // isShowMore is set here and is cleared again by FolderItemLongPressListener when the
            // press ends. The more menu and the multi-select menu are dismissed first, so only the
            // selection stays visible.
            fragment.adapter?.isShowMore = true
            fragment.moreMenu?.dismiss()
            fragment.multiSelectMenu?.hide()
            fragment.mMainPageViewModel.setSelectedIndex(8)
            fragment.folderModel?.updateSelectedDataList(itemModel, true)
            // In edit mode the model's updateSelectedItemView refreshes the selection display.
            // Otherwise only this row is redrawn.
            if (fragment.adapter?.isEditMode == true) {
                fragment.folderModel?.updateSelectedItemView()
            } else {
                fragment.adapter?.notifyItemChanged(position)
            }
        } else if (!TextUtils.equals(fragment.fromTab, "star")) {
            fragment.showMoreMenu(selectedView, itemModel, "press")
        }
        // The long press is always consumed, even on the star tab, where no branch runs.
        return true
    }

    /**
     * In search mode a tap flips the item's selected flag with a short vibration, then redraws
     * just that row.
     */
    override fun onSearchItemClick(position: Int, itemModel: BaseListItemBean) {
        Log.d("FolderListFragment", "onSelectableItemClick")
        VibrateUtils.vibrate(fragment.context, 3L, 5)
        fragment.folderModel?.updateSelectedDataList(itemModel, !itemModel.selected)
        fragment.adapter?.notifyItemChanged(position)
    }
}

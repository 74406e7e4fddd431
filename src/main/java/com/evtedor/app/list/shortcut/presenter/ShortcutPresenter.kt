/*
 * Presents the shortcut screen by loading the starred and recently edited lists together. It hands
 * them to the view on the main thread, with the starred list as the header. refreshData reruns
 * that load, and manualSyncMeta starts a metadata sync whose outcome is ignored. The other
 * overrides pass list mode, sync start and fast-scroll requests on to the view.
 */
package com.evtedor.app.list.shortcut.presenter

import android.content.Context
import android.text.TextUtils
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.base.BaseListPresenter
import com.evtedor.app.list.shortcut.model.ShortcutRepository
import com.evtedor.app.list.shortcut.view.IShortcutMvpView
import com.evtedor.app.list.util.SyncUtil
import com.evtedor.app.list.util.assignImgUrlByImgId
import com.evtedor.app.util.Log
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

private const val TAG = "ShortcutPresenter"

class ShortcutPresenter(private val context: Context?, titlePlaceHolder: String) :
    BaseListPresenter<IShortcutMvpView>() {

    private val mShortcutRepository = ShortcutRepository(titlePlaceHolder)

    fun manualSyncMeta() {
        Log.d(TAG, "manualSyncMeta (line 22): ")
        // mDocMetaService and mRnBridgeService must be set before this runs, because the !! throws
        // if either is null.
        add(
            SyncUtil.manualSyncMetaAndChangeEvents(
                context,
                mDocMetaService!!,
                mRnBridgeService!!
            ).subscribe({
                //do nothing
            }, {
                //do nothing
            })
        )
    }

    override fun refreshData() {
        getShortcutListData()
    }

    fun getShortcutListData() {
        // zip waits for both queries and fails if either fails. Image URLs are assigned only on
        // the starred list, and that list itself, not the call's result, becomes the header half
        // of the pair.
        add(
            Single.zip(
                mShortcutRepository.queryStarList(),
                mShortcutRepository.queryRecentlyEditList(),
                BiFunction<List<BaseListItemBean>, List<BaseListItemBean>, Pair<List<BaseListItemBean>, List<BaseListItemBean>>>
                { headerViewList: List<BaseListItemBean>, shortcutList: List<BaseListItemBean> ->
                    assignImgUrlByImgId(mListService, headerViewList)
                    headerViewList to shortcutList
                }).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    view.refreshShortcutListData(it.first, it.second)
                }, {
                    Log.e(TAG, "getShortcutListData error ", it)
                    // On error the view gets onError and no list data.
                    view.onError()
                }
                ))
    }

    override fun onManualSyncStart() {
        if (view.isSupportVisible()) {
            view.showLoading()
        }
    }

    override fun onListModeChange(value: String?) {
        // Only the exact value "grid" selects the grid, and null or any other value gives the
        // linear config.
        val grid = TextUtils.equals(value, "grid")
        view.updateRecyclerViewConfig(grid)
    }

    override fun doFastScroll() {
        view.fastScrollToTop()
    }

}

/*
 * Presents the starred list alone. It queries the repository, assigns image URLs on the
 * computation scheduler and gives the result to the view on the main thread. refreshData reruns
 * the same load.
 */
package com.evtedor.app.list.shortcut.startlist.presenter

import com.evtedor.app.list.base.BaseListPresenter
import com.evtedor.app.list.shortcut.startlist.model.StarListRepository
import com.evtedor.app.list.shortcut.startlist.view.IStarListView
import com.evtedor.app.list.util.assignImgUrlByImgId
import com.evtedor.app.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

private const val TAG = "StarListPresenter"

class StarListPresenter(titlePlaceHolder: String) : BaseListPresenter<IStarListView>() {
    private val mStarListRepository = StarListRepository(titlePlaceHolder)

    override fun refreshData() {
        getStarList()
    }

    fun getStarList() {
        // Whatever assignImgUrlByImgId returns is what refreshUi receives.
        add(
            mStarListRepository.queryStarList()
                .observeOn(Schedulers.computation())
                .map { list ->
                    assignImgUrlByImgId(mListService, list)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.refreshUi(it)
                }, {
                    // Errors are only logged, and the view is not updated.
                    Log.e(TAG, "getStarList ", it)
                }))
    }

    override fun doFastScroll() {
        // The base behaviour runs before the view scrolls to the top.
        super.doFastScroll()
        view.fastScrollToTop()
    }
}

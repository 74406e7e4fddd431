/*
 * Presenter for the starred list. refreshData loads items from a TitledListSource and maps them
 * through SwitchFunction. The results are delivered on the main thread to ResultConsumer, and
 * errors go to StarListErrorConsumer. The static helpers take the presenter as an explicit
 * argument, fill image URLs into a list and push a list to the view.
 */
package app.starlist

import app.dispatch3.ResultConsumer
import app.dispatch3.SwitchFunction
import app.list.star.StarListView
import app.list2.TitledListSource
import app.report.ListImageUrlFiller
import com.evtedor.app.contract.list.bean.BaseListItemBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import list.presenter.BaseListPresenter

class StarListPresenter(titlePlaceHolder: String) : BaseListPresenter<StarListView>() {
    private val mStarListRepository: TitledListSource

    override fun onScrolledToTop() {
        // Scrolling to the top only shows the loading indicator; it does not reload.
        view.showLoading()
    }

    init {
        mStarListRepository = TitledListSource(titlePlaceHolder)
    }

    override fun refreshData() {
        loadStarList()
    }

    /**
     * 加载星标列表数据
     */
    fun loadStarList() {
        // Each call starts a new subscription and registers it with addDisposable; this method
        // does not cancel earlier loads.
        val d: Disposable = mStarListRepository.getItems()
            .observeOn(kj.a_2.a())
            .map(SwitchFunction(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ResultConsumer(this),
                StarListErrorConsumer.instance
            )
        addDisposable(d)
    }

    companion object {
        @JvmStatic
        fun applyFilter(list: StarListPresenter, baseListItemBeans: List<BaseListItemBean>): List<BaseListItemBean> {
            // Image URLs are filled into the same list instance that is returned, so callers get
            // the input list back.
            val result = baseListItemBeans
            ListImageUrlFiller.fillImageUrls(list.listService, result)
            return result
        }

        @JvmStatic
        fun showStarList(list: StarListPresenter, result: List<BaseListItemBean>) { list.view.showItems(result) }
    }
}

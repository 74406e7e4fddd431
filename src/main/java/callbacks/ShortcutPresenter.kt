/*
 * Loads the shortcut list and keeps the view in step with it. loadShortcutList zips two repository
 * sources through a callback dispatcher and observes the result on the main thread. It then hands
 * success or failure to two task consumers. The static helpers build the header and shortcut pair
 * with image URLs filled in, show it, or log an error and hide loading. A manual metadata sync
 * ignores both its result and its errors, and every subscription is registered through
 * addDisposable.
 */
package callbacks

import io.reactivex.Single
import android.content.Context
import android.text.TextUtils
import app.bridge.CallbackDispatcher
import app.dispatch3.SyncUtil
import app.list.ListRepository
import app.main.NoOpBooleanConsumer
import app.report.ListImageUrlFiller
import com.evtedor.app.list.shortcut.view.ShortcutView
import com.evtedor.app.util.LogUtil
import consumers.IgnoringErrorConsumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import list.presenter.BaseListPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import tuples.Pair2

class ShortcutPresenter(context: Context?, titlePlaceHolder: String) : BaseListPresenter<ShortcutView>() {

    private val context: Context? = context
    private val mShortcutRepository = ListRepository(titlePlaceHolder)

    fun loadShortcutList() {
        // The first consumer, kind 0, takes the success value and the second, kind 1, takes the
        // error; this follows the observer's argument order.
        val observer = ConsumerSingleObserver(TaskConsumer(this, 0), TaskConsumer(this, 1))
        // zip waits until both sources emit, and it fails as soon as either source fails.
        Single.zip(mShortcutRepository.items, mShortcutRepository.loadItems(), CallbackDispatcher(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        addDisposable(observer)
    }

    /**
     * 手动同步文档元数据
     */
    fun syncDocMeta() {
        LogUtil.d(TAG, "manualSyncMeta (line 22): ")
        // Both services must be present; the !! throws before anything subscribes if either is
        // null.
        addDisposable(SyncUtil.manualSyncMeta(context, getDocMetaService()!!, getRNBridgeService()!!)
                .subscribe(NoOpBooleanConsumer, IgnoringErrorConsumer))
    }

    override fun onRename(s1: String?) {
        // Select mode turns on only when the name equals "grid" exactly; null gives false.
        getView().setSelectMode(TextUtils.equals(s1, "grid"))
    }

    override fun onRefreshed() {
        // Loading is shown only when the view asks for it.
        if (getView().shouldShowLoading()) {
            getView().showLoading()
        }
    }

    override fun onScrolledToTop() {
        getView().showEmpty()
    }

    override fun refreshData() {
        loadShortcutList()
    }

    companion object {

        private const val TAG = "ShortcutPresenter"

        @JvmStatic
        fun zipShortcutLists(presenter: ShortcutPresenter, headerViewList: List<*>, shortcutList: List<*>): Pair2<List<*>, List<*>> {
            // Header items get their image URLs filled before the pair is built.
            ListImageUrlFiller.fillImageUrls(presenter.getListService(), headerViewList)
            return Pair2(headerViewList, shortcutList)
        }

        @JvmStatic
        fun onShortcutListLoaded(presenter: ShortcutPresenter, pair: Pair2<List<*>, List<*>>) {
            presenter.getView().updateList(pair.first, pair.second)
        }

        @JvmStatic
        fun onShortcutListError(presenter: ShortcutPresenter, e: Throwable) {
            LogUtil.e(TAG, "getShortcutListData error ", e)
            // On error only the loading indicator is hidden, and the list already on screen is
            // left unchanged.
            presenter.getView().hideLoading()
        }
    }
}

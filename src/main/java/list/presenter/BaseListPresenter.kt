/*
 * Base presenter for list screens. It subscribes to list, document-metadata and bridge services
 * while a view is attached and holds back data refreshes until the view is visible. attachView
 * looks the services up through the view and registers this presenter with each one, and
 * detachView undoes those registrations, so the two must be called as a pair, attach first.
 * Refresh and delete events go through refreshDataIfVisible, which either calls the subclass's
 * refreshData at once or sets needRefresh for onSupportVisible to act on. onRefresh does not
 * reload data: it only calls onScrolledToTop when the view is visible.
 */
package list.presenter

import android.util.Log

import androidx.annotation.CallSuper

import app.belvenor.DocDataChangeNotifier

import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.contract.rnbridge.RNBridgeService

import list.presenter.callback.PresenterCallback

import mvp.BasePresenter

abstract class BaseListPresenter<V : BaseView> : BasePresenter<V>(), ListService.ListActionListener,
        ListService.RefreshListener, PresenterCallback {

    private var listService: ListService? = null
    private var docMetaService: DocMetaService? = null
    private var rnBridgeService: RNBridgeService? = null

    /**
     * Set in attachView, so calling detachView before any attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rnLocalChangeHandler: DocDataChangeNotifier

    /**
     * 视图不可见时，使用标记保存是否需要刷新
     */
    private var needRefresh = false

    override fun onCreate() {
    }

    protected open fun onScrolledToTop() {
    }

    override fun onSortChanged() {

    }

    override fun onItemClick(fileInfo: BaseListItemBean?) {
    }

    override fun onRename(newName: String?) {
    }

    override fun onListUpdated() {
    }

    @CallSuper
    override fun detachView() {
        listService?.removeListListener(this)
        listService?.removeRefreshListener(this)
        docMetaService?.applySyncResult(this)
        // Unregisters the same handler instance under the same event name used in attachView.
        rnBridgeService?.unregisterHandler("docLocalChangePushFinished", rnLocalChangeHandler)
        super.detachView()
    }

    @CallSuper
    override fun attachView(view: V) {
        super.attachView(view)
        listService = view.getService(ListService::class.java)
        rnBridgeService = view.getService(RNBridgeService::class.java)
        docMetaService = view.getService(DocMetaService::class.java)
        // Built after docMetaService is looked up, so it receives that service, possibly null, and
        // a callback that leads back to this presenter.
        rnLocalChangeHandler = DocDataChangeNotifier(docMetaService, PresenterRefreshCallback(this))
        rnBridgeService?.registerHandler("docLocalChangePushFinished", rnLocalChangeHandler)
        docMetaService?.applyMergeResult(this)
        listService?.addListListener(this)
        listService?.addRefreshListener(this)
    }

    override fun onRefreshRequested() {
        refreshDataIfVisible()
    }

    final override fun onRefresh() {
        val currentView = view
        if (currentView == null) {
            Log.e("BaseListPresenter", "Illegal state，view is null", null)
            return
        }
        val isSupportVisible: Boolean = currentView.isSupportVisible()
        Log.i("BaseListPresenter", "fastScrollToTop ${this.javaClass.simpleName}  view.isSupportVisible() $isSupportVisible")
        if (isSupportVisible) {
            onScrolledToTop()
        }
    }

    fun onSupportVisible() {
        Log.i("BaseListPresenter", "onSupportVisible: ${this.javaClass.simpleName} NeedRefresh $needRefresh")
        // The flag is cleared before the reload, so several refreshes requested while hidden
        // become a single refreshData call.
        if (needRefresh) {
            needRefresh = false
            refreshData()
        }
    }

    @CallSuper
    override fun onDelete() {
        Log.d("BaseListPresenter", "onDataChange call refreshDataIfVisible")
        refreshDataIfVisible()
    }

    abstract fun refreshData()

    /**
     * 是否可见刷新
     */
    private fun refreshDataIfVisible() {
        val currentView = view
        // With no view attached the request is dropped, not held back: needRefresh stays as it
        // was.
        if (currentView == null) {
            Log.e("BaseListPresenter", "Illegal state，view is null", null)
            return
        }
        val supportVisible = currentView.isSupportVisible()
        Log.i("BaseListPresenter", "refreshDataIfVisible ${this.javaClass.simpleName}  view.isSupportVisible() $supportVisible")
        if (supportVisible) {
            refreshData()
        } else {
            needRefresh = true
        }
    }

    protected fun getDocMetaService(): DocMetaService? {
        return docMetaService
    }

    protected fun getListService(): ListService? {
        return listService
    }

    protected fun getRNBridgeService(): RNBridgeService? {
        return rnBridgeService
    }

    companion object {
        // 供刷新回调调用私有的 refreshDataIfVisible
        @JvmStatic
        fun runRefreshIfVisible(presenter: BaseListPresenter<*>) {
            presenter.refreshDataIfVisible()
        }
    }

}

/*
 * Base presenter for list screens that turns data, meta and RN bridge change notifications into a
 * refresh only while the view is visible, and otherwise sets a pending flag that onSupportVisible
 * consumes. attachView looks up the list, bridge and meta services from the view and registers
 * this presenter with each, and detachView removes those registrations before the base detach.
 * Subclasses supply refreshData and may override doFastScroll, which runs only when a
 * fast-scroll-to-top request arrives while the view is visible.
 */
package com.evtedor.app.list.base

import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.MetaChangeListener
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.facade.mvp.BaseMvpPresenter
import com.evtedor.app.facade.mvp.MvpView
import com.evtedor.app.list.bridge.rnhandler.DocLocalChangePushFinishedNotify
import com.evtedor.app.util.Log

abstract class BaseListPresenter<V : BaseListMvpView> : BaseMvpPresenter<V>(),
    ListService.RefreshListener, ListService.FastScrollListener, MetaChangeListener {

    /**
     * Set when a refresh was requested while the view was hidden; however many notifications
     * arrive, at most one deferred refresh results.
     */
    private var mIsNeedRefresh = false

    protected var mListService: ListService? = null
    protected var mRnBridgeService: RNBridgeService? = null

    protected var mDocMetaService: DocMetaService? = null
    /**
     * Assigned in registerRnNotifyListener during attachView and read by unregisterListener, so
     * calling detachView before attachView would throw UninitializedPropertyAccessException.
     */
    private lateinit var mRNLocalChangePushFinishedNotifyHandler : DocLocalChangePushFinishedNotify

    override fun onDataChange() {
        Log.d(TAG, "onDataChange call refreshDataIfVisible")
        refreshDataIfVisible()
    }

    override fun attachView(view: V) {
        super.attachView(view)
        // Services must be resolved first, otherwise every null-safe registration below would
        // silently be skipped.
        initService(view)
        registerRnNotifyListener()
        mDocMetaService?.registerMetaChangeListener(this)
        mListService?.registerRefreshListener(this)
        mListService?.registerOnFastScrollListener(this)
    }

    private fun initService(view: MvpView) {
        mListService = view.getService(ListService::class.java)
        mRnBridgeService = view.getService(RNBridgeService::class.java)
        mDocMetaService = view.getService(DocMetaService::class.java)
    }

    override fun detachView() {
        // Listeners are removed before the base detach, so the services stop calling back into
        // this presenter.
        unregisterListener()
        super.detachView()
    }

    private fun unregisterListener() {
        mListService?.unregisterRefreshListener(this)
        mListService?.unregisterOnFastScrollListener(this)
        mDocMetaService?.unregisterMetaChangeListener(this)
        mRnBridgeService?.unregisterRNNotifyHandler(
            "docLocalChangePushFinished",
            mRNLocalChangePushFinishedNotifyHandler
        )
    }

    private fun registerRnNotifyListener() {
        // The handler is kept in a field so the same instance can later be passed to
        // unregisterRNNotifyHandler under the same action name.
        mRNLocalChangePushFinishedNotifyHandler =
            DocLocalChangePushFinishedNotify(mDocMetaService,
                object : DocLocalChangePushFinishedNotify.DefinitionSyncStatusChangeListener {
                    override fun onChange() {
                        Log.i(TAG, "refreshDataIfVisible " +
                            "receive RN definition sync status change notify")
                        refreshDataIfVisible()
                    }
                })
        mRnBridgeService?.registerRNNotifyHandler(
            "docLocalChangePushFinished",
            mRNLocalChangePushFinishedNotifyHandler
        )
    }

    /**
     * Example: with the view hidden, three change notifications only set mIsNeedRefresh, and the
     * next onSupportVisible calls refreshData once and clears the flag.
     */
    private fun refreshDataIfVisible() {
        val view = view
        if (view == null) {
            Log.e(TAG, "Illegal state，view is null")
            return
        }
        val isSupportVisible = view.isSupportVisible()
        Log.i(
            TAG, "refreshDataIfVisible"
                + " " + javaClass.simpleName
                + "  view.isSupportVisible() " + isSupportVisible
        )
        if (isSupportVisible) {
            refreshData()
        } else {
            mIsNeedRefresh = true
        }
    }

    fun onSupportInvisible() {
    }

    /**
     * 切换Fragment后，若有待刷新则请求数据
     */
    fun onSupportVisible() {
        Log.i(TAG, "onSupportVisible: " + javaClass.simpleName + " NeedRefresh " + mIsNeedRefresh)
        if (mIsNeedRefresh) {
            mIsNeedRefresh = false
            refreshData()
        }
    }

    abstract fun refreshData()

    /**
     * Final so subclasses customise scrolling only through doFastScroll; requests made while
     * hidden are dropped, not deferred.
     */
    final override fun fastScrollToTop() {
        val view = view
        if (view == null) {
            Log.e(TAG, "Illegal state，view is null")
            return
        }
        val isSupportVisible = view.isSupportVisible()
        Log.i(
            TAG, "fastScrollToTop"
                + " " + javaClass.simpleName
                + "  view.isSupportVisible() " + isSupportVisible
        )
        if (isSupportVisible) {
            doFastScroll()
        }
    }

    protected open fun doFastScroll() {}
    override fun onChanged() {
        refreshDataIfVisible()
    }

    override fun onListSortChange() {}

    override fun onEnterMultiSelect(selectedItem: BaseListItemBean?) {
    }

    override fun onExitMultiSelect() {
    }

    override fun onListModeChange(value: String?) {
    }

    override fun onManualSyncStart() {
    }
}

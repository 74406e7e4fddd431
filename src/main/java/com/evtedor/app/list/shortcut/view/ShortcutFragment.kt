/*
 * Hosts the shortcut page: a RecyclerView that shows a header list and a shortcut list supplied by
 * ShortcutPresenter, with an empty-state view, pull-to-refresh and a title bar with search and
 * settings actions. onCreate fetches the activity-scoped TopBarViewModel, and onViewCreated then
 * uses it to size the top space, builds the adapter, picks a grid or linear layout from the stored
 * "listView" setting and posts the first load 600 ms later. The presenter answers through
 * showLoading, onError and refreshShortcutListData, which drive the refresh spinner and pass the
 * item count to EmptyStateSource; its observer enables pull-to-refresh only while that count is
 * non-zero. Item taps go through ShortcutRecentListener and ShortcutItemListener2, which call back
 * into openItem, showMoreMenu, start and addDisposable. Every view lookup goes through
 * findCachedView, whose cache is cleared in onDestroyView.
 */
package com.evtedor.app.list.shortcut.view

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evtedor.app.list.base.BaseListFragmentationMvpFragment
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.facade.empty.EmptyMediator
import com.evtedor.app.facade.empty.EmptyStateSource
import com.evtedor.app.facade.empty.EmptyView
import com.evtedor.app.list.R
import com.evtedor.app.list.more.MoreMenu
import com.evtedor.app.list.search.SearchFragment
import com.evtedor.app.list.widgets.WrappedGridLayoutManager
import com.evtedor.app.list.widgets.WrappedLinearLayoutManager
import com.evtedor.app.util.PopupWindowUtil
import com.evtedor.app.util.ThreadUtils
import com.evtedor.app.util.WindowAlphaUtil
import com.evtedor.app.contract.document.OpenEditorService
import com.evtedor.app.list.widgets.fastScrollToTop
import com.evtedor.app.list.widgets.autoAdjustSpace
import app.locator.ServiceLocator
import com.evtedor.app.list.listsetting.SettingListMenu
import io.reactivex.disposables.Disposable
import com.evtedor.app.list.shortcut.startlist.view.StarListFragment
import org.json.JSONObject
import com.evtedor.app.list.shortcut.presenter.ShortcutPresenter
import com.evtedor.app.list.util.reportClientFileManagerEvent
import com.evtedor.app.list.util.toggleDividerVisibility
import com.evtedor.app.list.util.getTitlePlaceHolder
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.contract.mainpage.TopBarConfig
import app.topbar.TopBarViewModel

/**
 * 快捷方式相关入口
 *
 */
class ShortcutFragment : BaseListFragmentationMvpFragment<IShortcutMvpView, ShortcutPresenter>(), IShortcutMvpView {

    /**
     * Built in onViewCreated from EmptyMediator, and onError and refreshShortcutListData write
     * counts into it, so those callbacks must not arrive before onViewCreated or the lateinit
     * access throws.
     */
    private lateinit var emptyStateSource: EmptyStateSource
    /**
     * Stays null until onViewCreated, and every use goes through ?., so any call made before then
     * is skipped.
     */
    private var mAdapter: ShortCutListAdapter? = null
    /**
     * Holds the last menu built by showMoreMenu or ShortcutItemListener2.onItemLongClick, so
     * onConfigurationChanged can dismiss whichever one is open.
     */
    var moreMenu: MoreMenu? = null
    /**
     * Maps view ids to views found under the current root. Only non-null results are stored, and
     * onDestroyView clears the map so a recreated view hierarchy never gets views from the old
     * one.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    private lateinit var mainPageViewModel: TopBarViewModel

    companion object {
        /**
         * 删除recyclerview的所有ItemDecoration时作为activeIndex使用
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun newInstance(): ShortcutFragment = ShortcutFragment()
    }

    private fun initViewModel() {
        // activity!! throws if the fragment is not attached; it is called from onCreate, which
        // runs after attach.
        val shareViewModel = ViewModelProvider(activity!!)
        mainPageViewModel = shareViewModel[TopBarViewModel::class.java]
    }

    override fun isSupportVisible(): Boolean = super.isSupportVisible()

    /**
     * Lets the listener classes in this package pass their Rx subscriptions to the base class's
     * add right after subscribing.
     */
    internal fun addDisposable(disposable: Disposable) = add(disposable)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.list_fragment_shortcut, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared after the views are torn down, so the next onViewCreated looks
        // every id up again.
        viewCache.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run here, before onViewCreated, because autoAdjustSpace there reads the lateinit
        // mainPageViewModel.
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = this.context!!

        // Appends a time part to the localized date pattern; for example, a pattern "yyyy-MM-dd"
        // would become "yyyy-MM-dd HH:mm".
        val dateTimeFormat =
            context.getString(R.string.MubuNative_Util_DateTimeFormat) + " HH:mm"
        val infoProvideService = ServiceLocator.get(InfoProvideService::class.java)
        mAdapter = ShortCutListAdapter(dateTimeFormat, infoProvideService)

        // Falls back to "grid" when nothing is stored, and any value other than "grid" selects the
        // linear layout.
        val listViewType =
            AppSettingsManager().get("listView", "grid")
        // Runs before the listeners are set; it also attaches mAdapter to the RecyclerView.
        updateRecyclerViewConfig(TextUtils.equals("grid", listViewType))
        // The adapter's plain click listener pushes a new StarListFragment.
        mAdapter?.setClickListener(View.OnClickListener { start(StarListFragment()) })
        (findCachedView(R.id.mRvList) as RecyclerView).itemAnimator = null
        // Recent items and header items get separate listeners, which build ShortcutOpenConsumer
        // through different constructors so it knows which list the item came from.
        mAdapter?.setItemListener(ShortcutRecentListener(this))
        mAdapter?.setHeaderListener(ShortcutItemListener2(this))

        // 必须要使用ApplicationContext防止内存泄漏
        val appContext = context.applicationContext
        // These nullable casts pass null on to EmptyMediator when a view is missing, while the
        // non-null casts around them throw instead.
        val emptyView = findCachedView(R.id.mEmptyView) as EmptyView?
        val recyclerView = findCachedView(R.id.mRvList) as RecyclerView?
        emptyStateSource =
            EmptyMediator(appContext, this, emptyView, recyclerView).emptyStateSource
        (findCachedView(R.id.mSpaceTop) as Space).autoAdjustSpace(
            this, resources, mainPageViewModel
        )
        // Disables pull-to-refresh while the list is empty, for example after onError sets the
        // count to 0, and enables it again once refreshShortcutListData reports any item.
        emptyStateSource.observe(this) { state ->
            (findCachedView(R.id.mSwipeRefreshLayout) as SwipeRefreshLayout).isEnabled = state.count != 0
        }
        findCachedView(R.id.mSwipeRefreshLayout)?.let { swipeRefreshLayout ->
            // 下拉刷新：同步快捷方式并上报
            (swipeRefreshLayout as SwipeRefreshLayout).setOnRefreshListener {
                // The sync result comes back through the presenter callbacks. The analytics event
                // below is reported even when there is no presenter.
                getPresenter()?.manualSyncMeta()
                reportClientFileManagerEvent(
                    ServiceLocator.get(AnalyticService::class.java),
                    "sync",
                    "drag",
                    "shortcut"
                )
            }
        }
        // 延迟加载快捷方式数据
        ThreadUtils.postDelayed(Runnable { loadShortcutList() }, 600L)

        (findCachedView(R.id.mRvList) as RecyclerView).toggleDividerVisibility(
            findCachedView(R.id.mDivider) as View
        )
        // Sent with an empty JSON payload each time the view is created.
        ServiceLocator.get(AnalyticService::class.java)
            .trackEventExt(
                "client_shortcuts_page_show",
                JSONObject()
            )
    }

    /**
     * The spinner started here is stopped only by onError or refreshShortcutListData.
     */
    override fun showLoading() {
        findCachedView(R.id.mSwipeRefreshLayout)?.let {
            it as SwipeRefreshLayout
            it.isRefreshing = true
        }
    }

    override fun onError() {
        findCachedView(R.id.mSwipeRefreshLayout)?.let {
            it as SwipeRefreshLayout
            it.isRefreshing = false
        }
        // A zero count shows the empty view and, through the observer in onViewCreated, disables
        // pull-to-refresh.
        emptyStateSource.updateDataCount(0)
    }

    override fun fastScrollToTop() {
        findCachedView(R.id.mRvList)?.let {
            it as RecyclerView
            it.fastScrollToTop()
        }
    }

    /**
     * Posted from onViewCreated after 600 ms; the presenter replies through
     * refreshShortcutListData or onError.
     */
    fun loadShortcutList() {
        getPresenter()?.getShortcutListData()
    }

    override fun refreshShortcutListData(
        headerViewList: List<BaseListItemBean>,
        shortcutList: List<BaseListItemBean>
    ) {
        findCachedView(R.id.mSwipeRefreshLayout)?.let {
            it as SwipeRefreshLayout
            it.isRefreshing = false
        }
        // Headers count toward the empty state: 2 headers and 0 shortcuts give 2, so the list
        // stays visible and refreshable.
        val totalSize = headerViewList.size + shortcutList.size
        emptyStateSource.updateDataCount(totalSize)
        mAdapter?.updateData(headerViewList, shortcutList)
    }

    /**
     * 监听configuration发生变化
     *
     * @param newConfig Configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any open more menu is dismissed on every configuration change.
        moreMenu?.dismiss()

        val listViewType = AppSettingsManager().get(
            "listView",
            "grid"
        )
        // Reapplying the layout rebuilds the layout manager and decorations and reattaches the
        // adapter.
        updateRecyclerViewConfig(TextUtils.equals("grid", listViewType))
    }

    override fun updateRecyclerViewConfig(isGrid: Boolean) {
        // This can run when there is no view, for example on a configuration change before
        // onViewCreated or after onDestroyView; it then only logs and returns.
        if (findCachedView(R.id.mRvList) == null) {
            Log.e(
                "ShortcutFragment",
                "updateRecyclerViewConfig illegal state mRvList is null",
                null
            )
            return
        }
        // The grid has two columns. Old decorations are cleared before the spacing decoration is
        // added, so repeated calls never stack spacing.
        if (isGrid) {
            (findCachedView(R.id.mRvList) as RecyclerView).layoutManager = WrappedGridLayoutManager(context, 2)
            mAdapter?.setGridMode(true)
            clearItemDecorations()
            (findCachedView(R.id.mRvList) as RecyclerView).addItemDecoration(ShortcutSpacingDecoration(2, 1))
        } else {
            (findCachedView(R.id.mRvList) as RecyclerView).layoutManager =
                WrappedLinearLayoutManager(context)
            // Clearing here removes the grid spacing left over when switching from grid to list.
            clearItemDecorations()
            mAdapter?.setGridMode(false)
        }
        (findCachedView(R.id.mRvList) as RecyclerView).adapter = mAdapter
    }

    /**
     * 清除recyclerview的所有ItemDecoration
     */
    private fun clearItemDecorations() {
        // The elvis binds tighter than >, so this removes index 0 until the count reaches 0; a
        // missing RecyclerView counts as 0 and ends the loop.
        while (findCachedView(R.id.mRvList)?.let { (it as RecyclerView).itemDecorationCount  }?: 0 > DEFAULT_INDEX) {
            (findCachedView(R.id.mRvList) as RecyclerView).removeItemDecorationAt(DEFAULT_INDEX)
        }
    }

    /**
     * 打开文档，并记录打开来源
     */
    fun openItem(itemBean: BaseListItemBean, from: String) {
        // The editor page receives the id, the mode, the name and the open source.
        val bundle = Bundle()
        bundle.putString("id", itemBean.id)
        // Deleted items open in "trash" mode, and all others in "normal".
        bundle.putString("mode", if (itemBean.deletedBoolean) "trash" else "normal")
        bundle.putString("name", itemBean.name)
        // "star" maps to "star_page" and "recently" to "recent_page"; any other value, such as
        // "click", yields an empty string.
        bundle.putString(
            "openSource",
            when (from) {
                "star" -> "star_page"
                "recently" -> "recent_page"
                else -> ""
            }
        )
        ServiceLocator.get(OpenEditorService::class.java).openEditorPage(bundle)
    }

    /**
     * 弹出文档更多菜单，关闭时恢复窗口透明度和选中状态
     */
    fun showMoreMenu(view: View, itemBean: BaseListItemBean, from: String) {
        // On dismiss, the window alpha is set back to 1.0 and the clicked view's focus state is
        // cleared.
        val menu = MoreMenu.Builder(activity)
            .setItemBean(itemBean)
            .setOpKey(10)
            .setOnShowListener(DialogShowListener(this, 0))
            .setOnDismissListener(DialogInterface.OnDismissListener {
                activity?.let { WindowAlphaUtil.setWindowAlpha(it, 1.0f) }
                mAdapter?.updateFocusState(view, false)
            })
            .build()
        // Stored so that onConfigurationChanged can dismiss it.
        moreMenu = menu
        menu.show()
        ServiceLocator.get(AnalyticService::class.java)
            .let {
                // from is "click" or "press", as passed by ShortcutRecentListener.
                reportClientFileManagerEvent(it, "doc_more", from, "shortcut")
            }
    }

    override fun createPresenter(): ShortcutPresenter {
        val appContext = context
        return ShortcutPresenter(
            appContext,
            getTitlePlaceHolder(appContext)
        )
    }

    /**
     * Each time the page becomes visible, it rewrites the shared top bar: the selected index, the
     * title and two actions.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()

        val activity = activity
        if (activity != null) {
            val viewModel = ViewModelProvider(activity)[TopBarViewModel::class.java]
            viewModel.setSelectedIndex(8)
            // The actions appear in the order they are added: search first, then the list settings
            // menu.
            val actionList = CommonTitleBar.Builder.ActionList()

            val item1 = object :
                CommonTitleBar.Builder.ActionItem(R.drawable.list_ic_title_bar_search) {
                override fun onClick(view: View?) {
                    ServiceLocator.get(AnalyticService::class.java)
                        .trackEventExt(
                            "client_search_page_show",
                            JSONObject()
                        )
                    // extraTransaction allows custom animations here; only the enter animation is
                    // set, and the other three are 0.
                    val fragmentTransaction = extraTransaction()
                    fragmentTransaction.setCustomAnimations(
                        R.anim.v_fragment_enter,
                        0, 0, 0
                    )
                    fragmentTransaction.start(SearchFragment.newInstance("shortcut"))
                }
            }

            val item2 = object : CommonTitleBar.Builder.ActionItem(R.drawable.base_ic_title_bar_more) {
                override fun onClick(view: View?) {
                    // When the fragment has no context, nothing is shown.
                    context?.let {
                        val moreMenu =
                            SettingListMenu.Builder(it).setTab("shortcut").build()
                        // The popup is anchored to the tapped action view and aligned top-right
                        // within ll_real_container.
                        PopupWindowUtil.showAlignTopRight(moreMenu, view, R.id.ll_real_container)
                    }
                }
            }
            actionList.add(item1)
            actionList.add(item2)
            viewModel.setTopBarConfig(
                TopBarConfig(
                    false,
                    0,
                    false,
                    getString(R.string.MubuNative_List_Shortcut),
                    resources.getDimensionPixelSize(R.dimen.titlebar_left_title_homepage_text_size),
                    actionList,
                )
            )
        }
    }

    /**
     * Checks the cache first, then findViewById on the current root. Before a view exists, or
     * after it is destroyed, it returns null without caching, so later calls try again.
     */
    private fun findCachedView(identifier: Int): View? {
        var cachedView = viewCache[identifier]
        if (cachedView == null) {
            if (view != null) {
                cachedView = view?.findViewById(identifier)
                if (cachedView != null) viewCache[identifier] = cachedView
            }
        }
        return cachedView
    }
}

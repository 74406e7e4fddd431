/*
 * Runs a search page for folders and documents. A text field feeds queries to a presenter, matches
 * appear in a list, and past queries appear as wrapping chips while there are no results and no
 * query. onViewCreated wires everything: the list adapter, the search bar, a PublishSubject that
 * SearchTextWatcher writes into and the presenter observes, the empty-state mediator, the history
 * list, and the touch and swipe listeners. The presenter reports back through loading, refreshUi
 * and onError, which set isRefreshing and switch between results, empty view and history. Tapping
 * a result records the query, then opens a child folder page or the editor once the password check
 * allows it.
 */
package com.evtedor.app.list.search

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.bundleOf
import com.evtedor.app.facade.encrypt.checkAndVerifyDocPwd
import com.google.android.flexbox.FlexboxLayoutManager
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.NetService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.facade.empty.EmptyMediator
import com.evtedor.app.facade.empty.EmptyStateSource
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.folderlist.FolderListAdapter
import com.evtedor.app.list.folderlist.FolderListFragment
import com.evtedor.app.list.more.MoreMenu
import com.evtedor.app.util.LogUtil
import com.evtedor.app.util.WindowAlphaUtil
import com.evtedor.app.widgets.skin.CommonSearchViewContainer2
import decoration.SpaceItemDecoration2
import density.DensityUtils
import io.reactivex.subjects.PublishSubject
import com.evtedor.app.util.keyboard.KeyBoardUtils
import com.evtedor.app.list.base.BaseListFragmentationMvpFragment
import app.list.binding.ListFragmentSearchBinding
import app.locator.ServiceLocator
import com.evtedor.app.list.util.reportClientFileManagerEvent
import com.evtedor.app.list.util.SyncUtil
import com.evtedor.app.contract.document.OpenEditorService
import com.evtedor.app.list.util.FolderTeaLog
import app.report.TitlePlaceholderHelper
import app.search.SearchHistory
import app.search.SearchHistoryAdapter
import com.evtedor.app.list.search.presenter.SearchPresenter
import app.widgets.CustomToast
import com.evtedor.app.contract.mainpage.TopBarConfig
import app.topbar.TopBarViewModel
import app.analytics2.TraceReporter

/**
 * Acts as its own MVP view, so the presenter built in createPresenter calls loading, refreshUi and
 * onError on this instance.
 */
class SearchFragment : BaseListFragmentationMvpFragment<ISearchMvpView, SearchPresenter>(), ISearchMvpView {

    /**
     * Assigned in onCreateView; being lateinit, any access before that throws.
     */
    private lateinit var binding: ListFragmentSearchBinding

    /**
     * Replaced each time showMoreMenu builds a menu, and kept so onConfigurationChanged can
     * dismiss the open one.
     */
    private var moreMenu: MoreMenu? = null

    var adapter: FolderListAdapter? = null

    /**
     * Set in onViewCreated from EmptyMediator; updateEmptyState, refreshUi and onDataEmpty all
     * require it to be set first.
     */
    private lateinit var mEmptyStateSource: EmptyStateSource
    /**
     * Together with isRefreshing, blocks opening an item in SearchItemEventListener.onItemClick
     * while set.
     */
    internal var isLoadingMore = false

    /**
     * Set by loading and cleared by refreshUi and onError, so item taps are ignored between a
     * search starting and its outcome.
     */
    internal var isRefreshing = false
    /**
     * Read from the "from_tab" argument and sent with the analytics event in onViewCreated.
     */
    private var fromTab = ""
    var searchView: EditText? = null

    /** True while the page is being swiped away; taps on results are ignored meanwhile. */
    var isSwiping = false

    /**
     * Read from "key_level"; passed to the click log and raised by one for a child folder, so
     * level 0 gives the child ARG_LEVEL 1.
     */
    private var level = defaultLevel

    /**
     * Cleared and refilled in place rather than replaced, because historyAdapter holds this same
     * list instance.
     */
    private val historyList = mutableListOf<String>()
    /**
     * Setting the text on a chip tap fires the text watcher added in onViewCreated, the same path
     * as typing the query.
     */
    private val historyAdapter = SearchHistoryAdapter(historyList) { content ->
        val searchView = binding.mSearchContainer.searchView
        searchView.setText(content)
    }

    /**
     * Records the current query before opening, so the history holds queries that led to a tap;
     * pageTitlePlaceHolder becomes the editor's node_id.
     */
    private fun onItemClicked(bean: BaseListItemBean, pageTitlePlaceHolder: String? = null) {
        val searchView = binding.mSearchContainer.searchView
        val currentText = searchView.text.toString()
        SearchHistory.recordSearch(currentText)

        // The chips are reloaded from SearchHistory right after recording.
        val newList = SearchHistory.loadHistory()
        historyList.clear()
        historyList.addAll(newList)
        historyAdapter.notifyDataSetChanged()

        FolderTeaLog.clickFile(
            ServiceLocator.get(AnalyticService::class.java),
            "search",
            level,
            bean
        )

        // The item is only opened once the folder password check allows it
        val disposable = checkAndVerifyDocPwd(
            activity!!, bean.encryptedBoolean, bean.folderId
        ).subscribe({ canOpen ->
            if (canOpen) {
                val title: String
                val id: String
                val nodeId: String?
                if (bean is FolderBean) {
                    title = bean.name
                    id = bean.id
                    val childFragment = FolderListFragment()
                    val args = bundleOf(
                        "ARG_TITLE" to title,
                        "ARG_FOLDER_ID" to id
                    )
                    args.putString("folder_from", "search")
                    args.putInt("ARG_LEVEL", level + 1)
                    childFragment.arguments = args
                    start(childFragment)
                } else {//Doc
                    val bundle = Bundle()
                    // From onSearchResultClick this is the matched node, from the adapter click it
                    // is the placeholder string, and from openItem it is null.
                    nodeId = pageTitlePlaceHolder
                    id = bean.id
                    title = bean.name
                    bundle.putString("node_id", nodeId)
                    bundle.putString("id", id)
                    bundle.putString("name", title)
                    bundle.putString("openSource", "search_page")
                    // Deleted beans open in "trash" mode, all others in "normal".
                    bundle.putString(
                        "mode",
                        (if (bean.deletedBoolean) "trash" else "normal")
                    )
                    ServiceLocator.get(OpenEditorService::class.java).openEditorPage(bundle)
                }
            }
        }, {
            // A failed check is only logged; nothing opens.
            Log.e("SearchFragment", "checkAndVerifyDocPwd error: ", it)
        })

        add(disposable)
    }

    private fun clearSearchFocus() {
        searchView?.clearFocus()
    }

    /**
     * Returns false so the list still receives the touch and scrolls; it only drops the search
     * field's focus.
     */
    private class TouchListener(
        private val fragment: SearchFragment
    ) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            fragment.clearSearchFocus()
            return false
        }
    }

    /**
     * An empty history hides the history block and shows the empty view and list; a non-empty one
     * shows the history and hides both.
     */
    private fun refreshHistory() {
        val newList = SearchHistory.loadHistory()
        if (newList.isEmpty()) {
            binding.searchHistoryLayout.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            binding.rvList.visibility = View.VISIBLE
        } else {
            binding.searchHistoryLayout.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            binding.rvList.visibility = View.GONE
        }
        historyList.clear()
        historyList.addAll(newList)
        historyAdapter.notifyDataSetChanged()
    }

    /**
     * Also used by onError with an empty list, which clears the results and lets the history show
     * again if the query is empty.
     */
    private fun updateEmptyState(listData: List<BaseListItemBean>) {
        mEmptyStateSource.reset()
        adapter?.updateData(listData)

        // History is only shown while there are no results and no query
        val isEmpty = listData.isEmpty()
        val shouldShowHistory = isEmpty && binding.mSearchContainer.searchView.text.isEmpty()
        binding.searchHistoryLayout.visibility = if (shouldShowHistory) View.VISIBLE else View.GONE
    }

    /**
     * Hides the top bar and selects index 8 on the activity-scoped TopBarViewModel each time this
     * page becomes visible.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        LogUtil.i("SearchFragment", "onSupportVisible()...")
        if(null != activity) {
            val mainViewModel: TopBarViewModel = ViewModelProvider(requireActivity())
                .get<TopBarViewModel>(TopBarViewModel::class.java)
            mainViewModel.setTopBarConfig(TopBarConfig(visibility = View.GONE))
            mainViewModel.setSelectedIndex(8)
        }
    }

    override fun isSupportVisible(): Boolean = super.isSupportVisible()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (moreMenu != null) {
            moreMenu!!.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is wrapped by attachToSwipeBack, which swipeBackLayout in onViewCreated relies
        // on.
        binding= ListFragmentSearchBinding.inflate(inflater,container,false)
        return attachToSwipeBack(binding.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** A search is running: the empty view shows its spinner until the results arrive. */
    override fun loading() {
        isRefreshing = true
        binding.emptyView.showLoading()
    }

    /**
     * Shows a network-error toast, then falls back to the empty result state.
     */
    override fun onError(msg: String) {
        isRefreshing = false
        CustomToast.showFailed(context, getString(R.string.MubuNative_List_NetError))
        updateEmptyState(emptyList())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // context!! throws if the view is created while the fragment is detached.
        val ctx = context!!

        // Localized date pattern with " HH:mm" appended, used by the adapter for item times.
        val dp = ctx.getString(R.string.MubuNative_Util_DateTimeFormat) + " HH:mm"

        val infoProvideService = ServiceLocator.get(InfoProvideService::class.java)
        val adapter = FolderListAdapter(dp, infoProvideService, "search")
        this.adapter = adapter
        // Search mode in a plain vertical list, never grid.
        adapter.searchMode = true
        adapter.isGridMode = false

        binding.rvList.setHasFixedSize(true)
        binding.rvList.layoutManager = LinearLayoutManager(ctx)
        binding.rvList.adapter = adapter

        adapter.setItemListener(com.evtedor.app.list.search.SearchItemEventListener(this))

        binding.rvList.setOnTouchListener(TouchListener(this))

        // Looked up from this.view, so it must run after onCreateView; the cast throws if the view
        // is not a CommonSearchViewContainer2.
        val searchContainer = this.view?.findViewById<View>(R.id.mSearchContainer) as CommonSearchViewContainer2
        this.searchView = searchContainer.searchView
        this.searchView?.findViewById<View>(R.id.search_plate)?.setBackgroundColor(Color.TRANSPARENT)

        with(searchContainer) {
            // Cancel drops focus and pops this fragment off the stack.
            cancelTextView.setOnClickListener {
                clearSearchFocus()
                pop()
            }
            closeButton.setOnClickListener {
                KeyBoardUtils.hideKeyboard(this@SearchFragment.searchView)
            }
            // The field takes focus and the keyboard opens as soon as the page is shown.
            this@SearchFragment.searchView?.requestFocus()
            KeyBoardUtils.showKeyboard(this@SearchFragment.searchView?.context)
            clearSearchView.setOnClickListener {
                this@SearchFragment.searchView?.setText("")
            }
        }

        // Copied to a local val for a smart cast; with no presenter no text watcher is attached,
        // so typing never searches.
        val presenter = presenter
        if (presenter != null) {
            val clearSearchView = searchContainer.clearSearchView
            // A new subject for each view creation; the watcher writes query text into it and
            // observeSearch subscribes to it.
            val queryEmitter = PublishSubject.create<String>()

            searchView?.addTextChangedListener(SearchTextWatcher(queryEmitter, clearSearchView))

            presenter.observeSearch(queryEmitter)
        }

        val emptyViewBuilder = SearchEmptyController(ctx).emptyView.invoke()
        binding.emptyView.setConfig(emptyViewBuilder)
        // The mediator ties the empty view and the result list to one EmptyStateSource, which the
        // later calls go through.
        mEmptyStateSource = EmptyMediator(ctx.applicationContext, this@SearchFragment, binding.emptyView, binding.rvList)
            .emptyStateSource
        mEmptyStateSource.setConfig(EmptyStateSource.Config(ctx))

        // History chips wrap in a flexbox layout with 4.5dp and 3dp spacing.
        binding.searchHistoryRv.apply {
            val spaceDecorator = SpaceItemDecoration2(
                DensityUtils.dpToPx(4.5f).toInt(),
                DensityUtils.dpToPx(4.5f).toInt(),
                DensityUtils.dp2px(3).toInt(),
                DensityUtils.dp2px(3).toInt()
            )
            addItemDecoration(spaceDecorator)
            layoutManager = FlexboxLayoutManager(context)
            this.adapter = historyAdapter
        }

        // Clearing empties storage, then refreshHistory swaps the chips for the empty view.
        binding.clearSearchHistory.setOnClickListener {
            SearchHistory.clearHistory()
            refreshHistory()
        }

        val listener = SearchScrollListener(this)

        val detector = GestureDetector(ctx,listener)
        // ACTION_DOWN drops the search focus first; the detector's result decides whether the
        // touch counts as handled.
        this.view?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) clearSearchFocus()
            detector.onTouchEvent(event)
        }

        swipeBackLayout.addSwipeListener(SearchSwipeListener(this))

        // newInstance puts only "from_tab", so a fragment built there keeps level 0.
        arguments?.let {
            fromTab = it.getString("from_tab", "") ?: ""
            level = it.getInt("key_level", defaultLevel)
        }

        val docMetaService = ServiceLocator.get(DocMetaService::class.java)
        // Metadata sync runs only when the service is registered.
        if (null != docMetaService) {
            SyncUtil.syncMeta(docMetaService)
        }

        reportClientFileManagerEvent(
            ServiceLocator.get(AnalyticService::class.java),
            "search",
            "click",
            fromTab
        )

        TraceReporter.setEventValue("search")
        TraceReporter.reportScene("cm_tab_search_view")
        // Done last so the first screen shows either history or the empty view.
        refreshHistory()
    }

    /**
     * With empty set the empty state takes over; otherwise history hides if any result or query
     * exists, so 3 results give GONE, while 0 results and no text give VISIBLE.
     */
    override fun refreshUi(beans: List<BaseListItemBean>?, empty: Boolean) {
         isRefreshing = false
         val listData = beans ?: emptyList()
         if(empty){
             updateEmptyState(listData)
         }else{
             mEmptyStateSource.updateDataCount(listData.size)
             adapter?.updateData(listData)
             binding.searchHistoryLayout.visibility =
                 if (listData.isNotEmpty() || binding.mSearchContainer.searchView.text.isNotEmpty()) {
                     View.GONE
                 } else  View.VISIBLE
         }
    }

    /**
     * Shows the empty state without touching the adapter's data.
     */
    fun onDataEmpty() {
        mEmptyStateSource.showEmpty()
    }

    /**
     * All services come from ServiceLocator; the title placeholder is read from the current
     * context.
     */
    override fun createPresenter(): SearchPresenter = SearchPresenter(
        ServiceLocator.get(NetService::class.java),
        ServiceLocator.get(ConnectionService::class.java),
        ServiceLocator.get(AnalyticService::class.java),
        ServiceLocator.get(AccountService::class.java),
        TitlePlaceholderHelper.getTitlePlaceHolder(context)
    )

    /**
     * Taps during a swipe-back are dropped; no node id is passed, so the editor gets a null
     * node_id.
     */
    internal fun openItem(bean: BaseListItemBean) {
        if (!isSwiping) onItemClicked(bean)
    }

    /** An upward swipe over the empty search asks the presenter to reload. */
    internal fun loadMore() {
        presenter?.refreshData()
    }

    /** A tap on one matching node of a document opens the document at that node. */
    internal fun onSearchResultClick(bean: BaseListItemBean, nodeId: String?) = onItemClicked(bean, nodeId)

    /**
     * Builds a fresh listener per call; trigger fills the pageTitlePlaceHolder slot and is sent as
     * the analytics field.
     */
    internal fun showMoreMenu(view: View, bean: BaseListItemBean, position: Int, trigger: String) =
        SearchItemEventListener(this).showMoreMenu(view, bean, position, trigger)

    /**
     * Routes adapter clicks into the fragment, keeping a reference to it for state checks and
     * menus.
     */
    internal class SearchItemEventListener(private val searchFragment: SearchFragment) {

        fun onItemClick(
            view: View,
            itemModel: BaseListItemBean,
            position: Int,
            pageTitlePlaceHolder: String
        ) {
            // The more button still works while loading or refreshing; only opening the item is
            // blocked.
            var enable = true
            if (searchFragment.isLoadingMore || searchFragment.isRefreshing) {
                enable = false
            }
            if (view.id == R.id.ll_more) {
                showMoreMenu(view, itemModel, position, pageTitlePlaceHolder)
                return
            }

            if (enable) {
                searchFragment.onItemClicked(itemModel, pageTitlePlaceHolder)
            }
        }

        fun onItemLongClicked(
            itemModel: BaseListItemBean,
            position: Int,
            pageTitlePlaceHolder: String
        ) {

        }

        fun showMoreMenu(
            view: View,
            itemModel: BaseListItemBean,
            position: Int,
            pageTitlePlaceHolder: String
        ) {
            val moreMenuBuilder: MoreMenu.Builder = MoreMenu.Builder(searchFragment.activity)
            moreMenuBuilder.setItemBean(itemModel)
            val isFolder = itemModel is FolderBean
            // Folders and other items get different op keys, 1 and 9.
            moreMenuBuilder.setOpKey(if (isFolder) 1 else 9)
            moreMenuBuilder.setListener(SearchMoreMenuListener(searchFragment, position, itemModel))
            moreMenuBuilder.setOnShowListener(DialogInterface.OnShowListener {
                // The window dims to 0.85 alpha while the menu shows; DismissListener restores
                // 1.0.
                searchFragment.activity?.let { WindowAlphaUtil.setWindowAlpha(it, 0.85f) }
            })
            moreMenuBuilder.setOnDismissListener(DismissListener(searchFragment,view))
            searchFragment.moreMenu = moreMenuBuilder.build()

            // Safe to unwrap here because the menu was assigned on the line above.
            val contentHeight = searchFragment.moreMenu!!.getContentHeight()

            // Offset the focused item by the menu height minus the bottom bar
            val yOffset: Int
            // With a 600px menu and a 150px bottom bar the item is offset by 450px; with no height
            // it gets 0.
            if (contentHeight != null) {
                val screenHeight = searchFragment.activity!!.resources.getDimensionPixelSize(R.dimen.main_bottombar_height)
                yOffset = contentHeight - screenHeight
            } else {
                yOffset = 0
            }
            // Marks the tapped row as focused and shifts it by yOffset before the menu appears.
            searchFragment.adapter?.setFocusPadding(view, true, yOffset)
            searchFragment.moreMenu?.show()
            val analyticService = ServiceLocator.get(AnalyticService::class.java)
            reportClientFileManagerEvent(
                analyticService, if (isFolder) "folder_more" else "doc_more", pageTitlePlaceHolder,
                "search"
            )
        }
    }

    companion object {

        /**
         * Level used when no "key_level" argument is given.
         */
        const val defaultLevel = 0

        @JvmStatic
        fun newInstance(fromTab: String): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle()
            args.putString("from_tab", fromTab)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * On dismiss, restores full window alpha if the activity is still attached and clears the
     * focused row's state set in showMoreMenu.
     */
    private class DismissListener(val searchMvpDelegate: SearchFragment,val view:View) : DialogInterface.OnDismissListener{
        override fun onDismiss(dialog: DialogInterface?) {
            val activity = searchMvpDelegate.activity
            if (null != activity) {
                WindowAlphaUtil.setWindowAlpha(activity, 1.0f)
            }
            searchMvpDelegate.adapter?.updateFocusState(view, false)
        }
    }

}

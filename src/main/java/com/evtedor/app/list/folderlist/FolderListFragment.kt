/*
 * Shows one folder's documents and subfolders as a list or a two-column grid, acting as the view
 * side of FolderListPresenter, which loads the data and reports back through refreshUi,
 * showLoading, refreshItem and onError. onCreate reads the arguments and gets the activity-scoped
 * view models, onCreateView inflates the binding, and onViewCreated builds the adapter, the
 * listeners and the drag and slide-select helpers before asking the presenter for data; later
 * steps use what earlier ones set, so this lifecycle order matters. The adapter's isEditMode,
 * isDragMode, isShowMore and isGridMode flags are the state that multi-select, drag,
 * pull-to-refresh and the title bar all read. The title bar is not drawn here: each mode builds a
 * TopBarConfig and pushes it into TopBarViewModel. Opening a subfolder pushes a new instance of
 * this fragment, one folderLevel deeper.
 */
package com.evtedor.app.list.folderlist

import android.content.ClipData
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics2.TraceReporter
import com.evtedor.app.list.base.BaseListFragmentationMvpFragment
import com.evtedor.app.list.template.create.BrimeNoFragment
import com.evtedor.app.list.template.create.AnonymousBrimeNoFragment
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.ObserverRegistry
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.facade.empty.EmptyStateSource
import com.evtedor.app.facade.empty.EmptyMediator
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.more.MoreMenu
import com.evtedor.app.list.more.MultiSelectMenu
import com.evtedor.app.list.search.SearchFragment
import com.evtedor.app.list.slideselect.SlideSelectHelper
import com.evtedor.app.list.slideselect.SlideSelectHelperAdapter
import com.evtedor.app.list.widgets.DragCancelButtonLayout
import com.evtedor.app.list.widgets.WrappedGridLayoutManager
import com.evtedor.app.list.widgets.WrappedLinearLayoutManager
import com.evtedor.app.util.LogUtil
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.ThreadUtils
import com.evtedor.app.util.VibrateUtils
import com.evtedor.app.util.WindowAlphaUtil
import app.list.binding.ListFragmentFolderListBinding
import com.evtedor.app.contract.document.OpenEditorService
import app.drag.ListItemDragHelper
import com.evtedor.app.list.drag.ListDragShadowBuilder
import com.evtedor.app.list.util.reportClientFileManagerEvent
import com.evtedor.app.list.util.toggleDividerVisibility
import app.report.TitlePlaceholderHelper.getTitlePlaceHolder
import com.evtedor.app.list.widgets.fastScrollToTop
import com.evtedor.app.list.widgets.autoAdjustSpace
import app.locator.ServiceLocator
import org.json.JSONObject
import io.reactivex.disposables.Disposable
import com.evtedor.app.util.FastClickChecker
import app.payback.ProPayViewModel
import com.evtedor.app.list.folderlist.presenter.FolderListPresenter
import app.settings.AppPreferences
import app.bralevia.SettingsStore
import com.evtedor.app.widgets.ToastUtil
import com.evtedor.app.contract.mainpage.TopBarConfig
import app.topbar.TopBarViewModel

/**
 * 列表Fragment
 *
 */
class FolderListFragment : BaseListFragmentationMvpFragment<IListMvpView, FolderListPresenter>(), IListMvpView,
    ObserverRegistry.StateObserver {

    /**
     * Created in onViewCreated and null before it; its mode flags are the shared state most
     * methods here check before acting.
     */
    var adapter: FolderListAdapter? = null

    /**
     * Both listeners wrap this fragment and are created in onViewCreated, then handed to the
     * adapter once it exists.
     */
    private var adapterItemListener: FolderListAdapter.ItemActionListener? = null

    private var adapterItemLongListener: FolderListAdapter.ItemSelectionListener? = null

    /**
     * Set in onViewCreated from EmptyMediator; refreshUi and refreshDragList report item counts to
     * it, so they must not run before onViewCreated or the lateinit read throws.
     */
    private lateinit var mEmptyStateSource: EmptyStateSource

    /**
     * Built by enterMultiSelect, shown again by exitDragMode when a drag is dropped without
     * commit, and dismissed by exitMultiSelect and onDestroyView.
     */
    internal var multiSelectMenu: MultiSelectMenu? = null

    /**
     * Keeps the last More menu so that opening another one or a configuration change can dismiss
     * it first.
     */
    internal var moreMenu: MoreMenu? = null

    /**
     * Created in onViewCreated; updateRecyclerViewConfig and onListSortChange update its grid and
     * drag-enabled settings afterwards.
     */
    private var dragHelper: ListItemDragHelper? = null

    /**
     * Kept across view recreation and inflated only once; its view goes to the drag helper and
     * updateTitle places the item in the title bar during a drag.
     */
    internal var dragCancelTitleItem: CommonTitleBar.Action.TitleMenuItem<DragCancelButtonLayout>? = null

    /**
     * Activity-scoped, so every list fragment in the same activity shares it; it carries the top
     * bar config, the selected index and the pending scroll targets.
     */
    internal lateinit var mMainPageViewModel: TopBarViewModel

    internal var vipBannerViewModel: ProPayViewModel? = null

    private var slideSelectHelper: SlideSelectHelper? = null

    /**
     * Depth of this folder, 0 by default; onItemClick opens children at level + 1, and the create
     * dialogs receive it.
     */
    internal var folderLevel: Int = 0

    internal lateinit var binding: ListFragmentFolderListBinding

    private var title: String? = ""

    /**
     * ROOT_FOLDER_ID ("0") means the root; onCreate turns an empty argument into the root id.
     */
    var folderId: String = ""

    /**
     * Tab that opened the list; it decides multi-select, slide-left selection, More menu types and
     * which title actions appear.
     */
    var fromTab: String = HOME

    /** The presenter, for the list's listeners. */
    internal val folderModel: FolderListPresenter?
        get() = presenter

    /** Multi-select is offered only in the home and star tabs. */
    internal fun isMultiSelectMode() = TextUtils.equals(fromTab, HOME) || TextUtils.equals(fromTab, STAR)

    /**
     * Lets the listener classes of this package hand a Disposable to the base fragment's add.
     */
    internal fun addDisposable(disposable: Disposable) = add(disposable)

    /**
     * The presenter gets the context, a title placeholder and the DocMetaService from the
     * ServiceLocator.
     */
    override fun createPresenter(): FolderListPresenter =
        FolderListPresenter(context, getTitlePlaceHolder(context),
            ServiceLocator.get(DocMetaService::class.java))

    /**
     * Any account change re-evaluates the banner; an exception is caught and printed so it does
     * not escape into the account callback. Registered in onViewCreated and removed in
     * onDestroyView.
     */
    private val accountListener: AccountService.AccountCallback = AccountService.AccountCallback { _ ->
        try {
            updateVipBanner()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isSupportVisible(): Boolean = super.isSupportVisible()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.i(TAG, "onViewCreated ")
        // When the popup flag changes, the banner switches between pending order and entrance,
        // then updateVipBanner re-applies the login and display-time rules; observing with
        // viewLifecycleOwner ends this when the view is destroyed.
        vipBannerViewModel?.getPopupVisible()?.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                binding.banner.showPendingOrder()
            } else {
                binding.banner.updateEntrance()
            }
            updateVipBanner()
        }
        swipeBackLayout.addSwipeListener(FolderSwipeBackListener(this))
        binding.banner.setBannerClickListener(VipBannerClickHandler(this))
        adapterItemListener = FolderItemClickListener(this)
        adapterItemLongListener = FolderItemLongPressListener(this)
        // The stored "listView" setting defaults to "grid", so the grid is used unless another
        // value is stored; a null read compares unequal and gives the list.
        val isGridSetting = TextUtils.equals(GRID, SettingsStore.get("listView", GRID) as String?)
        // The row date format is the localized date pattern plus " HH:mm"; a pattern "yyyy/MM/dd",
        // for example, becomes "yyyy/MM/dd HH:mm".
        adapter = FolderListAdapter(
            context!!.getString(R.string.MubuNative_Util_DateTimeFormat) + " HH:mm",
            ServiceLocator.get(InfoProvideService::class.java), fromTab
        )
        // Runs before dragHelper exists, so its setGridLayout call is skipped here; the helper
        // gets isGridSetting through its constructor instead.
        updateRecyclerViewConfig(isGridSetting)
        adapter?.setItemListener(adapterItemListener)
        adapter?.setSelectionListener(adapterItemLongListener)

        binding.mRvList.toggleDividerVisibility(binding.topDivider.divider)

        setItemAnimationEnabled(true)

        // Drag reordering is allowed only when the sort setting is "customSort"; a missing setting
        // counts as "updateTime".
        val isCustomSort = TextUtils.equals(CUSTOM_SORT,
            SettingsStore.get("listSort", "updateTime") as String? ?: "updateTime")

        if (dragCancelTitleItem == null) {
            val dragCancelLayout =
                View.inflate(context, R.layout.list_layout_titlebar_cancel_layout,
                            null) as DragCancelButtonLayout
            dragCancelTitleItem = CommonTitleBar.Action.TitleMenuItem(dragCancelLayout)
        }
        dragHelper = ListItemDragHelper(
            context, binding.mRvContainer, binding.mRvList,
            dragCancelTitleItem?.getView(), isGridSetting, isCustomSort
        )
        dragHelper?.setListener(FolderActionListener(this))
        // The adapter must implement SlideSelectHelperAdapter or this cast throws
        // ClassCastException.
        slideSelectHelper = SlideSelectHelper.create(context!!, adapter as SlideSelectHelperAdapter,
            FolderSlideListener(this))
        slideSelectHelper?.attachToRecyclerView(binding.mRvList)
        // Slide-left selection is switched on only in the home tab.
        if (TextUtils.equals(fromTab, HOME)) {
            slideSelectHelper?.setSlideLeftEnable(true)
        } else {
            slideSelectHelper?.setSlideLeftEnable(false)
        }
        binding.topBar?.space?.let {
            it.autoAdjustSpace(this,
                resources, mMainPageViewModel)
        }
        // The mediator ties the empty view to the RecyclerView; its state source is kept so that
        // data updates can report item counts.
        val emptyMediator = EmptyMediator(context?.applicationContext, this,
            binding.emptyView, binding.mRvList)
        val source = emptyMediator.emptyStateSource
        mEmptyStateSource = source
        // Pull-to-refresh is on only with at least one item and with the adapter neither in edit
        // nor in show-more mode; a count of 0 turns it off.
        source.observe(this) { state ->
            binding.swipeRefreshLayout.isEnabled = state.count != 0 &&
                    adapter?.isEditMode == false &&
                    adapter?.isShowMore == false
        }
        // 刷新事件
        binding.swipeRefreshLayout.setOnRefreshListener {
            // A pull starts a manual meta sync in the presenter and reports a "sync" event tagged
            // with the tab.
            presenter?.manualSyncMeta()
            reportClientFileManagerEvent(ServiceLocator.get(AnalyticService::class.java),
                "sync", "drag", fromTab)
        }

        //处理子视图是否可以滚动的回调
        binding.swipeRefreshLayout.setOnChildScrollUpCallback { _, _ -> canScrollUp() }

        // The root folder and subfolders are loaded through different presenter calls.
        if (TextUtils.equals(folderId, ROOT_FOLDER_ID)) {
            presenter?.fetchFromRootDirectory()
        } else {
            presenter?.fetchListData(folderId)
        }
        // Registered as a state observer for the life of the view; onDestroyView removes it.
        ServiceLocator.get(ObserverRegistry::class.java).addObserver(this)
        ServiceLocator.get(AnalyticService::class.java)
            .trackEventExt("client_home_page_show", JSONObject())
        ServiceLocator.get(AccountService::class.java).addAccountCallback(accountListener)
        // The flag is set back to false after the page opens, so each request opens the search
        // page once.
        mMainPageViewModel.showSearchPage.observe(viewLifecycleOwner) { showSearchPage ->
            if (showSearchPage) {
                openSearchPage()
                mMainPageViewModel.setShowSearchPage(false)
            }
        }
        // If the bar is already expanded the scroll is handled now, otherwise when the flag turns
        // true; either way the flag is cleared first and the scroll is posted so it runs after the
        // view is laid out. In the first branch no observer is registered.
        if (mMainPageViewModel.expanded.value == true) {
            mMainPageViewModel.setExpanded(false)
            binding.root.post { scrollToPendingTarget() }
        } else {
            mMainPageViewModel.expanded.observe(viewLifecycleOwner) { result ->
                if (result) {
                    mMainPageViewModel.setExpanded(false)
                    binding.root.post { scrollToPendingTarget() }
                }
            }
        }
    }

    // 确定滚动视图是否可以向上滚动
    private fun canScrollUp(): Boolean {
        // Returning true blocks pull-to-refresh, so show-more mode always blocks it; otherwise it
        // depends on whether the list can still scroll up (direction -1).
        return (adapter != null && adapter!!.isShowMore) || binding.mRvList.canScrollVertically(-1)
    }

    // 处理 TopBarViewModel 中待定位的条目：高亮或滚动到对应位置
    private fun scrollToPendingTarget() {
        // Each of the three targets is handled on its own and cleared after one attempt, even when
        // no position is found. The highlight target jumps to its row and switches the highlight
        // off 3000 ms later; the other two scroll smoothly.
        val highlightId = mMainPageViewModel.highlightTargetId
        if (highlightId != null) {
            val position = presenter?.findItemPositionById(highlightId)
            if (position != null) {
                binding.mRvList.scrollToPosition(position)
                presenter?.setItemHighlightByPosition(position, true)
                ThreadUtils.postDelayed(Runnable {
                    presenter?.setItemHighlightByPosition(position, false)
                }, 3000L)
            }
            mMainPageViewModel.highlightTargetId = null
        }
        val scrollId = mMainPageViewModel.scrollTargetId
        if (scrollId != null) {
            val position = presenter?.findItemPositionById(scrollId)
            if (position != null) {
                binding.mRvList.smoothScrollToPosition(position)
            }
            mMainPageViewModel.scrollTargetId = null
        }
        val scrollFolderId = mMainPageViewModel.scrollFolderTargetId
        if (scrollFolderId != null) {
            val position = presenter?.findItemPositionById(scrollFolderId)
            if (position != null) {
                binding.mRvList.smoothScrollToPosition(position)
            }
            mMainPageViewModel.scrollFolderTargetId = null
        }
    }

    /**
     * Turning change animations off makes notifyItemChanged rebind a row in place without the
     * default cross-fade; passing false removes all item animation.
     */
    internal fun setItemAnimationEnabled(enabled: Boolean) {
        if (enabled) {
            binding.mRvList.itemAnimator = DefaultItemAnimator()
            (binding.mRvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        } else {
            binding.mRvList.itemAnimator = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity!! throws if the fragment is not attached; both view models are taken from the
        // activity so they are shared with its other fragments.
        mMainPageViewModel = ViewModelProvider(activity!!).get(
            TopBarViewModel::class.java
        )
        vipBannerViewModel = ViewModelProvider(activity!!).get(ProPayViewModel::class.java)
        arguments?.let {
            title = it.getString(ARG_TITLE)
            // Bundle.getString with a default falls back only on a missing or null value, so an
            // explicit empty id still needs the check below.
            folderId = it.getString(ARG_FOLDER_ID, ROOT_FOLDER_ID)
            fromTab = it.getString(ARG_FROM, HOME)
            folderLevel = it.getInt(ARG_LEVEL, 0)
        }
        folderId = if (!TextUtils.isEmpty(folderId)) folderId else ROOT_FOLDER_ID
        ServiceLocator.get(AnalyticService::class.java).trackEventExt(
            "client_folder_open", hashMapOf(
                "from" to fromTab
            )
        )
        val configuration = resources.configuration
        // The span count is not changed here; the call only logs the orientation.
        updateGridSpanCount(configuration)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListFragmentFolderListBinding.inflate(inflater, container, false)
        // The view returned by attachToSwipeBack, not binding.root itself, becomes the fragment's
        // view.
        return attachToSwipeBack(binding.root)
    }

    /**
     * Opens only when the adapter exists and is not in show-more mode, because a null adapter
     * makes the comparison false; the tab goes along as "from_tab", with an enter animation only.
     */
    fun openSearchPage() {
        if (adapter?.isShowMore == false) {
            ServiceLocator.get(AnalyticService::class.java)
                    .trackEventExt("client_search_page_show", JSONObject())
            val transaction = extraTransaction()
            transaction.setCustomAnimations(R.anim.v_fragment_enter, 0, 0, 0)
            val searchFragment = SearchFragment()
            val bundle = Bundle()
            bundle.putString("from_tab", fromTab)
            searchFragment.arguments = bundle
            transaction.start(searchFragment)
        }
    }

    /**
     * Grid mode gets a 9 dp top padding, 2 spans and one GridItemDecoration; list mode gets no top
     * padding and no decoration, and both keep an 80 dp bottom padding. Decorations are cleared
     * first so repeated calls, such as on a configuration change, do not stack them, and the
     * adapter is set again after the layout manager changes.
     */
    override fun updateRecyclerViewConfig(isGrid: Boolean) {
        val rvList: RecyclerView? = binding.mRvList
        if (rvList == null) {
            LogUtil.e(TAG, "updateRecyclerViewConfig: illegal state mRvList is null", null)
            return
        }

        if (isGrid) {
            rvList.setPadding(0, ScreenUtil.dpToPx(SPACE_GRID), 0,
                        ScreenUtil.dpToPx(SPACE_BOTTOM_NORMAL))
            binding.mRvList.layoutManager = WrappedGridLayoutManager(context,
                        LINE_SPAN_COUNT_GRID)

            //取消之前的分割线
            clearItemDecorations()
            binding.mRvList.addItemDecoration(
                        GridItemDecoration(
                                    LINE_SPAN_COUNT_GRID
                        )
            )
            adapter?.isGridMode = true
        } else {

            rvList.setPadding(0, 0, 0, ScreenUtil.dpToPx(SPACE_BOTTOM_NORMAL))
            binding.mRvList.layoutManager = WrappedLinearLayoutManager(context)

            //取消之前的分割线
            clearItemDecorations()
            adapter?.isGridMode = false
        }

        binding.mRvList.adapter = adapter

        dragHelper?.setGridLayout(isGrid)
    }

    /**
     * Acts only when the adapter exists, is not already editing and the tab is home or star. It
     * hides the top bar, rebinds every row so they show edit mode, and opens a menu bound to the
     * presenter's selected items, or to an empty LiveData when there is no presenter.
     */
    override fun enterMultiSelect(hintPosition: Int?) {
        if (adapter?.isEditMode == false &&
                    (TextUtils.equals(fromTab, HOME) ||
                                TextUtils.equals(fromTab, STAR))) {
            LogUtil.i(TAG, "enterMultiSelect")
            VibrateUtils.vibrate(context, 3L, 5)
            binding.swipeRefreshLayout.isEnabled = false
            mMainPageViewModel.setSelectedIndex(8)
            adapter?.isEditMode = true
            adapter?.notifyItemRangeChanged(0, adapter!!.itemCount)
            mMainPageViewModel.setVisible(false)
            updateTitleBar()
            // The hint row is found only if it is laid out now; otherwise it is null and the menu
            // callbacks pass null to updateFocusState.
            val hintView = if (hintPosition != null) binding.mRvList.layoutManager?.findViewByPosition(hintPosition) else null
            val builder = MultiSelectMenu.Builder(activity)
            builder.items = presenter?.getSelectedItems() ?: MutableLiveData()
            builder.setOnDismissListener { _ ->
                val action = multiSelectMenu!!.getDismissAction()
                adapter?.updateFocusState(hintView, false)
            }
            // Cancelling the menu leaves multi-select only while the fragment is still added, so a
            // late callback does not touch a detached fragment.
            builder.setOnCancelListener { _ ->
                if (isAdded) {
                    exitMultiSelect()
                    adapter?.updateFocusState(hintView, false)
                }
            }
            multiSelectMenu = builder.build()
            multiSelectMenu!!.create()
            multiSelectMenu?.show()
        }
    }

    /**
     * The reverse of enterMultiSelect under the same guard: it clears the selection, restores
     * pull-to-refresh and the top bar, rebinds every row, and dismisses the menu if it is still
     * open.
     */
    override fun exitMultiSelect() {
        if (adapter?.isEditMode == true &&
                        (TextUtils.equals(fromTab, HOME) ||
                                    TextUtils.equals(fromTab, STAR))) {
            LogUtil.i(TAG, "exitMultiSelect")
            presenter?.resetSelectedDataList()
            binding.swipeRefreshLayout.isEnabled = true
            mMainPageViewModel.setSelectedIndex(0)
            mMainPageViewModel.setVisible(true)
            adapter?.isEditMode = false
            adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
            updateTitleBar()
            if(multiSelectMenu?.isShowing == true){
                multiSelectMenu?.dismiss()
            }
        }
    }

    /**
     * The More menu is dismissed because its placement no longer fits the new configuration; the
     * list layout is then rebuilt from the stored view setting.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        moreMenu?.dismiss()
        updateGridSpanCount(newConfig)
        updateRecyclerViewConfig(TextUtils.equals(GRID,
                SettingsStore.get("listView", GRID) as String?))
    }

    private fun updateGridSpanCount(newConfig: Configuration) {
        LogUtil.i(TAG, "updateGridSpanCount newConfig:${newConfig.orientation}")
    }

    override fun fastScrollToTop() {
        binding.mRvList?.fastScrollToTop()
    }

    override fun refreshItem(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    /**
     * The presenter prepares the drag data, whose id-and-type map travels in an Intent wrapped in
     * ClipData under the same key. Drawing is posted to the row so it happens after layout; if the
     * row is not laid out, no drag starts.
     */
    internal fun enterDragMode(view: View, position: Int) {
        LogUtil.i(TAG, "enterDragMode")
        binding.swipeRefreshLayout.isEnabled = false
        presenter?.updateDragListData()
        val intent = Intent()
        intent.putExtra("KEY_MOVE_SOURCE_FILES_ID_AND_TYPE", presenter?.getDragDataMap())
        val data = ClipData.newIntent("KEY_MOVE_SOURCE_FILES_ID_AND_TYPE", intent)
        val itemView = binding.mRvList.layoutManager?.findViewByPosition(position)
        itemView?.post { showDragItem(itemView, data, view) }
    }

    // 把选中的 item 绘制到拖拽浮层上，再开始拖拽
    private fun showDragItem(itemView: View, data: ClipData, selectedView: View) {
        val dragContainer = binding.dragItemLayout.mRLDragContainer
        var bitmap = Bitmap.createBitmap(itemView.width, itemView.height, Bitmap.Config.ARGB_8888)
        itemView.draw(Canvas(bitmap))
        if (adapter?.isGridMode == false) {
            // 列表模式下四周各裁掉 list_item_drag_shadow_scale_size
            val shadowSize = itemView.context.resources
                .getDimensionPixelSize(R.dimen.list_item_drag_shadow_scale_size)
            bitmap = Bitmap.createBitmap(bitmap, shadowSize, shadowSize,
                bitmap.width - shadowSize * 2, bitmap.height - shadowSize * 2)
            binding.dragItemLayout.mIvShadowFront.background =
                context!!.getDrawable(R.drawable.list_shadow_list_drag_item)
            binding.dragItemLayout.mIvShadowBack.background =
                context!!.getDrawable(R.drawable.list_shadow_list_drag_item)
        } else {
            binding.dragItemLayout.mIvShadowFront.background =
                context!!.getDrawable(R.drawable.list_shadow_grid_drag_item)
            binding.dragItemLayout.mIvShadowBack.background =
                context!!.getDrawable(R.drawable.list_shadow_grid_drag_item)
        }
        val selectedItems = presenter?.getSelectedItems()?.value
        // With more than one item selected, a back card and the count show behind the front image,
        // so three selected items show "3".
        if ((selectedItems?.size ?: 0) > 1) {
            binding.dragItemLayout.mRLDragBack.visibility = View.VISIBLE
            binding.dragItemLayout.mTvDragCount.visibility = View.VISIBLE
            binding.dragItemLayout.mTvDragCount.text = (selectedItems?.size ?: 0).toString()
            binding.dragItemLayout.mIvDragBack.setImageBitmap(bitmap)
            binding.dragItemLayout.mIvDragFront.setImageBitmap(bitmap)
        } else {
            binding.dragItemLayout.mRLDragBack.visibility = View.GONE
            binding.dragItemLayout.mTvDragCount.visibility = View.GONE
            binding.dragItemLayout.mIvDragFront.setImageBitmap(bitmap)
        }
        // Posting lets the container lay out the new images before it becomes the drag shadow.
        dragContainer.post { startItemDrag(dragContainer, data, selectedView) }
    }

    /**
     * The shadow is built at a scale of 0.7. API 24 and above use startDragAndDrop, older ones
     * startDrag, and both return false when no drag could begin. Afterwards, if no drag began or
     * the selected view reports isMoved(), the drag is cancelled and drag mode is left without
     * commit.
     */
    private fun startItemDrag(dragView: RelativeLayout, data: ClipData, selectedView: View) {
        val shadowBuilder = ListDragShadowBuilder(dragView, 0.7F, adapter?.isGridMode)
        val started = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtil.i(TAG, "dragView.startDragAndDrop()")
            dragView.startDragAndDrop(data, shadowBuilder, null, 0)
        } else {
            LogUtil.i(TAG, "dragView.startDrag()")
            dragView.startDrag(data, shadowBuilder, null, 0)
        }
        ThreadUtils.runOnUiThread(Runnable {
            val moveFinished = if (selectedView is CustomMoveStateLayout) selectedView.isMoved() else false
            if (!started || moveFinished) {
                LogUtil.i(TAG, "manualCancelDrag")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.dragItemLayout.mRLDragContainer.cancelDragAndDrop()
                }
                exitDragMode(false)
            }
        })
    }

    /**
     * Updates the empty-state count and the adapter like refreshUi, but does not check show-more
     * mode or schedule the pending scroll.
     */
    internal fun refreshDragList(list: List<BaseListItemBean>) {
        LogUtil.i(TAG, "refreshDragList $list")
        mEmptyStateSource.updateDataCount(list.size)
        adapter?.updateData(list)
    }

    /**
     * A folder pushes a new list for that folder in the same tab, one level deeper; any other item
     * opens the editor, in "trash" mode when it is deleted and "normal" otherwise.
     */
    internal fun onItemClick(bean: BaseListItemBean) {
        if (bean is FolderBean) {
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, bean.name)
            bundle.putString(ARG_FOLDER_ID, bean.id)
            LogUtil.d(TAG, "onItemClick $bundle")
            start(newInstance(bean.name, bean.id, fromTab, folderLevel + 1))
        } else {
            val bundle = Bundle()
            bundle.putString("id", bean.id)
            bundle.putString("mode", if (bean.deletedBoolean) "trash" else "normal")
            bundle.putString("name", bean.name)
            bundle.putString("openSource", "list_page")
            ServiceLocator.get(OpenEditorService::class.java).openEditorPage(bundle)
        }
    }

    /**
     * Proceeds only when FastClickChecker.isThrottled() returns true. The home tab uses menu type
     * 6 for folders and 7 for documents; other tabs use 1 and 2. The window dims to 0.85 while the
     * menu is shown and goes back to 1.0 on dismiss.
     */
    internal fun showMoreMenu(view: View, bean: BaseListItemBean, source: String?) {
        if (FastClickChecker.isThrottled()) {
            val menuType = if (TextUtils.equals(fromTab, HOME)) {
                if (bean is FolderBean) 6 else 7
            } else {
                if (bean is FolderBean) 1 else 2
            }
            moreMenu?.dismiss()
            val builder = MoreMenu.Builder(activity)
            builder.setItemBean(bean)
            builder.setOpKey(menuType)
            builder.setOnDismissListener { _ ->
                activity?.let { WindowAlphaUtil.setAlpha(it, 1.0F) }
                adapter?.updateFocusState(view, false)
            }
            builder.setListener(MoreMenuReportListener(bean))
            builder.setOnShowListener { _ ->
                activity?.let { WindowAlphaUtil.setAlpha(it, 0.85F) }
                // The padding for the focused row uses the menu's content height, read once the
                // menu is shown.
                moreMenu?.let { adapter?.setFocusPadding(view, true, it.getContentHeight()) }
            }
            val menu = builder.build()
            moreMenu = menu
            menu.show()
            reportClientFileManagerEvent(ServiceLocator.get(AnalyticService::class.java),
                if (bean is FolderBean) "folder_more" else "doc_more", source.orEmpty(), fromTab)
        }
    }

    /**
     * Without a commit, and while the adapter is still editing or is null, the multi-select menu
     * comes back with the selection kept; a commit or a non-edit state fully resets the selection
     * and pull-to-refresh. Both paths rebuild the title bar and reload the folder.
     */
    fun exitDragMode(isCommit: Boolean) {
        LogUtil.i(TAG, "exitDragMode")
        adapter?.isDragMode = false
        if (!isCommit && adapter?.isEditMode != false) {
            multiSelectMenu?.show()
        } else {
            binding.swipeRefreshLayout.isEnabled = true
            mMainPageViewModel.setSelectedIndex(0)
            presenter?.resetSelectedDataList()
        }
        updateTitleBar()
        presenter?.fetchListData(folderId)
    }

    /**
     * When the sort setting changes, dragging is allowed only if the new sort is custom.
     */
    override fun onListSortChange() {
        val isCustomSort = TextUtils.equals(CUSTOM_SORT,
            SettingsStore.get("listSort", "updateTime") as String? ?: "updateTime")
        dragHelper?.setDragEnabled(isCustomSort)
    }

    /**
     * Ignored while in show-more mode or with no adapter. It stops the refresh spinner, updates
     * the empty state and the rows, then applies pending scroll targets 300 ms later so the new
     * rows exist.
     */
    override fun refreshUi(listItemModels: List<BaseListItemBean>) {
        if (adapter?.isShowMore == false) {
            LogUtil.i(TAG, "refreshUi $listItemModels")
            binding.swipeRefreshLayout?.isRefreshing = false
            mEmptyStateSource.updateDataCount(listItemModels.size)
            adapter?.updateData(listItemModels)
            ThreadUtils.postDelayed(Runnable { scrollToPendingTarget() }, 300L)
        }
    }

    // Only the list the user sees answers; the lists under it on the back stack stay quiet.
    override fun onCreateBtnClicked() {
        if (isSupportVisible()) {
            showCreateDialog(false)
        }
    }

    /**
     * Proceeds only when FastClickChecker.isThrottled() returns true. Both dialogs get the folder
     * id and level as arguments and are added to childFragmentManager with no container;
     * commitAllowingStateLoss keeps the commit from throwing after the state is saved.
     */
    fun showCreateDialog(needExpand: Boolean) {
            if (FastClickChecker.isThrottled()) {
                val infoProvideService = ServiceLocator.get(InfoProvideService::class.java)
                val account = ServiceLocator.get(AccountService::class.java).getAccount()
                // Anonymous users get AnonymousBrimeNoFragment, which is not given need_expand; others
                // get BrimeNoFragment with it. The code assumes an account is always present.
                if (AccountService.Account.isMubuAnonymUser(infoProvideService, account!!)) {
                    val bundle = Bundle()
                    bundle.putString("folder_id_key", folderId)
                    bundle.putInt("folder_level", folderLevel)
                    val fragment: Fragment = AnonymousBrimeNoFragment()
                    fragment.arguments = bundle
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.add(fragment, "javaClass")
                    transaction.commitAllowingStateLoss()
                } else {
                    val bundle = Bundle()
                    bundle.putString("folder_id_key", folderId)
                    bundle.putInt("folder_level", folderLevel)
                    bundle.putBoolean("need_expand", needExpand)
                    val fragment: Fragment = BrimeNoFragment()
                    fragment.arguments = bundle
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.add(fragment, "javaClass")
                    transaction.commitAllowingStateLoss()
                }
            }

    }

    override fun showLoading() {
        binding.swipeRefreshLayout?.isRefreshing = true
    }

    /**
     * Edit mode shows only an exit action with its own font, colour and padding. Otherwise search
     * is always shown and More is added outside the star_all, search and star tabs.
     */
    private fun updateTitleBar() {
        val isHome = TextUtils.equals(folderId, ROOT_FOLDER_ID)
        val actionList = CommonTitleBar.Action.TitleActionList()
        if (adapter?.isEditMode == true) {
            val typeface = Typeface.createFromAsset(context?.assets, "fonts/SFProText-Medium.otf")
            val exitAction = DoneAction(typeface,
                this, getText(R.string.MubuNative_List_ExitMultiSelect),
                R.color.base_color_b650)
            context?.resources?.getDimensionPixelSize(R.dimen.list_multi_select_exit_text_horizontal_padding)
                ?.let { exitAction.setHorizontalPadding(it) }
            actionList.add(exitAction)
        } else {
            val searchAction = FolderTitleBarAction(this,
                R.drawable.list_ic_title_bar_search)
            val moreAction = MoreTitleBarAction(this, R.drawable.base_ic_title_bar_more)
            actionList.add(searchAction)
            if (!TextUtils.equals(fromTab, STAREALL) && !TextUtils.equals(fromTab, SEARCH) && !TextUtils.equals(fromTab, STAR)) {
                actionList.add(moreAction)
            }
        }
        //文件夹的标题大小和顶部主标题的大小不一致
        val config = if (isHome) {
            TopBarConfig(showBackArrow = false, title = title,
                titlePxSize = resources.getDimensionPixelSize(R.dimen.titlebar_left_title_homepage_text_size),
                actionList = actionList)
        } else {
            TopBarConfig(showBackArrow = true, title = title,
                titlePxSize = resources.getDimensionPixelSize(R.dimen.titlebar_left_title_subpage_text_size),
                actionList = actionList)
        }
        mMainPageViewModel.setTopBarConfig(config)
    }

    /**
     * Builds the drag-mode title: an explicit title wins, otherwise custom sort gives the
     * reorder-or-move text and other sorts the move text. The drag cancel item is the only action.
     */
    fun updateTitle(title: String? = null) {
        val resolveTitle = title ?: if (TextUtils.equals(CUSTOM_SORT,
                SettingsStore.get("listSort", "updateTime") as String? ?: "updateTime")) {
            getString(R.string.MubuNative_List_ReorderOrMoveTo)
        } else {
            getString(R.string.MubuNative_List_MoveTo)
        }
        val actionList = CommonTitleBar.Action.TitleActionList()
        actionList.add(dragCancelTitleItem)
        val config: TopBarConfig = TopBarConfig(showBackArrow = false,
                title = resolveTitle,
                titlePxSize = resources.getDimensionPixelSize(R.dimen.titlebar_left_title_subpage_text_size),
                actionList = actionList)
        mMainPageViewModel.setTopBarConfig(config)
    }

    override fun onError(msg: String?) {
        ToastUtil.showError(context, msg)
    }

    /**
     * When this list becomes visible again, it resets the selected index and rebuilds its title
     * bar in place of the one the previous fragment set. If show-more mode is still on, it leaves
     * drag mode without commit, enables the top bar in the home tab, and passes folderId to
     * setTip.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (activity != null) {
            updateVipBanner()
            mMainPageViewModel.setSelectedIndex(0)
            updateTitleBar()
            if (adapter?.isShowMore == true) {
                exitDragMode(false)
            }
            if (TextUtils.equals(fromTab, HOME)) {
                mMainPageViewModel.setEnabled(true)
            }
            mMainPageViewModel.setTip(folderId)
        }
    }
    
    /**
     * Undoes the registrations made in onViewCreated and closes an open multi-select menu so it
     * does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val accountService = ServiceLocator.get(AccountService::class.java)
        accountService.removeAccountCallback(accountListener)
        ServiceLocator.get(ObserverRegistry::class.java).removeObserver(this)
        if (multiSelectMenu != null && multiSelectMenu!!.isShowing) {
            multiSelectMenu!!.dismiss()
        }
    }
    
    
    // 根据账号状态和下次展示时间显示或隐藏 vip banner
    private fun updateVipBanner() {
        if (ServiceLocator.get(AccountService::class.java).isLogin()) {
            binding.banner.visibility = View.GONE
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            val nextDisplayTime = AppPreferences.getDefault()
                    .get("key_banner_vip_next_display_time", 0L) ?: 0L
            if (currentTimeMillis >= nextDisplayTime) {
                if (binding.banner.visibility == View.GONE) {
                    TraceReporter.reportScene("vipbanner_show")
                }
                binding.banner.visibility = View.VISIBLE
                val popupVisible = vipBannerViewModel?.getPopupVisible()?.value == true
                if (popupVisible) {
                    binding.banner.showPendingOrder()
                } else {
                    binding.banner.updateEntrance()
                }
            } else {
                binding.banner.visibility = View.GONE
            }
        }
    }

    /**
     * Removes index 0 until none are left, since every removal shifts the remaining decorations
     * down.
     */
    private fun clearItemDecorations() {
        while (binding.mRvList.itemDecorationCount > 0) {
            binding.mRvList.removeItemDecorationAt(0)
        }
    }

    companion object Factory {
        private const val TAG: String = "FolderListFragment"

        private const val GRID = "grid"

        private const val HOME = "home"

        private const val STAR = "star"

        private const val STAREALL = "star_all"

        private const val SEARCH = "search"

        private const val CUSTOM_SORT = "customSort"

        /**
         * Folder id of the root; updateTitleBar compares against it to tell the home page from
         * subfolders.
         */
        private const val ROOT_FOLDER_ID = "0"

        // 网格每行的个数
        private const val LINE_SPAN_COUNT_GRID = 2

        /**
         * Top padding in dp for grid mode; SPACE_BOTTOM_NORMAL below is the bottom padding in dp
         * for both modes.
         */
        private const val SPACE_GRID = 9

        private const val SPACE_BOTTOM_NORMAL = 80

        /**
         * Argument keys shared by newInstance and onCreate.
         */
        private const val ARG_FROM = "folder_from"

        private const val ARG_LEVEL = "ARG_LEVEL"

        private const val ARG_TITLE = "ARG_TITLE"

        private const val ARG_FOLDER_ID = "ARG_FOLDER_ID"

        /**
         * Builds a list fragment whose arguments onCreate reads back; onItemClick uses it to open
         * subfolders.
         */
        @JvmStatic
        fun newInstance(
            title: String,
            folderId: String,
            fromTab: String,
            folderLevel: Int
        ): FolderListFragment {
            val fragment = FolderListFragment()
            val bundle = bundleOf(ARG_TITLE to title, ARG_FOLDER_ID to folderId)
            bundle.putString(ARG_FROM, fromTab)
            bundle.putInt(ARG_LEVEL, folderLevel)
            fragment.arguments = bundle
            return fragment
        }
    }

}

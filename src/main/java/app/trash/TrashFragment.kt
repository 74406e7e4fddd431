/*
 * Shows the contents of one trash folder as a list, with pull-to-refresh, a per-item more menu,
 * opening of subfolders, and emptying of the trash from the root. newInstance arguments supply the
 * title, folder id and nesting level. onViewCreated builds the list, the title bar and the
 * empty-state view, then asks TrashPresenter for the folder list, which answers through
 * showLoading, showItems and onError. TrashListener and TrashItemListener call several of the
 * companion functions, passing this fragment in. Opening a subfolder pushes a new TrashFragment
 * one level deeper, and the empty-trash action appears only at the root.
 */
package app.trash

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.editor.webview.handler.DialogShowDispatcher
import com.evtedor.app.facade.empty.EmptyMediator
import com.evtedor.app.facade.empty.EmptyStateSource
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.folderlist.FolderListAdapter
import com.evtedor.app.list.more.MoreMenu
import com.evtedor.app.list.search.DismissListener
import com.evtedor.app.list.widgets.WrappedLinearLayoutManager
import com.evtedor.app.util.WindowAlphaUtil
import dispatch.BundleUtil
import app.fragment.SwipeBackMvpFragment
import io.reactivex.disposables.a_2
import app.dispatch2.DispatchClickListener
import app.locator.ServiceLocator
import mvp.Presenter
import app.editor.bottombar.DispatchObserver
import app.list.trash.TrashPresenter
import app.report.AnalyticsReporter
import app.report.ScrollVisibilityBinder
import app.list.binding.ListFragmentTrashBinding
import app.widgets.CustomToast

/**
 * 垃圾桶页面
 * folderId=0 时支持清空回收站
 */
class TrashFragment : SwipeBackMvpFragment(), PresenterCallback {

    /**
     * TrashItemListener passes each item-click subscription to this field; onDestroyView clears
     * it.
     */
    val disposables: a_2 = a_2()

    private var title: String? = ""
    private var folderId = ""
    /**
     * Nesting depth below the trash root: 0 for the root page, and openFolder gives each child
     * level + 1, so a first subfolder is 1 and its child is 2. It is internal so TrashItemListener
     * can report it.
     */
    internal var level = 0

    private var adapter: FolderListAdapter? = null
    private var itemListener: FolderListAdapter.ItemActionListener? = null
    private var binding: ListFragmentTrashBinding? = null

    private lateinit var emptyStateSource: EmptyStateSource

    companion object {

        /**
         * Folder id of the trash root. It is the only folder where showItems can show the
         * empty-trash action, and it is the fallback when no usable id is passed.
         */
        private const val ROOT_FOLDER_ID = "0"
        const val initialLevel = 0

        @JvmStatic
        fun onBackClick(fragment: TrashFragment, view: View) {
            // Does nothing if there is no host activity.
            fragment.getHostActivity()?.onBackPressed()
        }

        @JvmStatic
        fun reloadDocs(fragment: TrashFragment) {
            (fragment.getPresenter() as TrashPresenter?)?.refresh()
        }

        @JvmStatic
        fun onEmptyTrashConfirmed(fragment: TrashFragment) {
            // The confirm choice is reported even when getPresenter() returns null, in which case
            // nothing is emptied.
            AnalyticsReporter.reportEmptyBinDialog(ServiceLocator.get(AnalyticService::class.java), "empty")
            (fragment.getPresenter() as TrashPresenter?)?.emptyTrash()
        }

        @JvmStatic
        fun onMoreMenuDismiss(fragment: TrashFragment, selectedView: View, dialog: DialogInterface) {
            // Undoes the highlight set in showMoreMenu and resets the window background alpha to
            // 1.0, full opacity.
            fragment.getActivity()?.let { WindowAlphaUtil.setBackgroundAlpha(it, 1.0f) }
            fragment.adapter?.highlightItem(selectedView, false)
        }

        @JvmStatic
        fun onEmptyStateChanged(fragment: TrashFragment, state: EmptyStateSource.State) {
            // 仅在有内容状态下允许下拉刷新
            fragment.binding?.swipeRefreshLayout?.setEnabled(state.getCode() != 0)
        }

        @JvmStatic
        fun openFolder(fragment: TrashFragment, bean: BaseListItemBean) {
            val bundle = Bundle()
            // This bundle is only written to the debug log; the child fragment gets its arguments
            // from newInstance.
            bundle.putString("ARG_TITLE", bean.name)
            bundle.putString("ARG_FOLDER_ID", bean.id)
            Log.d("TrashFragment", "onItemClick $bundle")
            // Opens the clicked folder as a child page one level deeper, for example level 0 to
            // level 1.
            fragment.startFragment(newInstance(bean.name, bean.id, fragment.level + 1))
        }

        @JvmStatic
        fun showMoreMenu(fragment: TrashFragment, view: View, bean: BaseListItemBean, action: String) {
            val builder = MoreMenu.Builder(fragment.getActivity())
            builder.setType(4)
            builder.setItem(bean)
            builder.setOnActionListener(DialogShowDispatcher(fragment))
            builder.setOnDismissListener(DismissListener(fragment, view))
            val menu = builder.build()
            val menuHeight = menu.getMenuHeight()
            // The menu is built first so that its measured height can be used as the highlight
            // offset before it is shown.
            fragment.adapter?.highlightItemWithOffset(view, true, menuHeight)
            menu.show()
            // The label depends on the item type: folder_more for a FolderBean, doc_more
            // otherwise. The action is click or press, as passed by TrashItemListener.
            AnalyticsReporter.reportMoreMenuClick(
                ServiceLocator.get(AnalyticService::class.java),
                if (bean is FolderBean) "folder_more" else "doc_more",
                action,
                "trash"
            )
        }

        @JvmStatic
        fun newInstance(title: String, folderId: String, level: Int): TrashFragment {
            val fragment = TrashFragment()
            // These keys and ARG_LEVEL must match the ones read in onCreate.
            val args = BundleUtil.create("ARG_TITLE", title, "ARG_FOLDER_ID", folderId)
            args.putInt("ARG_LEVEL", level)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = getArguments()
        if (args != null) {
            title = args.getString("ARG_TITLE")
            // The default covers only a missing or null value; an empty string passes through and
            // is replaced below.
            folderId = args.getString("ARG_FOLDER_ID", ROOT_FOLDER_ID)
            level = args.getInt("ARG_LEVEL", initialLevel)
        }
        // Also covers a null arguments bundle, where folderId keeps its initial empty value. For
        // example, newInstance(t, "", 1) ends with folderId "0".
        folderId = if (!TextUtils.isEmpty(folderId)) folderId else ROOT_FOLDER_ID

        val svc = ServiceLocator.get(AnalyticService::class.java)
        val params = HashMap<String, String>()
        params["from"] = "trash"
        // Logged on every creation, including each nested folder page.
        svc.trackPage("client_folder_open", params)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListFragmentTrashBinding.inflate(getLayoutInflater(), container, false)
        // The layout root is passed through getSwipeView from SwipeBackMvpFragment, and the
        // returned view becomes this fragment's view.
        return getSwipeView(binding!!.getRoot())
    }

    override fun onError(msg: String?) {
        binding?.swipeRefreshLayout?.setRefreshing(false)
        CustomToast.showFailed(getContext(), msg)
    }

    override fun showLoading() {
        binding?.swipeRefreshLayout?.setRefreshing(true)
    }

    override fun showItems(listItemModels: List<BaseListItemBean>) {
        binding?.swipeRefreshLayout?.setRefreshing(false)
        // emptyStateSource is lateinit and assigned in onViewCreated, so this must not run
        // earlier. That holds because fetchFolderList is started last there.
        emptyStateSource.updateDataCount(listItemModels.size)
        adapter?.updateData(listItemModels)
        // Visible only when there are items at the root: the root with 3 items shows it, the root
        // with 0 items hides it, and any other folder hides it.
        binding?.titleBar?.commonTitleBar?.setRightVisible(
            listItemModels.isNotEmpty() && TextUtils.equals(folderId, ROOT_FOLDER_ID)
        )
    }

    override fun createPresenter(): Presenter {
        val context = getContext()
        // Both getContext() reads need an attached fragment; the localized untitled label is
        // handed to TrashPresenter.
        val untitled = getContext()!!.getResources().getString(R.string.MubuNative_List_Untitled)
        return TrashPresenter(context, untitled)
    }

    override fun onDestroyView() {
        // Cleared on every view teardown, before super.onDestroyView, not in onDestroy.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getSwipeBackLayout().addSwipeListener(SwipeBackListener(this))
        // One listener per view, passed to the adapter below.
        itemListener = TrashItemListener(this)

        binding?.rvList?.setLayoutManager(WrappedLinearLayoutManager(getContext()))
        // The date pattern is the localized date format with a 24-hour HH:mm suffix appended.
        adapter = FolderListAdapter(
            getContext()!!.getString(R.string.MubuNative_Util_DateTimeFormat) + " HH:mm",
            ServiceLocator.get(InfoProvideService::class.java)
        )
        binding?.rvList?.setAdapter(adapter)
        adapter?.setItemListener(itemListener)

        // The layout must contain topDivider; the !! throws otherwise.
        binding?.rvList?.let { ScrollVisibilityBinder.bindScrollVisibility(it, binding?.topDivider?.divider!!) }

        val resources = requireContext().getResources()
        // Left, top and bottom padding come from integer resources; the right padding is fixed at
        // 0.
        binding?.titleBar?.commonTitleBar?.setTitlePadding(
            resources.getInteger(R.integer.ListTitleLeftPadding),
            resources.getInteger(R.integer.ListTitleTopPadding),
            0,
            resources.getInteger(R.integer.ListTitleBottomPadding)
        )
        binding?.titleBar?.commonTitleBar?.setLeftIconVisibility(View.VISIBLE)
        binding?.titleBar?.commonTitleBar?.setLeftClickListener(DispatchClickListener(this))
        binding?.titleBar?.commonTitleBar?.setLeftVisible(true)
        binding?.titleBar?.commonTitleBar?.setLeftTextSizePx(
            resources.getDimensionPixelSize(R.dimen.titlebar_left_title_subpage_text_size)
        )
        binding?.titleBar?.commonTitleBar?.setLeftText(title)
        // Stays hidden until showItems sees a non-empty root list.
        binding?.titleBar?.commonTitleBar?.setRightVisible(false)

        val action: CommonTitleBar.Builder.TitleMenuItem = EmptyTrashTitleAction(
            this,
            getText(R.string.MubuNative_List_EmptyTrash),
            R.color.base_color_b650
        )
        action.setTextSize(14)
        action.setPaddingRight(resources.getDimensionPixelOffset(R.dimen.space_kit_len_18))
        binding?.titleBar?.commonTitleBar?.addAction(action)

        val connService = ServiceLocator.get(ConnectionService::class.java)
        // Observing with this fragment as owner ties the network-state subscription to the
        // fragment's lifecycle.
        connService.getNetworkStateLiveData().observe(this, NetworkStateObserver(this))

        val mediator = EmptyMediator(
            getContext()?.getApplicationContext(),
            this,
            binding?.emptyView,
            binding?.rvList
        )
        // Must be assigned before the fetch below, because showItems uses it.
        emptyStateSource = mediator.getEmptyStateSource()
        emptyStateSource.observe(this, DispatchObserver(this))

        // Kind 0 marks this TrashListener as the refresh source; its onRefresh calls reloadDocs.
        binding?.swipeRefreshLayout?.setOnRefreshListener(TrashListener(this, 0))

        // Started last so that the adapter, the title bar and emptyStateSource are ready when
        // results arrive.
        val presenter = getPresenter() as TrashPresenter?
        presenter?.fetchFolderList(folderId)
    }
}

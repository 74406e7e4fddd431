/*
 * Shows the items in one level of the trash as a fragment with swipe-back, pull-to-refresh, an
 * empty state and a title-bar action that empties the trash. onCreate reads the title, folder id
 * and depth from the arguments. onViewCreated wires listeners, the list, the title bar, the
 * network banner and the empty-state mediator, then asks the presenter for the folder's items. The
 * presenter answers through showLoading, refreshUi and onError, which drive the spinner, the
 * adapter data, the empty-state count and the visibility of the clear action. Tapping a folder
 * pushes another instance one level deeper, and tapping a document opens the editor once the
 * password check passes.
 */
package com.evtedor.app.list.trash.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.document.OpenEditorService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.facade.empty.EmptyMediator
import com.evtedor.app.facade.empty.EmptyStateSource
import com.evtedor.app.facade.empty.EmptyView
import com.evtedor.app.facade.encrypt.checkAndVerifyDocPwd
import com.evtedor.app.facade.fragmentation.BaseSwipeFragmentationMvpFragment
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.folderlist.ListAdapter
import com.evtedor.app.list.more.MoreMenu
import com.evtedor.app.list.trash.presenter.TrashPresenter
import com.evtedor.app.list.util.reportClearTrashClick
import com.evtedor.app.list.util.reportClearTrashDialogClick
import com.evtedor.app.list.util.reportClientFileManagerEvent
import com.evtedor.app.list.util.FolderTeaLog
import com.evtedor.app.list.util.toggleDividerVisibility
import com.evtedor.app.list.util.TimeFormatUtil
import com.evtedor.app.list.widgets.WrappedLinearLayoutManager
import com.evtedor.app.util.Log
import com.evtedor.app.widgets.CommonAlertDialog
import com.evtedor.app.widgets.NoNetworkBanner
import com.evtedor.app.widgets.Toast
import com.evtedor.fragmentation.SwipeBackLayout

import io.reactivex.disposables.CompositeDisposable

/**
 * Argument keys shared by newInstance and initParams; both sides must use the same constant or the
 * value is read back as missing.
 */
private const val ARG_FOLDER_ID = "ARG_FOLDER_ID"
private const val ARG_LEVEL = "ARG_LEVEL"
private const val ARG_TITLE = "ARG_TITLE"
private const val TAG = "TrashFragment"
/**
 * Source label sent with every analytics report made from this screen.
 */
private const val TRASH = "trash"

class TrashFragment : BaseSwipeFragmentationMvpFragment<ITrashView, TrashPresenter>(), ITrashView {

    companion object {
        @JvmStatic
        fun newInstance(title: String, folderId: String, level: Int): TrashFragment {
            val fragment = TrashFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_FOLDER_ID, folderId)
            args.putInt(ARG_LEVEL, level)
            fragment.arguments = args
            return fragment
        }
    }

    private var mTitle: String? = ""
    //当前页面表示的id，要和真实的folderId两个概念区分开
    private var mFolderId: String = ""
    private var mListAdapter: ListAdapter? = null
    /**
     * Depth of this page in the folder chain, reported with file clicks; openFolder passes mLevel
     * + 1, so a subfolder opened from the root page gets 1.
     */
    private var mLevel = 0
    /**
     * rxJava dispose
     */
    private val mCompositeDisposable = CompositeDisposable()
    private var mClickListener: ListAdapter.OnItemClickListener? = null
    /**
     * Assigned only in initEmptyView, and read by setSwipeRefreshLayoutListener and refreshUi, so
     * initEmptyView must run before either of them or the lateinit access throws.
     */
    private lateinit var mEmptyStateSource: EmptyStateSource

    override fun isSupportVisible(): Boolean = super.isSupportVisible()

    override fun createPresenter(): TrashPresenter {
        // The presenter gets the context and the localized untitled label, which requires the
        // fragment to be attached when this runs.
        val presenter = TrashPresenter(
            context, context!!.resources.getString(R.string.MubuNative_List_Untitled))
        return presenter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initParams()
        setHasOptionsMenu(true)
    }

    private fun initParams() {
        arguments?.also {
            mTitle = it.getString(ARG_TITLE)
            // The "0" default applies only when the key is absent; a stored empty string comes
            // back as "", which the check below also maps to "0", as it does when there are no
            // arguments at all.
            mFolderId = it.getString(ARG_FOLDER_ID, "0")
            mLevel = it.getInt(ARG_LEVEL, 0)
        }
        // "0" marks the trash root; both the swipe-back rule and the visibility of the clear
        // action compare against it.
        if (TextUtils.isEmpty(mFolderId)) {
            mFolderId = "0"
        }
        //tea report
        val analyticService = getService(AnalyticService::class.java)
        // Logged on every creation, including the deeper levels pushed by openFolder.
        FolderTeaLog.clickFolder(analyticService, TRASH)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.list_fragment_trash, container, false)
        // Wraps the layout in the base class's swipe-back container so an edge drag can pop this
        // page.
        return attachToSwipeBack(inflate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initClickListener must run before initRecyclerView, which hands
        // mClickListener to the adapter, and initEmptyView before setSwipeRefreshLayoutListener;
        // the fetch runs last so its results land on a fully wired view.
        initSwipeListener()
        initClickListener()
        initRecyclerView()
        setTitleBar()
        initNetworkStateObserver()
        initEmptyView()
        setSwipeRefreshLayoutListener()
        presenter?.fetchListData(mFolderId)
    }

    private fun initSwipeListener() {
        swipeBackLayout.addSwipeListener(object : SwipeBackLayout.OnSwipeListener{
            override fun onDragScrolled(scrollPercent: Float) {
            }

            // Decided anew on each edge touch: at the root page, folder id "0", swipe-back is
            // switched off, so that page is left only by the back arrow or system back, while
            // deeper levels can be swiped away.
            override fun onEdgeTouch(oritentationEdgeFlag: Int) {
                if (TextUtils.equals(mFolderId, "0")) {
                    setSwipeBackEnable(false)
                } else {
                    setSwipeBackEnable(true)
                }
            }

            override fun onDragStateChange(state: Int) {
            }

        })
    }

    private fun initNetworkStateObserver(){
        val connectionService = getService(ConnectionService::class.java)
        // Shows the no-network banner while disconnected and hides it once connected; null states
        // leave it unchanged.
        connectionService.networkStateLiveData.observe(this, Observer<ConnectionService.NetworkState> { networkState ->
                if (networkState == null) {
                    return@Observer
                }

                requireView().findViewById<NoNetworkBanner>(R.id.mNoNetworkBanner).visibility =
                    if (networkState.isConnected()) View.GONE else View.VISIBLE
        })
    }

    private fun setTitleBar() {
        showBackArrow()
        setLeftText()
        // Kept hidden until refreshUi sees a non-empty list at the root.
        requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setRightVisible(false)
        // Text action that opens the confirmation dialog and logs the tap.
        val clearAction = object : CommonTitleBar.Action.TextAction(getText(R.string.MubuNative_List_EmptyTrash), R.color.base_color_b650) {
            override fun performAction(view: View?) {
                showClearTrashDialog()

                val analyticService = getService(AnalyticService::class.java)
                reportClearTrashClick(analyticService)
            }
        }
        clearAction.setTextSize(14)
        clearAction.setPaddingHorizontalInPixel(resources.getDimensionPixelOffset(R.dimen.space_kit_len_18))
        requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).addAction(clearAction)
    }

    private fun showClearTrashDialog() {
        // Not cancelable, so the dialog closes only through a button; both choices are logged, and
        // only the right button asks the presenter to clear the trash for good.
        CommonAlertDialog.Builder(context)
            .setTitle(getText(R.string.MubuNative_List_EmptyTrash))
            .setLeftBtnText(getText(R.string.MubuNative_List_Cancel))
            .setRightBtnText(getText(R.string.MubuNative_List_Empty))
            .setLeftColor(ContextCompat.getColor(requireContext(), R.color.base_color_g700))
            .setRightColor(ContextCompat.getColor(requireContext(), R.color.base_color_r650))
            .setMessage(getText(R.string.MubuNative_List_EmptyTrashHint))
            .setCancelable(false)
            .setLeftBtnListener {
                val analyticService = getService(AnalyticService::class.java)
                reportClearTrashDialogClick(analyticService, "cancel")
            }
            .setRightBtnListener {
                val analyticService = getService(AnalyticService::class.java)
                reportClearTrashDialogClick(analyticService, "empty")
                presenter?.resolveClearTrashForever()
            }
            .build()
            .show()
    }

    private fun setLeftText() {
        requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftVisible(true)
        requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftTextSizePx(resources.getDimensionPixelSize(R.dimen.titlebar_left_title_subpage_text_size))
        requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftText(mTitle)
    }

    private fun showBackArrow() {
        val res = requireContext().resources
        // The padding values come from integer resources and are passed as they are, with the
        // right padding fixed at 0.
        requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftLayoutPadding(
            res.getInteger(R.integer.ListTitleLeftPadding),
            res.getInteger(R.integer.ListTitleTopPadding),
            0,
            res.getInteger(R.integer.ListTitleBottomPadding)
        )
        requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftIconVisibility(View.VISIBLE)
        requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftClickListener {
            // The back arrow goes through the activity's back handling, the same path as system
            // back.
            activity?.onBackPressed()
        }
    }

    /**
     * 设置下拉刷新监听
     */
    private fun setSwipeRefreshLayoutListener() {
        mEmptyStateSource.observe(this) {
            // a count of 0 disables pull-to-refresh
            requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isEnabled = it.count != 0
        }
        // A pull triggers the presenter's manual sync rather than fetchListData; the spinner is
        // cleared later in refreshUi or onError.
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.setOnRefreshListener {
            presenter?.manualSyncMeta()
        }
    }

    /**
     * item点击事件的处理
     */
    private fun initClickListener() {
        mClickListener = object : ListAdapter.OnItemClickListener {

            // The more button and a long press open the same menu; they differ only in the trigger
            // label that is reported.
            override fun onMoreClick(selectedView: View, position: Int, itemModel: BaseListItemBean) {
                showBottomMenu(selectedView, itemModel, "click")
            }

            override fun onItemClick(position: Int, itemModel: BaseListItemBean) {
                //tea report
                val analyticService = getService(AnalyticService::class.java)
                FolderTeaLog.clickFile(analyticService, TRASH, mLevel, itemModel)

                // Emits a Boolean built from the item's encryption flag and folderId; only true
                // opens the item, false does nothing, and an error is only logged.
                val checkPassword = checkAndVerifyDocPwd(requireActivity(), itemModel.encryptedBoolean, itemModel.folderId)
                val encryptedCheck = checkPassword.subscribe({
                    if(it){
                        // A FolderBean pushes another trash level, and any other item type opens
                        // in the editor.
                        if (itemModel is FolderBean) {
                            openFolder(itemModel)
                        } else {
                            openEditor(itemModel)
                        }
                    }
                }, { Log.e(TAG, "encryptedCheck error: ", it) })
                mCompositeDisposable.add(encryptedCheck)
            }

            override fun onSelectableItemClick(position: Int, itemModel: BaseListItemBean) {

            }

            override fun onItemLongClick(selectedView: View?, position: Int, itemModel: BaseListItemBean?): Boolean {
                // Always consumes the long press; both arguments must be non-null here or the call
                // throws.
                showBottomMenu(selectedView!!, itemModel!!, "press")
                return true
            }
        }
    }

    /**
     * 列表右方更多点击事件
     */
    private fun showBottomMenu(selectedView: View, itemModel: BaseListItemBean, trigger: String) {
        val moreMenu = MoreMenu.Builder(activity)
            .setOpKey(4)
            .setItemBean(itemModel)
            .setOnDismissListener { mListAdapter?.cancelFocusItem(selectedView, false) }
            .build()
        // The menu height is measured before it is shown so the adapter can highlight the item
        // with room for the menu; dismissing the menu removes the highlight.
        val menuHeight = moreMenu.getContentHeight()
        mListAdapter?.setFocusItem(selectedView, true, menuHeight)
        moreMenu.show()

        val analyticService = getService(AnalyticService::class.java)
        reportClientFileManagerEvent(analyticService, if (itemModel is FolderBean) "folder_more" else "doc_more", trigger, TRASH)
    }

    private fun openFolder(itemModel: BaseListItemBean) {
        val args = Bundle()
        args.putString(ARG_TITLE, itemModel.name)
        args.putString(ARG_FOLDER_ID, itemModel.id)
        Log.d(TAG, "onItemClick $args")
        // The pushed page starts one level deeper, for example level 2 when opened from level 1.
        val trashFragment =
            newInstance(
                itemModel.name,
                itemModel.id,
                mLevel + 1
            )
        start(trashFragment)
    }

    /**
     * 打开文件
     */
    private fun openEditor(itemModel: BaseListItemBean) {
        val args = Bundle()
        args.putString("id", itemModel.id)
        // Items flagged deleted open in "trash" mode and all others in "normal"; openSource marks
        // this page as the origin.
        args.putString("mode", if (itemModel.deletedBoolean) "trash" else "normal")
        args.putString("name", itemModel.name)
        args.putString("openSource", "trash_page")
        val openEditorService = getService(OpenEditorService::class.java)
        openEditorService.openEditorPage(args)
    }

    /**
     * 初始化列表容器和adapter
     */
    private fun initRecyclerView() {
        // The layout manager and adapter are set before the listener, which attaches the
        // mClickListener built earlier in onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.mRvList).layoutManager = WrappedLinearLayoutManager(context)
        val pattern = TimeFormatUtil.getDateFormatPattern(context!!)
        val infoService = getService(InfoProvideService::class.java)

        mListAdapter =
            ListAdapter(pattern, infoService)
        requireView().findViewById<RecyclerView>(R.id.mRvList).adapter = mListAdapter
        mListAdapter?.setOnItemClickListener(mClickListener)
        requireView().findViewById<RecyclerView>(R.id.mRvList).toggleDividerVisibility(requireView().findViewById(R.id.mDivider))
    }

    /**
     * presenter拉取数据，展示loading
     */
    override fun showLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = true
    }

    /**
     * presenter通知UI刷新数据
     */
    override fun refreshUi(listItemModels: List<BaseListItemBean>) {
        // Loading ends here, when data arrives; onError also clears the refreshing indicator.
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = false
        // The new count reaches the empty-state observers, including the one that toggles
        // pull-to-refresh.
        mEmptyStateSource.updateDataCount(listItemModels.size)
        mListAdapter?.setDataList(listItemModels)

        // For example, the root with 3 items shows the clear action, the root with 0 hides it, and
        // a subfolder with 5 items also hides it, so the trash can be emptied only from the root.
        val showRight = !listItemModels.isEmpty() && TextUtils.equals(this.mFolderId, "0")
        requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setRightVisible(showRight)
    }

    /**
     * 空态
     */
    private fun initEmptyView() {
        // The mediator receives the application context, this fragment, the empty view and the
        // list; only its state source is kept, for count updates.
        val emptyMediator = EmptyMediator(context?.applicationContext, this, requireView().findViewById<EmptyView>(R.id.mEmptyView),
            requireView().findViewById<RecyclerView>(R.id.mRvList))
        mEmptyStateSource = emptyMediator.emptyStateSource
    }

    override fun onError(errorMsg: String?) {
        // Uses the nullable view, so an error that arrives with no view skips the spinner reset
        // instead of throwing as requireView would; the toast still shows.
        view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = false
        Toast.showFailureText(context, errorMsg)
    }

    override fun onDestroyView() {
        // Clearing before the base teardown stops pending password checks from reaching openFolder
        // or openEditor, and leaves the composite usable if a new view is created.
        mCompositeDisposable.clear()
        super.onDestroyView()
    }
}

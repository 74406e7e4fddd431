/*
 * Shows the starred list: the view is inflated, the RecyclerView gets a ListAdapter, and the
 * presenter is then asked for data, which comes back through refreshUi, onError and
 * fastScrollToTop. A tapped item first passes a password check for encrypted items, then opens as
 * a FolderListFragment or in the editor. A long press or the more button builds a bottom menu that
 * highlights the item until it is dismissed. The order of setup matters: onCreate sets the
 * activity-scoped TopBarViewModel before onViewCreated reads it, and initRv runs before the fetch
 * so refreshUi has an adapter to fill.
 */
package com.evtedor.app.list.shortcut.startlist.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.document.OpenEditorService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import app.topbar.TopBarViewModel
import com.evtedor.app.contract.mainpage.TopBarConfig
import com.evtedor.app.facade.encrypt.checkAndVerifyDocPwd
import com.evtedor.app.list.R
import com.evtedor.app.list.base.BaseListFragmentationMvpFragment
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.folderlist.FolderListFragment
import com.evtedor.app.list.folderlist.ListAdapter
import com.evtedor.app.list.more.MoreMenu
import com.evtedor.app.list.search.SearchFragment
import com.evtedor.app.list.shortcut.startlist.presenter.StarListPresenter
import com.evtedor.app.list.util.FolderTeaLog
import com.evtedor.app.list.util.TimeFormatUtil
import com.evtedor.app.list.util.getTitlePlaceHolder
import com.evtedor.app.list.util.toggleDividerVisibility
import com.evtedor.app.list.widgets.WrappedLinearLayoutManager
import com.evtedor.app.list.widgets.fastScrollToTop
import com.evtedor.app.list.widgets.autoAdjustSpace
import com.evtedor.app.util.Log
import com.evtedor.app.widgets.Toast
import io.reactivex.disposables.CompositeDisposable

/**
 * 日志TAG
 */
private const val TAG = "StarListFragment"

class StarListFragment : BaseListFragmentationMvpFragment<IStarListView, StarListPresenter>(),
        IStarListView {

    override fun isSupportVisible(): Boolean = super.isSupportVisible()

    /**
     * The presenter is built with a title placeholder taken from the current context.
     */
    override fun createPresenter(): StarListPresenter =
            StarListPresenter(getTitlePlaceHolder(context))

    companion object {
        /**
         * 构造实例
         */
        @JvmStatic
        fun newInstance(): StarListFragment {
            return StarListFragment()
        }
    }

    /**
     * Not reassigned in this class, so clicks are logged at level 0 and folders opened from here
     * get level 1.
     */
    private var mLevel = 0
    private var mAdapter: ListAdapter? = null
    /**
     * Keeps the last built menu so a configuration change can dismiss it.
     */
    private var mMoreMenu: MoreMenu? = null
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Set in onCreate and read in onViewCreated, so it is initialised before any use here.
     */
    private lateinit var mMainPageViewModel: TopBarViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares the same TopBarViewModel instance as
        // anything else using that activity as owner.
        mMainPageViewModel = ViewModelProvider(activity!!)[TopBarViewModel::class.java]
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.list_fragment_star_list, container, false)
        return attachToSwipeBack(contentView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
        requireView().findViewById<Space>(R.id.mSpaceTop).autoAdjustSpace(this, resources, mMainPageViewModel)
        // The presenter is null-checked, so a missing presenter means no fetch and the list stays
        // empty.
        presenter?.getStarList()
    }

    private fun initRv() {
        // Throws if the fragment is not attached to a context.
        val dateFormatPattern = TimeFormatUtil.getDateFormatPattern(context!!)
        mAdapter = ListAdapter(dateFormatPattern, getService(InfoProvideService::class.java) as InfoProvideService)
        requireView().findViewById<RecyclerView>(R.id.mRvStarList).toggleDividerVisibility(requireView().findViewById<View>(R.id.mDivider))
        requireView().findViewById<RecyclerView>(R.id.mRvStarList).layoutManager = WrappedLinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.mRvStarList).adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : ListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, itemModel: BaseListItemBean) {
                // Logged before the password check, so the click is recorded even when the check
                // fails or returns false.
                FolderTeaLog.clickFile(getService(AnalyticService::class.java), "star_all", mLevel, itemModel)
                // 加密文件的打开前的密码校验
                val disposable = checkAndVerifyDocPwd(
                        activity!!, itemModel.encryptedBoolean, itemModel.folderId
                ).subscribe({
                    // A false result, such as a failed password check, opens nothing.
                    if (it) {
                        if (itemModel is FolderBean) {
                            openFolder(itemModel)
                        } else {
                            // 文稿需要打开编辑器页面
                            openEditor(itemModel)
                        }
                    }
                }, { e ->
                    Log.e(TAG, "encryptedCheck error: ", e)
                })
                // Passes the subscription to add instead of dropping the disposable.
                add(disposable)
            }

            override fun onItemLongClick(selectedView: View?, position: Int, itemModel: BaseListItemBean?): Boolean {
                // Both arguments are force-unwrapped, so a null view or item throws here.
                showBottomMenu(selectedView!!, itemModel!!)
                return true
            }

            override fun onMoreClick(selectedView: View, position: Int, itemModel: BaseListItemBean) {
                showBottomMenu(selectedView, itemModel)
            }

            // Selection-mode clicks do nothing on this page.
            override fun onSelectableItemClick(position: Int, itemModel: BaseListItemBean) = Unit
        })
    }

    /**
     * 底部弹窗
     */
    private fun showBottomMenu(selectedView: View, itemModel: BaseListItemBean) {
        // The op key is 1 for folders and 2 for every other item.
        mMoreMenu =
                MoreMenu.Builder(activity)
                        .setItemBean(itemModel)
                        .setOpKey(if (itemModel is FolderBean) 1 else 2)
                        .setOnDismissListener {
                            // Clears the focus highlight that setFocusItem set when the menu
                            // opened.
                            mAdapter?.cancelFocusItem(selectedView, false)
                        }.build()
        val menuHeight = mMoreMenu?.getContentHeight()
        // Menu height minus the bottom bar height; for example, a 600px menu and a 150px bar give
        // 450. If no menu was built, the value is 0.
        val tabBarHeight =
                menuHeight?.minus(
                        activity!!.resources.getDimensionPixelSize(R.dimen.main_bottombar_height)
                ) ?: 0
        // 弹窗背景
        mAdapter?.setFocusItem(selectedView, true, tabBarHeight)
        mMoreMenu?.show()
    }

    private fun openFolder(itemModel: BaseListItemBean) {
        start(
                FolderListFragment.newInstance(
                        itemModel.name,
                        itemModel.id,
                        "star_all",
                        mLevel + 1
                )
        )
    }

    private fun openEditor(itemModel: BaseListItemBean) {
        val bundle = Bundle().apply {
            putString("id", itemModel.id)
            // Deleted items open in trash mode, and all others in normal mode.
            putString("mode", if (itemModel.deletedBoolean) "trash" else "normal")
            putString("name", itemModel.name)
            putString("openSource", "star_list_page")
        }
        // The editor service reads the id, mode, name and openSource keys from this bundle.
        getService(OpenEditorService::class.java).openEditorPage(bundle)
    }

    /**
     * 列表信息更新
     */
    override fun refreshUi(list: List<BaseListItemBean>) {
        // Replaces the adapter's data, and does nothing before initRv has created the adapter.
        mAdapter?.setDataList(list)
    }

    /**
     * 数据获取失败
     */
    override fun onError() {
        Toast.showFailureText(context, getString(R.string.MubuNative_Common_LoadFail))
    }

    /**
     * 列表滚动到顶部
     */
    override fun fastScrollToTop() {
        // Inside apply the receiver is the RecyclerView, so the call below resolves to the
        // RecyclerView extension, not back to this method.
        requireView().findViewById<RecyclerView>(R.id.mRvStarList)?.apply {
            this.fastScrollToTop()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Applied every time the page becomes visible, so the shared top bar shows this page's
        // title and search action when it comes into view.
        updateMainPageConfig()
    }

    private fun updateMainPageConfig() {
        activity?.let {
            // Returns the same activity-scoped instance as mMainPageViewModel.
            val mainPageViewModel = ViewModelProvider(it)[TopBarViewModel::class.java]
            mainPageViewModel.setSelectedIndex(8)
            val actions = CommonTitleBar.Action.ActionList().apply {
                add(object : CommonTitleBar.Action.ImageAction(R.drawable.list_ic_title_bar_search) {
                    override fun performAction(view: View) {
                        // Only the enter animation is set, and the search fragment is opened with
                        // the "star" scope.
                        extraTransaction().setCustomAnimations(R.anim.v_fragment_enter, 0, 0, 0)
                            .start(SearchFragment.newInstance("star"))
                    }
                })
            }
            val title = getString(R.string.MubuNative_List_QuickAccess)
            // The title size comes from the subpage title dimension.
            val titleTextSize =
                getResources().getDimensionPixelSize(R.dimen.titlebar_left_title_subpage_text_size)
            mainPageViewModel.setTopBarConfig(
                TopBarConfig(
                    false,
                    0,
                    true,
                    title,
                    titleTextSize,
                    actions
                )
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any menu built before the configuration change is closed instead of staying open across
        // it.
        mMoreMenu?.dismiss()
    }
}

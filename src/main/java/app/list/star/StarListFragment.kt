/*
 * Shows the quick-access list. onViewCreated builds a FolderListAdapter, wires the RecyclerView,
 * divider and top space, then asks the StarListPresenter to load, which calls back showLoading and
 * showItems. onLazyInitView sets up the title bar through the activity-scoped MainPageViewModel.
 * Item events go to StarListItemListener, which calls back showMoreMenu and addItemDisposable, and
 * the menu last built is kept so a configuration change can dismiss it.
 */
package app.list.star

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.locator.ServiceLocator
import app.starlist.StarListPresenter
import app.topbar.MainPageViewModel
import com.evtedor.app.contract.mainpage.TopBarConfig
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.editor.webview.handler.DialogShowDispatcher
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.folderlist.FolderListAdapter
import com.evtedor.app.list.more.MoreMenu
import com.evtedor.app.list.widgets.WrappedLinearLayoutManager
import com.evtedor.app.util.WindowAlphaUtil
import app.listview.ListLoadingHelper
import app.listview.ListSpaceHelper
import app.report.ScrollVisibilityBinder
import app.report.TitlePlaceholderHelper
import list.presenter.BaseListFragment
import io.reactivex.disposables.Disposable

class StarListFragment : BaseListFragment(), StarListView {

    /**
     * Set in onViewCreated; while null, showItems and the focus calls do nothing.
     */
    private var adapter: FolderListAdapter? = null
    /**
     * The most recently built menu, kept only so onConfigurationChanged can dismiss it.
     */
    private var moreMenu: MoreMenu? = null
    /**
     * Set in onCreate from the activity-scoped provider, so it is the same instance that
     * onLazyInitView gets and that other fragments of this activity see.
     */
    private lateinit var mMainPageViewModel: MainPageViewModel

    override fun onLazyInitView() {
        super.onLazyInitView()

        // Skipped when the fragment has no activity. Inside apply, setSelectedIndex and
        // setTopBarConfig act on the view model.
        activity?.let { activity ->
            ViewModelProvider(activity).get(MainPageViewModel::class.java).apply {
                setSelectedIndex(8)
                val actionList = CommonTitleBar.Builder.ActionList()
                actionList.add(TitleBarBackAction(this@StarListFragment, R.drawable.list_ic_title_bar_search))
                setTopBarConfig(TopBarConfig(
                    showBackArrow = true,
                    title = getString(R.string.MubuNative_List_QuickAccess),
                    titlePxSize = getResources().getDimensionPixelSize(
                        R.dimen.titlebar_left_title_subpage_text_size
                    ),
                    actionList = actionList,
                ))
            }
        }
    }

    override fun showLoading() {
        // Looks the list up by id on each call, so nothing happens before the view exists or after
        // it is destroyed.
        view?.findViewById<RecyclerView>(R.id.mRvStarList)?.let {
            ListLoadingHelper.showLoading(it)
        }
    }

    override fun showItems(list: List<BaseListItemBean>) {
        adapter?.updateData(list)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Closes any open menu. A new one, measured again, is built on the next request.
        moreMenu?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMainPageViewModel = ViewModelProvider(activity!!).get(MainPageViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the view wrapped by wrapContentView rather than the bare inflated layout.
        inflater.inflate(R.layout.list_fragment_star_list, container, false)
            .let { return wrapContentView(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = context!!
        // The date format is the localized pattern plus " HH:mm", so a pattern "yyyy-MM-dd"
        // becomes "yyyy-MM-dd HH:mm".
        adapter = FolderListAdapter(
            ctx.getString(R.string.MubuNative_Util_DateTimeFormat) + " HH:mm",
            ServiceLocator.get(InfoProvideService::class.java)
        )
        val rvStarList = view.findViewById<RecyclerView>(R.id.mRvStarList)
        val mDivider = view.findViewById<View>(R.id.mDivider)
        // Ties the divider's visibility to the list's scroll state.
        ScrollVisibilityBinder.bindScrollVisibility(rvStarList, mDivider)
        rvStarList.layoutManager = WrappedLinearLayoutManager(context)
        rvStarList.adapter = adapter
        adapter?.setItemListener(StarListItemListener(this))
        val mSpaceTop = view.findViewById<Space>(R.id.mSpaceTop)
        // The top space is sized using the shared view model. The star list is loaded only after
        // the adapter and layout manager are in place.
        ListSpaceHelper.setupTopSpace(mSpaceTop, this, resources, mMainPageViewModel)
        (presenter as StarListPresenter?)?.loadStarList()
    }

    /** Registers a subscription made by the item listener with this fragment. */
    internal fun addItemDisposable(disposable: Disposable) {
        addDisposable(disposable)
    }

    /**
     * Op key is 1 for a FolderBean and 2 for any other item. The item is focused with a padding
     * before the menu shows, and the dismiss handler undoes both the focus and the window dimming.
     */
    internal fun showMoreMenu(itemView: View, itemBean: BaseListItemBean) {
        val builder = MoreMenu.Builder(activity).apply {
            setItemBean(itemBean)
            setOpKey(if (itemBean is FolderBean) 1 else 2)
            setOnShowListener(DialogShowDispatcher(this@StarListFragment))
            setOnDismissListener { onMoreMenuDismiss(itemView, it) }
        }
        // Stores the new menu, replacing any earlier one, so a configuration change closes the
        // current menu.
        val moreMenu = builder.build().also {
            this.moreMenu = it
        }
        // Padding is the menu height minus the bottom bar height: a 600px menu and a 150px bar
        // give 450. If contentHeight is null the padding is 0, and a menu shorter than the bar
        // gives a negative value.
        val padding = moreMenu.contentHeight?.let {
            it - this.activity!!.resources.getDimensionPixelSize(
                R.dimen.main_bottombar_height)
        } ?: 0
        adapter?.setFocusPadding(itemView, true, padding)
        moreMenu.show()
    }

    /**
     * Sets window alpha back to 1f and clears the item's focus state, reversing what showMoreMenu
     * set up.
     */
    private fun onMoreMenuDismiss(selectedView: View, di: DialogInterface) {
        activity?.let {
            WindowAlphaUtil.setWindowAlpha(it, 1f)
        }
        adapter?.updateFocusState(selectedView, false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createPresenter(): StarListPresenter {
        // The presenter gets its title placeholder from the current context.
        return StarListPresenter(TitlePlaceholderHelper.getTitlePlaceHolder(
            context,
        ))
    }
}

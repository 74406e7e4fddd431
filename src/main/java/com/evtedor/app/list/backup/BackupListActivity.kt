/*
 * Shows the backup list for the document id passed in the intent. The activity wires a title bar,
 * a RecyclerView adapter, an empty-state mediator and pull-to-refresh, then asks the presenter to
 * fetch. The presenter answers through refreshUi with the list or onError with a message, and both
 * stop the refresh spinner. Item gestures go to BackupItemListener, which registers its
 * subscriptions back here.
 */
package com.evtedor.app.list.backup

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.facade.empty.EmptyView
import com.evtedor.app.contract.document.DocumentLocalBackupService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.facade.empty.EmptyMediator
import com.evtedor.app.facade.empty.EmptyStateSource
import com.evtedor.app.facade.mvp.BaseMvpActivity
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.DocumentBean
import io.reactivex.disposables.Disposable
import mvp.Presenter
import app.widgets.CustomToast

open class BackupListActivity : BaseMvpActivity(), IBackupListMvpView {

    private var adapter: BackupListAdapter? = null
    private var itemListener: BackupListAdapter.OnItemActionListener? = null

    private lateinit var mEmptyStateSource: EmptyStateSource

    /**
     * Taken from the intent extra "id". It may be null and is passed unchanged to every fetch.
     */
    private var targetDocId: String? = ""

    override fun createPresenter(): Presenter<IBackupListMvpView> {
        val backupService = getService(DocumentLocalBackupService::class.java)
        // The later casts to BackupListListPresenter depend on this method returning that type.
        return BackupListListPresenter(backupService, this)
    }

    override fun onDoCreate(savedInstanceState: Bundle?) {
        super.onDoCreate(savedInstanceState)
        setContentView(R.layout.list_fragment_restore_list)
        intent?.let {
            targetDocId = it.getStringExtra("id")
        }
        // Created before the adapter so it can be handed to setListener below.
        itemListener = BackupItemListener(this)
        findViewById<CommonTitleBar>(R.id.mCommonTitleBar).run {
            setTitlePadding(
                resources.getInteger(R.integer.ListTitleLeftPadding),
                resources.getInteger(R.integer.ListTitleTopPadding),
                0,
                resources.getInteger(R.integer.ListTitleBottomPadding))
            setLeftIconVisibility(View.VISIBLE)
            setLeftClickListener { finish() }
            setLeftVisible(true)
            setLeftTextSizePx(resources.getDimensionPixelSize(R.dimen.titlebar_left_title_subpage_text_size))
            setLeftText(getString(R.string.MubuNative_List_Backup))
        }
        val infoProvideService = getService(InfoProvideService::class.java)
        adapter = BackupListAdapter(infoProvideService, this)
        findViewById<RecyclerView>(R.id.mRvRecentModifiesList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mRvRecentModifiesList).adapter = adapter
        adapter?.run {
            setListener(itemListener)
        }

        val context = applicationContext
        // The empty-state source is built over the empty view and the refresh layout. Its observer
        // refetches the list.
        mEmptyStateSource = EmptyMediator(context, this, findViewById<EmptyView>(R.id.mEmptyView), findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)).emptyStateSource
        mEmptyStateSource.observe(this) {
            (presenter as BackupListListPresenter).fetchListData(targetDocId)
        }
        // Pull-to-refresh repeats the same fetch for the same doc id.
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.setOnRefreshListener {
            (presenter as BackupListListPresenter).fetchListData(targetDocId)
        }
        // 初始化页面数据
        val presenter = presenter as BackupListListPresenter
        // Initial load; the results arrive asynchronously in refreshUi or onError.
        presenter.fetchListData(targetDocId)

        getService(StatisticsService::class.java).trackPage("client_dev_open_backup_page", HashMap<String, Any>())
    }

    // 供列表项监听器登记订阅
    fun addItemDisposable(disposable: Disposable) {
        addDisposable(disposable)
    }

    override fun refreshUi(restoreData: ArrayList<DocumentBean>) {
        Log.i("BackupListActivity", "refreshUi ListItemModels: ${restoreData.size} ")
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = false
        // The empty-state source gets the new count before the adapter gets the data.
        mEmptyStateSource.updateDataCount(restoreData.size)
        adapter?.run {
            setData(restoreData)
        }
    }

    /**
     * On failure the spinner stops and a toast shows the message, while the adapter keeps its
     * previous data.
     */
    override fun onError(string: String?) {
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = false
        CustomToast.showFailed(this, string)
    }
}

/*
 * Lets the user pick a destination folder, one level at a time, for items being moved or restored
 * from a backup. Each level is a new instance of this fragment, built by newInstance from the
 * selected items, the folder id and title, and the batch and backup flags. onCreate reads those
 * arguments, and onViewCreated sets up the list, empty view, title bar and buttons before asking
 * the presenter for that folder's contents. The presenter answers through refreshUi, onError,
 * onMoveSuccess and onMoveFailed. Tapping a folder stacks a deeper level, and the put-here button
 * moves or restores into the folder now shown.
 */
package com.evtedor.app.list.folderselect.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AvoidLeakAlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.facade.empty.EmptyMediator
import com.evtedor.app.facade.empty.EmptyStateSource
import com.evtedor.app.facade.empty.EmptyView
import com.evtedor.app.facade.empty.EmptyViewController
import com.evtedor.app.facade.mvp.BaseMvpFragment
import com.evtedor.app.list.R
import com.evtedor.app.list.folderlist.ListAdapter
import com.evtedor.app.list.folderselect.FolderSelectEmptyConfig
import com.evtedor.app.list.folderselect.presenter.FolderSelectPresenter
import com.evtedor.app.list.util.TimeFormatUtil
import com.evtedor.app.util.Log
import com.evtedor.app.widgets.Toast

private const val TAG = "FolderSelectFragment"

/**
 * 文件夹选择器
 */
class FolderSelectFragment : BaseMvpFragment<IFolderSelectMvpView,
        FolderSelectPresenter>(), IFolderSelectMvpView {

    private var mListAdapter: ListAdapter? = null
    private lateinit var mEmptyStateSource: EmptyStateSource
    //平铺 map: id type
    private lateinit var mFilesIdAndTypeMap: HashMap<String, String>
    //批量操作:true
    private var mIsBatchOperation: Boolean = false
    //当前选择路径folder id
    private var mFolderId: String = ""
    //title
    private var mTitle: String = ""
    /**
     * Chooses between doRestore and doMove on put-here; mCreateTime is read only on the restore
     * path.
     */
    private var mIsForBackup = false
    private var mCreateTime: Long = 0
    /**
     * At most one instance is kept, because showSimpleLoadingDialog dismisses the previous dialog
     * before making a new one.
     */
    private var mSimpleFullScreenLoadingDialog: Dialog? = null

    companion object {

        /**
         * Select a folder
         * @param filesIdAndTypeMap 被选中的项目, id 和 type 对应
         * @param folderId 需要查询的目标文件夹
         * @param title 文件夹名称
         * @param isBatchOperation 是否属于批量编辑操作
         * @param isBackup 备份恢复时传true 普通移动传false
         * @param createTime 快照创建时间
         */
        @JvmStatic
        fun newInstance(
                filesIdAndTypeMap: HashMap<String, String>,
                folderId: String,
                title: String,
                isBatchOperation: Boolean,
                isBackup: Boolean = false,
                createTime: Long = 0L
        ): FolderSelectFragment {
            // The argument keys must match the ones restoreParams reads back.
            return FolderSelectFragment().apply {
                val bundleData = Bundle()
                bundleData.putSerializable("KEY_MOVE_SOURCE_FILES_ID_AND_TYPE", filesIdAndTypeMap)
                bundleData.putString("folder_id", folderId)
                bundleData.putString("title", title)
                bundleData.putBoolean("KEY_IS_FOR_BACKUP", isBackup)
                bundleData.putLong("KEY_CREATE_BACKUP_TIME", createTime)
                bundleData.putBoolean("KEY_IS_BATCH_OPERATION", isBatchOperation)
                arguments = bundleData
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreParams()
    }

    /**
     * If there are no arguments it returns at once and every field is left as declared.
     */
    private fun restoreParams() {
        val arguments = arguments ?: return

        mIsBatchOperation = arguments.getBoolean("KEY_IS_BATCH_OPERATION")
        mFilesIdAndTypeMap = arguments.getSerializable("KEY_MOVE_SOURCE_FILES_ID_AND_TYPE") as HashMap<String, String>
        // A missing id falls back to "0", the value setLeftText and showBackArrowIfNeeded treat as
        // the starting level.
        mFolderId = arguments.getString("folder_id", "0")
        mTitle = arguments.getString("title", "")
        mIsForBackup = arguments.getBoolean("KEY_IS_FOR_BACKUP", false)
        mCreateTime = arguments.getLong("KEY_CREATE_BACKUP_TIME", 0)
    }

    override fun createPresenter(): FolderSelectPresenter {
        // The presenter gets the fragment's context and the DocMetaService lookup.
        return FolderSelectPresenter(context!!,
                getService(DocMetaService::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.list_fragment_folder_select, container, false)
    }

    /**
     * The setup calls need the inflated view through requireView, so they run here, and the fetch
     * comes last so results land in a ready adapter and empty view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        initEmptyView()
        setTitleBar()
        initListener()

        // 获取文件夹列表数据
        presenter?.fetchFolderList(mFilesIdAndTypeMap, mFolderId)
    }

    private fun initRecyclerView(){
        val dateFormatPattern = TimeFormatUtil.getDateFormatPattern(context!!)
        mListAdapter = FolderSelectListAdapter(dateFormatPattern, getService(
                InfoProvideService::class.java))
        // The adapter is always used in list mode here, matching the LinearLayoutManager below.
        mListAdapter?.isGridMode = false
        requireView().findViewById<RecyclerView>(R.id.mRvList).adapter = mListAdapter
        requireView().findViewById<RecyclerView>(R.id.mRvList).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.mRvList).setHasFixedSize(true)
        // 设置列表内的点击
        mListAdapter?.setOnItemClickListener(mClickListener)
    }

    /**
     * 初始化emptyView
     */
    private fun initEmptyView() {
        requireView().findViewById<EmptyView>(R.id.mEmptyView).setConfig(
                FolderSelectEmptyConfig(context!!).default.invoke())

        // The mediator links the empty view to the RecyclerView; refreshUi drives it through
        // updateDataCount.
        mEmptyStateSource = EmptyMediator(
                context?.applicationContext,
                this,
                requireView().findViewById<EmptyView>(R.id.mEmptyView),
                requireView().findViewById<RecyclerView>(R.id.mRvList) as View
        ).emptyStateSource
    }


    private fun setTitleBar(){
        setLeftText()
        showBackArrowIfNeeded()
    }

    /**
     * 根据路径修改左侧标题
     */
    private fun setLeftText(){
        // At id "0" the title is the fixed choose-location string; deeper levels show the folder
        // name passed in.
        if (TextUtils.equals(mFolderId, "0")) {
            requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftText(getString(R.string.MubuNative_List_ChooseMoveLocation))
        } else {
            requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftText(mTitle)
        }
    }

    private fun showBackArrowIfNeeded(){
        requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftLayoutPadding(
                resources.getInteger(R.integer.ListTitleLeftPadding),
                resources.getInteger(R.integer.ListTitleTopPadding), 0,
                resources.getInteger(R.integer.ListTitleBottomPadding))
        // Deeper levels show a back arrow that pops one level; the starting level hides it, since
        // nothing of this picker lies beneath it.
        if (!TextUtils.equals(mFolderId, "0")) {
            requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftIconVisibility(View.VISIBLE)
            requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftClickListener {
                fragmentManager?.let {
                    // Popping happens only when an entry exists, so a tap with an empty back stack
                    // does nothing.
                    if (it.backStackEntryCount > 0) {
                        it.popBackStack()
                    }
                }
            }
        } else {
            requireView().findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftIconVisibility(View.GONE)
        }
    }

    private fun initListener(){
        requireView().findViewById<TextView>(R.id.mBtnCancel).setOnClickListener {
            goBackToMainPage()
        }

        requireView().findViewById<TextView>(R.id.mBtnPutItHere).setOnClickListener {
            // Only the restore path shows the blocking loading dialog; a plain move shows none.
            if(mIsForBackup){
                presenter?.doRestore(mFilesIdAndTypeMap, mCreateTime, mFolderId)
                showSimpleLoadingDialog()
            } else {
                presenter?.doMove(mFilesIdAndTypeMap, mFolderId, mIsBatchOperation)
            }
        }
    }

    private fun showSimpleLoadingDialog() {
        // Dismissing first keeps repeated taps from leaving orphaned dialogs on screen.
        if (mSimpleFullScreenLoadingDialog != null) {
            mSimpleFullScreenLoadingDialog!!.dismiss()
        }
        val builder = AvoidLeakAlertDialog.AvoidLeakBuilder(activity!!)
        // A bare ProgressBar on a non-cancelable dialog, so the user cannot back out while the
        // restore runs.
        mSimpleFullScreenLoadingDialog = builder.setView(ProgressBar(activity))
                                                 .setCancelable(false)
                                                 .create()
        mSimpleFullScreenLoadingDialog?.window?.setBackgroundDrawableResource(R.color.space_kit_trans)
        // Showing a dialog on a destroyed activity would fail, so the show is skipped in that
        // case.
        if (!activity!!.isDestroyed) {
            mSimpleFullScreenLoadingDialog?.show()
        }
    }

    private fun hideSimpleLoadingDialog() {
        if (mSimpleFullScreenLoadingDialog != null) {
            mSimpleFullScreenLoadingDialog!!.dismiss()
        }
    }

    //点击文件item
    private val mClickListener = object : ListAdapter.OnItemClickListener {
        override fun onItemLongClick(selectedView: View?, position: Int, itemModel: BaseListItemBean?): Boolean {
            // Returning true consumes long presses, so they do nothing in the picker.
            return true
        }

        // Opens a deeper level for the tapped folder. It carries the same items and flags, with
        // the tapped item's id and name as folder and title.
        override fun onItemClick(position: Int, itemModel: BaseListItemBean) {
            val selectFragment = newInstance(mFilesIdAndTypeMap, itemModel.id, itemModel.name, mIsBatchOperation, mIsForBackup, mCreateTime)
            fragmentManager?.let {
                it.beginTransaction()?.let { fragmentTransaction ->
                    fragmentTransaction.setCustomAnimations(
                            R.anim.h_fragment_enter,
                            R.anim.h_fragment_exit,
                            R.anim.h_fragment_enter,
                            R.anim.h_fragment_exit)
                    // add rather than replace keeps each earlier level underneath, so popping the
                    // back stack returns to the parent level.
                    fragmentTransaction.add(R.id.container, selectFragment)
                    fragmentTransaction.addToBackStack("FolderSelectFragment")
                    fragmentTransaction.commit()
                }
            }
        }

        // The more and selectable-item actions are left as no-ops here.
        override fun onMoreClick(selectedView: View, position: Int, itemModel: BaseListItemBean) {
        }

        override fun onSelectableItemClick(position: Int, itemModel: BaseListItemBean) {
        }
    }

    override fun refreshUi(listItemModels: MutableList<out BaseListItemBean>) {
        Log.d(TAG, "refreshUi (line 111): ${listItemModels.size}")
        // The count is sent to the empty-state source first, so an empty folder shows the empty
        // view and not a blank list.
        mEmptyStateSource.updateDataCount(listItemModels.size)
        mListAdapter?.setDataList(listItemModels)
    }

    override fun onError(errorMsg: String) {
        Toast.showFailureText(context, errorMsg)
    }

    //移动成功，返回主页
    override fun onMoveSuccess() {
        // Finishes the activity before dismissing any restore dialog; with no dialog, the hide is
        // a no-op.
        goBackToMainPage()
        hideSimpleLoadingDialog()
    }

    /**
     * Both the cancel button and a successful move end here. Batch operations also report
     * RESULT_OK to the caller before the activity closes.
     */
    private fun goBackToMainPage() {
        if (mIsBatchOperation) {
            activity?.setResult(Activity.RESULT_OK)
        }
        activity?.finish()
    }


    //移动失败，提示失败原因
    override fun onMoveFailed(message: String?) {
        // The server message is appended straight after the localized failure text, and the
        // loading dialog is cleared so the user can retry.
        Toast.showFailureText(context, getString(R.string.MubuNative_List_MoveFail) + message);
        hideSimpleLoadingDialog()
    }
}

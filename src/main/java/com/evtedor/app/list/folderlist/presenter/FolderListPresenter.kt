/*
 * Drives a folder list screen: it loads one folder's items from the repository, fills in their
 * image URLs on a computation thread, and hands the result to the view on the main thread.
 * Multi-select state lives in the items' selected flags and in a LiveData, and selection is
 * restored by id after every reload. Drag operations work on a separate list made from mListData
 * minus the selected items, so drag positions index that list and not mListData. Moves and custom
 * sorts go to DocMetaService. Batch operations answer with an undo toast sent through ListService,
 * which calls back into this presenter as its registered listener.
 */
package com.evtedor.app.list.folderlist.presenter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.MetaOpResult
import com.evtedor.app.contract.docmeta.param.MoveOpInfo
import com.evtedor.app.contract.docmeta.param.SortFolderOpInfo
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.base.BaseListPresenter
import com.evtedor.app.list.beans.DocumentBean
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.folderlist.IListMvpView
import com.evtedor.app.list.folderlist.model.DocListDataRepository
import com.evtedor.app.list.util.assignImgUrlByImgId
import com.evtedor.app.list.util.SyncUtil
import com.evtedor.app.util.Log
import com.evtedor.app.util.VibratorUtil
import com.evtedor.app.widgets.Toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FolderListPresenter(private val context: Context?, titlePlaceHolder: String, docMetaService: DocMetaService) : BaseListPresenter<IListMvpView>(), ListService.ShowUndoToastListener {
    companion object {
        private const val TAG = "FolderListPresenter"
    }

    /**
     * Every fetch reads through this repository, which is built from the constructor's title
     * placeholder and meta service.
     */
    private val mDataRepository = DocListDataRepository(titlePlaceHolder, docMetaService)

    /**
     * "0" is the folder id that fetchFromRootDirectory reads, but only fetchFromDb changes this
     * field; refreshData and onListSortChange reload whatever id it holds.
     */
    private var mCurrentFolderId = "0"

    //mListData:列表中的所有数据
    private var mListData: List<BaseListItemBean> = mutableListOf()

    //拖拽选择文件夹时使用的数据
    private var mDragListData: MutableList<BaseListItemBean> = mutableListOf()

    //选定的文档数据
    private val mSelectedItems: MutableLiveData<List<BaseListItemBean>> = MutableLiveData()

    /**
     * Registers for the undo-toast callback; detachView removes the same registration.
     */
    override fun attachView(view: IListMvpView) {
        super.attachView(view)
        view.getService(ListService::class.java).registerShowUndoToastListener(this)
    }

    override fun detachView() {
        // Mirrors attachView: the listener is removed before the base detach runs.
        view.getService(ListService::class.java).unregisterShowUndoToastListener(this)
        super.detachView()
    }

    /**
     * 手动触发同步
     */
    fun manualSyncMeta() {
        Log.i(TAG, "manualSyncMeta: ")
        // The empty consumers ignore both the result and any error; the disposable is handed to
        // add like every other subscription here.
        add(
            SyncUtil.manualSyncMetaAndChangeEvents(
                context, mDocMetaService!!,
                mRnBridgeService!!
            ).subscribe({}, {})
        )
    }

    /**
     * 从数据库中获取根目录的文档、文件夹和 files
     * 并开启同步
     */
    fun fetchFromRootDirectory() {
        Log.i(TAG, "fetchFromRootDirectory : ")
        // Cached root data is shown only when it is non-empty, so an empty read does not blank the
        // screen; syncMeta still runs after each successful result, but not after an error.
        val disposable = mDataRepository.getDataByFolderId("0")
            //在计算线程中为数据填充图片地址
            .observeOn(Schedulers.computation())
            .map { dataList ->
                return@map assignImgUrlByImgId(mListService, dataList)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isNotEmpty()) {
                    Log.i(TAG, "fetchFromRootDirectory database data is not empty，display it in advance")
                    mListData = it
                    // Order matters: recoverSelectedItems first marks items whose ids were
                    // selected before, then updateSelectedDataList rebuilds the LiveData from
                    // those flags and drops ids that are gone. Example: selection was [a, b] and
                    // the new data holds a and c, so a is marked and the selection becomes [a].
                    recoverSelectedItems()
                    updateSelectedDataList()
                    view.refreshUi(it)
                }
                syncMeta()
            }, { e -> view.onError(e.message) })
        add(disposable)
    }

    /**
     * 同步 meta 数据
     */
    private fun syncMeta() {
        Log.i(TAG, "syncMeta: ")
        SyncUtil.syncMeta(mDocMetaService!!)
    }

    /**
     * 从数据库获取数据
     */
    fun fetchListData(folderId: String) {
        Log.i(TAG, "fetchListData: folderId = $folderId")
        fetchFromDb(folderId)
    }

    /**
     * 直接从数据库读取 list 数据
     */
    private fun fetchFromDb(folderId: String) {
        Log.i(TAG, "fetchFromDb: $folderId")
        // Set before the asynchronous load, so a refresh issued meanwhile already targets the new
        // folder.
        this.mCurrentFolderId = folderId
        val disposable = mDataRepository.getDataByFolderId(folderId)
            //在计算线程中为数据填充图片地址
            .observeOn(Schedulers.computation())
            .map { dataList ->
                return@map assignImgUrlByImgId(mListService, dataList)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mListData = it
                recoverSelectedItems()
                updateSelectedDataList()
                view.refreshUi(it)
            }, { e -> view.onError(e.message) })
        add(disposable)
    }

    override fun onManualSyncStart() {
        if (view.isSupportVisible()) {
            view.showLoading()
        }
    }

    override fun onListModeChange(value: String?) {
        // TextUtils.equals accepts null; any value other than "grid", null included, selects list
        // mode.
        val isGrid = TextUtils.equals(value, "grid")
        view.updateRecyclerViewConfig(isGrid)
    }

    override fun onListSortChange() {
        view.onListSortChange()
        // Reloads the current folder so the new sort order is shown.
        fetchListData(mCurrentFolderId)
    }

    override fun refreshData() {
        Log.d(TAG, "refreshData ")
        fetchListData(mCurrentFolderId)
    }

    override fun doFastScroll() {
        view.fastScrollToTop()
    }

    /**
     * Ignored when the view is not visible; otherwise the item is marked selected, the selection
     * is recomputed, and its mListData position goes to the view, which is null when the item is
     * null or absent.
     */
    override fun onEnterMultiSelect(selectedItem: BaseListItemBean?) {
        if (view.isSupportVisible()) {
            updateSelectedDataList(selectedItem, true)
            val itemPosition = findItemPositionById(selectedItem?.id)
            view.enterMultiSelect(itemPosition)
        }
    }

    override fun onExitMultiSelect() {
        view.exitMultiSelect()
    }

    /**
     * Called with no arguments it only recomputes the selection from the flags; a bean passed in
     * that is not in mListData has its flag changed but never shows up in the result.
     */
    fun updateSelectedDataList(baseListItemBean: BaseListItemBean? = null, isSelected: Boolean = false) {
        baseListItemBean?.selected = isSelected
        val temp = mutableListOf<BaseListItemBean>()
        mListData.forEach {
            if (it.selected) {
                temp.add(it)
            }
        }
        mSelectedItems.value = temp
    }

    //按 id 恢复新数据中已选中项的选中状态
    private fun recoverSelectedItems() {
        // Does nothing until the LiveData has a value, and only sets flags to true, so an item
        // already flagged keeps its flag even if its id is not in the old selection.
        mSelectedItems.value?.let { selectedItems ->
            mListData.forEach { innerItem ->
                for (selectedItem in selectedItems) {
                    if (innerItem.id == selectedItem.id) {
                        innerItem.selected = true
                        break
                    }
                }
            }
        }
    }

    /**
     * Clears every flag and publishes an empty selection.
     */
    fun resetSelectedDataList() {
        mListData.forEach {
            it.selected = false
        }
        mSelectedItems.value = mutableListOf()
    }


    /**
     * 更新拖动选择目标文件夹所用的列表
     */
    fun updateDragListData() {
        // Selected items are left out and marked dragged; the dragged flag is never cleared here.
        // Example: mListData [A, B, C] with B selected gives [A, C], so drag position 1 is C.
        mDragListData = mutableListOf()
        val selectedItems = mSelectedItems.value
        for (innerItem in mListData) {
            var isSelected = false
            if (selectedItems != null) {
                for (selectedItem in selectedItems) {
                    if (innerItem.id == selectedItem.id) {
                        isSelected = true
                        innerItem.dragged = true
                        break
                    }
                }
            }
            if (!isSelected) {
                mDragListData.add(innerItem)
            }
        }
    }

    /**
     * Returns the list itself, not a copy.
     */
    fun getDragListItems(): MutableList<BaseListItemBean> {
        return mDragListData
    }

    fun getSelectedItems(): MutableLiveData<List<BaseListItemBean>> {
        return mSelectedItems
    }

    override fun onShowUndoOperationToast(metaOpResult: MetaOpResult?, message: String?) {
        // Tapping the undo action reverts with the same result and message; after the toast is
        // shown, multi-select is exited through mListService.
        Toast.showText(
            context,
            1,
            message,
            17,
            0,
            0,
            3000,
            context?.getString(R.string.MubuNative_Editor_Undo),
            View.OnClickListener {
                invokeUndoOperation(metaOpResult, message)
            }
        )
        //显示撤销提示后退出多选
        mListService?.exitMultiSelect()
    }

    /**
     * 撤销操作
     */
    private fun invokeUndoOperation(metaOpResult: MetaOpResult?, message: String?) {
        // Without an operation result there is nothing to revert and no toast is shown.
        if (metaOpResult == null) {
            return
        }
        // A revert that emits false shows the failure toast, just as an error does.
        val disposable = mDocMetaService?.revertMetaOperation(metaOpResult)?.subscribe({
            if (it) {
                Log.i(TAG, "undo $message success")
                Toast.showSuccessText(context, context?.getString(R.string.MubuNative_Common_UndoSuccessfully))
            } else {
                Log.i(TAG, "undo $message failed")
                Toast.showFailureText(context, context?.getString(R.string.MubuNative_Common_Failed))
            }
        }, {
            Log.e(TAG, "undo $message error", it)
            Toast.showFailureText(context, context?.getString(R.string.MubuNative_Common_Failed))
        })
        add(disposable)
    }

    /**
     * 拖放文档/文件夹到某个文件夹上时：当前文件夹被选中，其他文件夹取消选中
     * 返回选中的目标文件夹名称
     */
    fun setFolderSelectedInDrag(position: Int, isSelected: Boolean): String {
        // Selecting one target clears and refreshes every other selected row; deselecting leaves
        // the other rows as they are.
        if (isSelected) {
            for (i in 0 until mDragListData.size) {
                if (i != position && mDragListData[i].selected) {
                    mDragListData[i].selected = false
                    view.refreshItem(i)
                }
            }
        }

        //只处理文件夹类型的目标
        var targetFolderName = ""
        // Out-of-range positions and non-folder items return "". The device vibrates only when a
        // folder changes to selected, but the name is returned whenever it ends up selected: a
        // folder "Work" already selected, called again with true, gets no refresh and no vibration
        // and still returns "Work".
        if (position in 0 until mDragListData.size) {
            val currentDraggedItem = mDragListData[position]
            if (currentDraggedItem is FolderBean) {
                if (currentDraggedItem.selected != isSelected) {
                    currentDraggedItem.selected = isSelected
                    view.refreshItem(position)
                    if (currentDraggedItem.selected) {
                        VibratorUtil.vibrator(context, 3L, 5)
                    }
                }
                if (currentDraggedItem.selected) {
                    targetFolderName = currentDraggedItem.name
                }
            }
        }
        return targetFolderName
    }

    /**
     * 获取拖动的文件的集合
     */
    fun getDragDataMap(): HashMap<String, String> {
        // Keys are item ids; the value is "document" for DocumentBean and "folder" for every other
        // type.
        val dragItems: HashMap<String, String> = HashMap()
        mSelectedItems.value?.forEach {
            val type = if (it is DocumentBean) {
                "document"
            } else {
                "folder"
            }
            dragItems[it.id] = type
        }
        return dragItems
    }

    //拖动文档到文件夹
    fun doMove(dataMap: HashMap<String, String>, position: Int, isBatchOperation: Boolean? = false) {
        Log.i(TAG, "doMove")
        // A position out of range or on a non-folder item does nothing and shows no message.
        if (position in 0 until mDragListData.size) {
            val currentDraggedItem = mDragListData[position]
            //移动文件的情况下，移动目标文件夹一定是来自传入的position
            if (currentDraggedItem is FolderBean) {
                val toFolderId = currentDraggedItem.id
                val infoList = ArrayList<MoveOpInfo>()
                for (item in dataMap) {
                    // Arguments are passed as type, id, then target folder id, the reverse of the
                    // map's key/value order.
                    infoList.add(MoveOpInfo(item.value, item.key, toFolderId))
                }
                add(
                    view.getService(DocMetaService::class.java).moveDoc(infoList)
                        .subscribe({
                            Log.d(TAG, "consumer $it")
                            // Only true triggers the undo toast; null and false both show a plain
                            // success toast.
                            if (isBatchOperation == true) {
                                view.getService(ListService::class.java).showUndoOperationToast(
                                    it,
                                    context?.getString(R.string.MubuNative_List_MoveSuccess)
                                )
                            } else {
                                Toast.showSuccessText(context, context?.getString(R.string.MubuNative_List_MoveSuccess))
                            }
                        }, {
                            Log.e(TAG, "doMove error $it")
                            Toast.showFailureText(
                                context,
                                context?.getText(R.string.MubuNative_Exception_UnknownError)
                            )
                        })
                )
            }
        }
    }

    fun customSortItems(
        dataMap: HashMap<String, String>,
        position: Int,
        sortFolderId: String,
        isBatchOperation: Boolean? = false
    ) {
        Log.i(TAG, "customSortItems")
        // Negative positions read the first drag item but send no target; positions at or past the
        // size, or an empty drag list, do nothing. Example: with three items, -1 sorts with a null
        // target and 3 is ignored.
        if (mDragListData.isNotEmpty() && position < mDragListData.size) {
            val currentDraggedItem = if (position < 0) {
                mDragListData[0]
            } else {
                mDragListData[position]
            }
            val infoList = ArrayList<SortFolderOpInfo.MoveObject>()
            for (item in dataMap) {
                // Unlike MoveOpInfo, this takes the id first and the type second.
                val entryItem = SortFolderOpInfo.MoveObject(item.key, item.value)
                infoList.add(entryItem)
            }
            val targetItem = if (position >= 0) {
                SortFolderOpInfo.MoveObject(
                    currentDraggedItem.id,
                    if (currentDraggedItem is DocumentBean) {
                        "document"
                    } else {
                        "folder"
                    }
                )
            } else {
                null
            }
            // sortFolderId is passed through as given and is not compared with mCurrentFolderId.
            val opSortFolderInfo = SortFolderOpInfo(infoList, targetItem, sortFolderId)
            add(
                view.getService(DocMetaService::class.java).sortFolder(opSortFolderInfo)
                    .subscribe({
                        Log.d(TAG, "consumer $it")
                        if (isBatchOperation == true) {
                            view.getService(ListService::class.java).showUndoOperationToast(
                                it,
                                context?.getString(R.string.MubuNative_List_ReorderSuccessfully)
                            )
                        } else {
                            Toast.showSuccessText(
                                context,
                                context?.getString(R.string.MubuNative_List_ReorderSuccessfully)
                            )
                        }
                    }, {
                        Log.e(TAG, "customSortItems error $it")
                        Toast.showFailureText(
                            context,
                            context?.getText(R.string.MubuNative_Exception_UnknownError)
                        )
                    })
            )
        }

    }

    /**
     * 更新文件列表项的选中状态
     */
    fun updateSelectedItemView() {
        // Refreshes each mListData row whose id matches a selected item, once for each matching
        // entry.
        val selectedItems = mSelectedItems.value
        val size = mListData.size;
        for (i in 0 until size) {
            selectedItems?.forEach {
                if (mListData[i].id == it.id) {
                    view.refreshItem(i)
                }
            }
        }
    }

    /**
     * 通过按下的位置信息确认拖动的项是否是文件夹
     */
    fun confirmItemIsFolderByPositionInDrag(position: Int): Boolean {
        // The position indexes the drag list, not mListData.
        if (position in 0 until mDragListData.size) {
            val draggedItem = mDragListData[position]
            return draggedItem is FolderBean
        }
        return false
    }

    /**
     * 通过选定的文件夹id找到文件夹对应在当前列表中的位置
     */
    fun findItemPositionById(id: String?): Int? {
        // Linear scan that returns the first matching index; a null id or no match gives null.
        id?.let {
            for (i in 0 until mListData.size) {
                if (TextUtils.equals(mListData[i].id, it)) {
                    return i
                }
            }
        }
        return null
    }

    /**
     * 设置选择文件夹的状态
     */
    fun setItemHighlightByPosition(position: Int?, highLight: Boolean) {
        // Unlike the drag methods, this position indexes mListData; a null or out-of-range
        // position is ignored.
        position?.let {
            if (position in 0 until mListData.size) {
                mListData[it].highlight = highLight
                view.refreshItem(position)
            }
        }
    }
}

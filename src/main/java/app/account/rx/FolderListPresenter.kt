/*
 * Loads the documents and folders of one folder, tracks which items the user has selected, and
 * sends moves, reorders, undo and sync requests to DocMetaService. A load from DocListLoader fills
 * image URLs on EventBus.io(), then stores the result in items on the main thread and hands it to
 * the view. visibleItems is rebuilt only by refreshDragState, which leaves out the selected items,
 * so the position-based methods selectFolder, doMove, customSortItems and isFolderAt index that
 * reduced list. The selection is rebuilt from the selected flags of items, and markSelectedItems
 * reapplies it after every load so it survives reloads.
 */
package app.account.rx

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.q_2
import com.evtedor.app.contract.docmeta.param.MoveOpInfo
import app.docmeta2.SortFolderOpInfo
import app.dispatch3.BridgeSyncFunction
import app.dispatch3.ResultConsumer
import app.list.convert.DocListLoader
import app.main.NoOpBooleanConsumer
import app.report.ListImageUrlFiller
import app.widgets.CustomToast
import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.DocumentBean
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.folderlist.FolderListView
import com.evtedor.app.util.VibrateUtils
import consumers.IgnoringErrorConsumer
import docmeta.DocMeta
import list.presenter.BaseListPresenter
import scheduler.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Registers itself with ListService as a SelectionListener in onAttachView and removes itself in
 * onDestroy, so onSelect only arrives while a view is attached.
 */
class FolderListPresenter(private val context: Context?, titlePlaceHolder: String, docMetaService: DocMetaService) : BaseListPresenter<FolderListView>(), ListService.SelectionListener {

    /**
     * "0" is the id fetchFromRootDirectory loads; refreshData and onCreate reload whatever folder
     * was last passed to fetchListData.
     */
    private var folderId = "0"
    /**
     * Replaced as a whole on each load; indexOfItem, setItemSelected and highlightItem take
     * positions in this list, not in visibleItems.
     */
    private var items: List<BaseListItemBean> = ArrayList()
    /**
     * Starts empty and is assigned only in refreshDragState, so until that runs every position
     * check against it fails and the position-based methods do nothing.
     */
    private var visibleItems: MutableList<BaseListItemBean> = ArrayList()
    private val selectedItems: q_2<List<BaseListItemBean>> = q_2()

    private val dataRepository = DocListLoader(titlePlaceHolder, docMetaService)

    fun getVisibleItems(): List<BaseListItemBean> {
        return visibleItems
    }

    fun getSelectedItems(): q_2<List<BaseListItemBean>> {
        return selectedItems
    }

    /**
     * folderId is stored before subscribing so a later refreshData reloads the same folder; errors
     * go to view.onError with the throwable's message.
     */
    fun fetchListData(folderId: String) {
        Log.i(TAG, "fetchListData: folderId = $folderId")
        Log.i(TAG, "fetchFromDb: $folderId")
        this.folderId = folderId
        dataRepository.loadDocs(folderId)
            .observeOn(EventBus.io())
            .map { decorateItems(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateItemsFromDb(it) }, { onFetchError(it) })
            .run { addDisposable(this) }
    }

    override fun refreshData() {
        Log.d(TAG, "refreshData ")
        fetchListData(folderId)
    }

    /**
     * Clears the flag on every loaded item, including items hidden from visibleItems, then passes
     * a fresh empty list to selectedItems.l.
     */
    fun clearSelection() {
        for (bean in items) {
            bean.selected = false
        }
        selectedItems.l(ArrayList())

    }

    /**
     * With isMove true, every other selected visible item is deselected first, so at most one
     * target folder stays selected. Example: position 2 is a folder and isMove is true, so the
     * others are cleared, item 2 becomes selected and vibrates, and its name is returned; calling
     * again with false deselects it and returns "". A position that is out of range or not a
     * FolderBean returns "", but with isMove true the other items are still cleared.
     */
    fun selectFolder(position: Int, isMove: Boolean): String {
        var folderName = ""
        // 先取消其他项的选中
        if (isMove) {
            for (i in visibleItems.indices) {
                if (i != position && visibleItems[i].selected) {
                    visibleItems[i].selected = false
                    view.showSortOrder(i)
                }
            }
        }
        if (position >= 0 && position < visibleItems.size) {
            val item = visibleItems[position]
            if (item is FolderBean) {
                if (item.selected != isMove) {
                    item.selected = isMove
                    view.showSortOrder(position)
                    if (item.selected) {
                        VibrateUtils.vibrate(context, 3L, 5)
                    }
                }
                if (item.selected) {
                    folderName = item.name
                }
            }
        }
        return folderName
    }

    /**
     * Linear search by TextUtils.equals; the result is an index into items. A null id or no match
     * gives null.
     */
    fun indexOfItem(id: String?): Int? {
        if (id == null) {
            return null
        }

        val size = items.size
        for (i in 0 until size) {
            if (TextUtils.equals(items[i].id, id)) {
                return i
            }
        }

        return null
    }

    /**
     * Rebuilds the whole selection from the flags of items on every call; passing null only
     * recomputes it, which the load handlers rely on after markSelectedItems.
     */
    fun setItemSelected(item: BaseListItemBean?, isSelected: Boolean) {
        item?.selected = isSelected
        val selectedList = ArrayList<BaseListItemBean>()
        for (bean in items) {
            if (bean.selected) {
                selectedList.add(bean)
            }
        }
        selectedItems.l(selectedList)
    }

    /**
     * Nested scan: for each index in items, showSortOrder is called once per selected bean with
     * the same id.
     */
    fun refreshSelectedPositions() {
        val selected = selectedItems.e()
        if (selected != null && selected.isNotEmpty()) {
            val size = items.size
            for (i in 0 until size) {
                for (bean in selected) {
                    if (items[i].id == bean.id) {
                        view.showSortOrder(i)
                    }
                }
            }
        }
    }

    /**
     * Maps each selected id to "document" for a DocumentBean and "folder" for anything else;
     * duplicate ids collapse to one entry.
     */
    fun collectSelectedIds(): HashMap<String, String> {
        val selectedMap = HashMap<String, String>()
        val selected = selectedItems.e()
        selected?.forEach {
            val type = if (it is DocumentBean) "document" else "folder"
            selectedMap.put(it.id, type)
        }
        return selectedMap
    }

    /**
     * sortOrder is a position in visibleItems and must hold a FolderBean, otherwise nothing is
     * sent. Each map entry becomes one MoveOpInfo built from the entry's type, its id and the
     * target folder's id, in that order.
     */
    fun doMove(dataMap: HashMap<String, String>, sortOrder: Int, isGrid: Boolean?) {
        Log.i(TAG, "doMove")
        if (sortOrder >= 0 && sortOrder < visibleItems.size) {
            val item = visibleItems[sortOrder]
            if (item is FolderBean) {
                val folderId = item.id
                val paramList = ArrayList<MoveOpInfo>()
                for ((key, value) in dataMap) {
                    paramList.add(MoveOpInfo(value, key, folderId))
                }
                view.getService(DocMetaService::class.java).bulkInsert(paramList)
                    .subscribe(
                        { onMoveResult(isGrid, it) },
                        { onMoveError(it) })
                    .run { addDisposable(this) }
            }
        }
    }

    /**
     * Example: items A, B, C with B selected gives visibleItems A, C and sets B.dragged, so
     * positions after B shift down by one. dragged is only ever set to true here.
     */
    fun refreshDragState() {
        visibleItems = ArrayList()
        val selected = selectedItems.e()
        for (item in items) {
            var isDrag = false
            if (selected != null) {
                for (bean in selected) {
                    if (item.id == bean.id) {
                        item.dragged = true
                        isDrag = true
                        break
                    }
                }
            }
            if (!isDrag) {
                visibleItems.add(item)
            }
        }
    }

    /**
     * insertBeforePosition picks the anchor item in visibleItems. Example: with visibleItems [X,
     * Y], 1 anchors on Y, -1 sends a null anchor, and 2 sends nothing at all.
     */
    fun customSortItems(dataMap: HashMap<String, String>, insertBeforePosition: Int, sortFolderId: String, isGrid: Boolean?) {
        Log.i(TAG, "customSortItems")
        if (insertBeforePosition < visibleItems.size) {
            val item = if (insertBeforePosition < 0)
                null
            else
                visibleItems[insertBeforePosition]
            val moveObjects = ArrayList<SortFolderOpInfo.MoveObject>()
            for ((key, value) in dataMap) {
                moveObjects.add(SortFolderOpInfo.MoveObject(key, value))
            }
            val moveDown =
                if (item != null)
                    SortFolderOpInfo.MoveObject(item.id, if (item is DocumentBean) "document" else "folder")
                else
                    null
            val sortFolderOpInfo = SortFolderOpInfo(moveObjects, moveDown, sortFolderId)
            view.getService(DocMetaService::class.java)
                .insertMeta(sortFolderOpInfo)
                .subscribe({ onReorderResult(isGrid, it) }, { onCustomSortError(it) })
                .run { addDisposable(this) }
        }
    }

    fun isFolderAt(position: Int): Boolean {
        return position >= 0 && position < visibleItems.size && visibleItems[position] is FolderBean
    }

    /**
     * Shows the empty view first, then loads the current folderId, which is "0" unless changed.
     */
    override fun onCreate() {
        view.showEmptyView()
        fetchListData(folderId)
    }

    override fun onRefreshed() {
        if (view.isActive) {
            view.showLoading()
        }
    }

    override fun onSortChanged() {
        view.hideEmptyView()
    }

    override fun onViewReset() {
        view.resetView()
    }

    /**
     * The position is looked up in items and may be null when the item is null or not found; it is
     * passed to showTotalCount unchanged.
     */
    override fun onItemClick(item: BaseListItemBean?) {
        if (view.isActive) {
            setItemSelected(item, true)
            val position = indexOfItem(item?.id)
            view.showTotalCount(position)
        }
    }

    /**
     * Always loads "0" but leaves folderId untouched, so a later refreshData reloads the
     * previously fetched folder instead.
     */
    fun fetchFromRootDirectory() {
        Log.i(TAG, "fetchFromRootDirectory : ")
        dataRepository.loadDocs("0")
            .observeOn(EventBus.io())
            .map { decorateMetaItems(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onRootDirectoryFetched(it) }, { onFetchRootError(it) })
            .run { addDisposable(this) }
    }

    /**
     * position indexes items, and the highlight flag takes the value of isGrid.
     */
    fun highlightItem(position: Int?, isGrid: Boolean) {
        if (position != null && position >= 0 && position < items.size) {
            items[position].highlight = isGrid
            view.showSortOrder(position)
        }
    }

    /**
     * The !! assertions throw NullPointerException if either service is null, before any sync
     * starts. On success BridgeSyncFunction runs next with the bridge service, and ResultConsumer
     * sees the result of that step.
     */
    fun manualSyncMeta() {
        Log.i(TAG, "manualSyncMeta: ")
        val context = this.context
        val service = docMetaService!!
        val bridgeService = rnBridgeService!!
        // Log tag "SyncUtil" differs from TAG.
        Log.d("SyncUtil", "manualSyncMeta (line 15): ")
        val syncSingle = service
            .syncMeta()
            .flatMap(BridgeSyncFunction(bridgeService, context))
            .doOnSuccess(ResultConsumer(context))
        addDisposable(syncSingle.subscribe(NoOpBooleanConsumer, IgnoringErrorConsumer))
    }

    /**
     * Only an exact "grid" title passes true; null or any other title passes false.
     */
    override fun onRename(title: String?) {
        val grid = TextUtils.equals(title, "grid")
        view.setRefreshing(grid)
    }

    override fun onDestroy() {
        view.getService(ListService::class.java).removeSelectionListener(this)
        super.onDestroy()
    }

    /**
     * Shows a toast for 3000 ms whose undo action forwards the meta and type to onItemAction;
     * listService.release() runs right after the toast is shown, not after the undo.
     */
    override fun onSelect(baseItemBean: DocMeta?, metaAddedType: String?) {
        CustomToast.showToast(context, Toast.LENGTH_LONG, metaAddedType, Gravity.CENTER, 0, 0, 3000, context?.getString(R.string.MubuNative_Editor_Undo)) { onItemAction(baseItemBean, metaAddedType, it) }
        listService?.release()
    }

    private fun decorateItems(items: List<BaseListItemBean>): List<BaseListItemBean> {
        ListImageUrlFiller.fillImageUrls(this.listService, items)
        return items
    }

    override fun onAttachView(view: FolderListView) {
        super.onAttachView(view)
        view.getService(ListService::class.java).addSelectionListener(this)
    }

    /**
     * Does nothing for a null meta; the checkMetaChanged result decides between the success and
     * failure toasts.
     */
    fun onItemAction(meta: DocMeta?, bigTitle: String?, it: View) {
        meta?.let {
            addDisposable(docMetaService?.checkMetaChanged(it)?.subscribe(
                { isSuccess -> onUndoResult(bigTitle, isSuccess) },
                { throwable -> onUndoError(bigTitle, throwable) }))
        }
    }

    private fun onUndoResult(bigTitle: String?, isUndo: Boolean) {
        if (isUndo) {
            Log.i(TAG, "undo $bigTitle success")
            CustomToast.showSuccess(context, context?.getString(R.string.MubuNative_Common_UndoSuccessfully), 3000)
        } else {
            Log.i(TAG, "undo $bigTitle failed")
            CustomToast.showFailed(context, context?.getString(R.string.MubuNative_Common_Failed))
        }
    }

    private fun onUndoError(metaAddedType: String?, throwable: Throwable) {
        Log.e(TAG, "undo $metaAddedType error", throwable)
        CustomToast.showFailed(context, context?.getString(R.string.MubuNative_Common_Failed))
    }

    /**
     * A null or false flag shows a toast; only true passes the moved meta to
     * ListService.updateItem.
     */
    private fun onMoveResult(isUpdateFolder: Boolean?, it: DocMeta) {
        Log.d(TAG, "consumer $it")
        if (isUpdateFolder == true) {
            view.getService(ListService::class.java).updateItem(it, context?.getString(R.string.MubuNative_List_MoveSuccess))
        } else {
            CustomToast.showSuccess(context, context?.getString(R.string.MubuNative_List_MoveSuccess), 3000)
        }
    }

    private fun onMoveError(it: Throwable) {
        Log.e(TAG, "doMove error $it", null)
        CustomToast.showFailed(context, context?.getText(R.string.MubuNative_Exception_UnknownError))
    }

    private fun decorateMetaItems(items: List<BaseListItemBean>): List<BaseListItemBean> {
        ListImageUrlFiller.fillImageUrls(listService, items)
        return items
    }

    private fun onFetchRootError(throwable: Throwable) {
        view.onError(throwable.message)
    }

    private fun onFetchError(throwable: Throwable) {
        view.onError(throwable.message)
    }

    private fun onCustomSortError(throwable: Throwable) {
        Log.e(TAG, "customSortItems error $throwable", null)
        CustomToast.showFailed(context, context?.getText(R.string.MubuNative_Exception_UnknownError))
    }

    /**
     * Same branching as onMoveResult, with the reorder message.
     */
    private fun onReorderResult(isUpdateFolder: Boolean?, it: DocMeta) {
        Log.d(TAG, "consumer $it")
        if (isUpdateFolder == true) {
            view.getService(ListService::class.java).updateItem(it, context?.getString(R.string.MubuNative_List_ReorderSuccessfully))
        } else {
            CustomToast.showSuccess(context, context?.getString(R.string.MubuNative_List_ReorderSuccessfully), 3000)
        }
    }
    /**
     * An empty result leaves items and the view unchanged, but syncMeta still runs either way; its
     * subscription is not passed to addDisposable.
     */
    private fun onRootDirectoryFetched(beans: List<BaseListItemBean>) {
        if (beans.isNotEmpty()) {
            Log.i(TAG, "fetchFromRootDirectory database data is not empty，display it in advance")
            items = beans
            markSelectedItems()
            setItemSelected(null, false)
            view.showFolderList(beans)
        }
        Log.i(TAG, "syncMeta: ")
        val service = docMetaService!!
        Log.d("SyncUtil", "syncMeta (line 21): ")
        service.syncMeta().subscribe(NoOpBooleanConsumer, IgnoringErrorConsumer)
    }

    /**
     * Only sets flags to true and never clears them, matching fresh beans to the current selection
     * by id.
     */
    private fun markSelectedItems() {
        val selected = selectedItems.e()
        if (!selected.isNullOrEmpty()) {
            for (bean in items) {
                for (sb in selected) {
                    if (bean.id == sb.id) {
                        bean.selected = true
                        break
                    }
                }
            }
        }
    }

    /**
     * markSelectedItems must run before setItemSelected(null, false) so the recomputed selection
     * contains the re-marked beans; selected ids missing from the new list drop out.
     */
    private fun updateItemsFromDb(beans: List<BaseListItemBean>) {
        items = beans
        markSelectedItems()
        setItemSelected(null, false)
        view.showFolderList(beans)
    }

    companion object {
        private const val TAG = "FolderListPresenter"
    }
}

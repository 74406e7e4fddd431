/*
 * A bottom-sheet dialog that lets the user pick one cover image and apply it to every folder in a
 * map of folder ids to cover ids. The map and a batch flag reach the fragment as arguments from
 * newInstance and are read in onCreate. In onViewCreated the grid is set up and the value of the
 * map's first entry is passed to FolderCoverPresenter, which answers through showTemplates (fill
 * the adapter) or showEmptyView (failure toast). onCoverSelected sends one cover change per folder
 * to DocMetaService.mergeMetas, and onApplyCoverSuccess reports the result and dismisses. Pending
 * subscriptions live in disposables2 until onDestroy disposes them.
 */
package app.list.foldercover

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.NetService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.facade.dialogfragment.MvpDialogFragment
import com.evtedor.app.list.R
import com.evtedor.app.list.foldercover.beans.ImageBean
import com.evtedor.app.util.LogUtil
import folder.cover.FolderCoverPresenter
import dialog.BottomSheetDialogWrapper
import com.evtedor.app.contract.docmeta.param.ChangeCoverOpInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import items.ListItem
import app.locator.ServiceLocator
import metamerge.MergeResult
import mvp.Presenter
import app.report.AnalyticsReporter
import app.widgets.CustomToast

class FolderCoverFragment : MvpDialogFragment<TemplateListView, Presenter<TemplateListView>>(), TemplateListView {

    /**
     * Assigned only in onCreate from the arguments, so the fragment must be built with newInstance
     * before onViewCreated or onCoverSelected read it.
     */
    private lateinit var mFoldersIdAndCoverIdMap: HashMap<String, String>
    /**
     * Created with the fragment and filled later by showTemplates, so the grid can be bound before
     * the covers arrive.
     */
    private val adapter = FolderCoverListAdapter()
    private val listService: ListService = ServiceLocator.get(ListService::class.java)

    // 只区分是否是批量，不区分是哪些文件夹
    private var isBatchOperation = false

    /**
     * The adapter keeps this list itself rather than a copy, so changes the presenter later makes
     * to it show up in the grid.
     */
    override fun showTemplates(groups: MutableList<ListItem>) {
        adapter.setData(groups)
    }

    /**
     * Reports the load failure as a toast; the dialog stays open with an empty grid.
     */
    override fun showEmptyView() {
        CustomToast.showPlain(context, getString(R.string.MubuNative_List_FailToFetchCoverListData))
    }


    companion object {

        private const val KEY_FOLDERS_ID_COVER_ID = "KEY_FOLDERS_ID_AND_COVER_ID"
        private const val KEY_IS_BATCH_OPERATION = "KEY_IS_BATCH_OPERATION"

        /**
         * The map travels as a Serializable, which is why a HashMap is required; batchOperation
         * decides which success path onApplyCoverSuccess takes.
         */
        fun newInstance(foldersIdAndCoverIdMap: HashMap<String, String>, batchOperation: Boolean): FolderCoverFragment {
            val fragment = FolderCoverFragment()

            val bundle = Bundle()
            bundle.putSerializable(KEY_FOLDERS_ID_COVER_ID, foldersIdAndCoverIdMap)
            bundle.putBoolean(KEY_IS_BATCH_OPERATION, batchOperation)

            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds one ChangeCoverOpInfo per folder in the map, all sharing the clicked image's url,
         * id and groupId; an empty map sends an empty list to mergeMetas.
         */
        internal fun onCoverSelected(fragment: FolderCoverFragment, clickedBean: ImageBean) {
            val src = clickedBean.headImgUrl
            val needUpdate = ArrayList<ChangeCoverOpInfo>()
            fragment.mFoldersIdAndCoverIdMap.entries.forEach {
                needUpdate.add(ChangeCoverOpInfo(it.key, src, clickedBean.id, clickedBean.groupId))
            }

            // The error consumer only logs, so a failed merge leaves the dialog open with no
            // message to the user.
            val observer = ConsumerSingleObserver<MergeResult>(Consumer { result ->
                onApplyCoverSuccess(fragment, result)
            }, Consumer { throwable ->
                LogUtil.e(FolderCoverFragment.TAG, "update folder cover fail", throwable)
            })
            ServiceLocator.get(DocMetaService::class.java).mergeMetas(needUpdate).subscribe(observer)
            // Tracking the observer lets onDestroy dispose a merge still in flight, so its
            // callbacks do not reach a destroyed fragment.
            fragment.disposables2.add(observer)
        }

        /**
         * In batch mode the merge result and the success text go to ListService.updateItem, and
         * the text is null if the fragment has no context; a single change shows a success toast
         * for 3000 ms instead.
         */
        internal fun onApplyCoverSuccess(fragment: FolderCoverFragment, result: MergeResult) {
            LogUtil.i(FolderCoverFragment.TAG, "apply cover success")
            if (fragment.isBatchOperation) {
                fragment.listService.updateItem(result, fragment.context?.getString(R.string.MubuNative_List_ChangeCoverSuccess))
            } else {
                CustomToast.showSuccess(fragment.context, fragment.getString(R.string.MubuNative_List_ChangeCoverSuccess),
                    3000)
            }

            fragment.dismiss()
        }

        private const val TAG = "FolderCoverFragment"
    }

    /**
     * Declared after the companion object but still set up at construction, before onCreate runs.
     */
    private val disposables2 = CompositeDisposable()

    /**
     * Runs when the sheet is cancelled, for example by back or an outside touch, and records a
     * "click_close" change-cover event.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AnalyticsReporter.reportChangeCover(
            ServiceLocator.getService(
                AnalyticService::class.java
            ), "click_close"
        )
        LogUtil.i(TAG, "onCancel: ")
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables2.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // A bundle without this key yields null here and makes the non-null cast throw.
            mFoldersIdAndCoverIdMap = bundle.getSerializable(KEY_FOLDERS_ID_COVER_ID) as HashMap<String, String>
            isBatchOperation = bundle.getBoolean(KEY_IS_BATCH_OPERATION)
        } else {
            // Only logs, so mFoldersIdAndCoverIdMap stays uninitialised and its later reads will
            // throw.
            LogUtil.e(TAG, "onCreate: ", IllegalArgumentException("FOLDERS_ID_AND_COVER_ID cannot be null"))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The non-null assertion assumes the fragment is attached, which holds while the dialog is
        // being created.
        val dialog = BottomSheetDialogWrapper(context!!, R.style.ListCoverBottomSheetDialog)
        dialog.setOnShowListener(FolderCoverDialogShowListener(dialog, this))

        dialog.setOnKeyListener(FolderCoverKeyListener(this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.list_fragment_folder_cover, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mRvCover = view.findViewById<RecyclerView>(R.id.mRvCover)
        // Four columns; header rows get their width from the span lookup the adapter installs when
        // it is attached.
        mRvCover.layoutManager = GridLayoutManager(
            context,
            4
        )
        // 设置 item间隔
        mRvCover.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.ListCoverGridItemHorizontalMargin),
                resources.getDimensionPixelSize(R.dimen.ListCoverGridItemVerticalMargin),
                resources.getDimensionPixelSize(R.dimen.ListCoverGridSectionHorizontalMargin),
                resources.getDimensionPixelSize(R.dimen.ListCoverGridSectionVerticalMargin),
                resources.getDimensionPixelSize(R.dimen.ListCoverGridItemHeaderVerticalMargin)
            )
        )
        // The layout manager must already be set, because attaching the adapter is what installs
        // GridSpanSizeLookup on it.
        mRvCover.adapter = adapter

        adapter.setListener(FolderCoverImageClickListener(this))

        if (context != null) {
            // Only the first entry's value is used, and HashMap order is not defined, so in batch
            // mode any folder's value may be chosen; an empty map throws NoSuchElementException
            // here.
            val folderId = mFoldersIdAndCoverIdMap.entries.iterator().next().value
            (presenter as FolderCoverPresenter).loadFolderCovers(folderId, context!!
                .resources)
        } else {
            CustomToast.showPlain(
                context,
                getString(R.string.MubuNative_List_FailToFetchCoverListData)
            )
            LogUtil.e(TAG, "onViewCreated: illegal state context is null")
        }
    }

    override fun createPresenter(): Presenter<TemplateListView> {
        // The cast in onViewCreated relies on this presenter being a FolderCoverPresenter.
        return FolderCoverPresenter(ServiceLocator.get(NetService::class.java))
    }

}

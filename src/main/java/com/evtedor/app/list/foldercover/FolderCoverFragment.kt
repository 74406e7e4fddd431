/*
 * Shows a bottom-sheet dialog where the user picks a cover image for one or more folders.
 * newInstance puts a folder-id-to-cover-id map and a batch flag into the arguments, and onCreate
 * reads them back. onViewCreated then asks FolderCoverPresenter for the cover list; refreshUi and
 * onFetchDataError are the view callbacks that fill the adapter or show a failure toast. Tapping
 * an image checks the account level, then sends one ChangeCoverOpInfo per folder to
 * DocMetaService. Each way of closing the sheet reports its own analytics tag.
 */
package com.evtedor.app.list.foldercover

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtedor.app.basewidgets.dialog.AvoidLeakBottomSheetDialog
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.NetService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.param.ChangeCoverOpInfo
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.rnbridge.rnroute.RNRouteConfig
import com.evtedor.app.facade.dialogfragment.BaseMvpDialogFragment
import com.evtedor.app.list.R
import com.evtedor.app.list.foldercover.beans.CoverEntity
import com.evtedor.app.list.foldercover.beans.ImageBean
import com.evtedor.app.list.foldercover.presenter.FolderCoverPresenter
import com.evtedor.app.list.util.reportClickPanelChangeCoverEvent
import com.evtedor.app.list.util.reportExecPanelChangeCover
import com.evtedor.app.util.Log
import com.evtedor.app.widgets.Toast
import com.evtedor.app.widgets.upgrade.UpgradeToVipDialog

import io.reactivex.disposables.CompositeDisposable

private const val TAG = "FolderCoverFragment"

/**
 * Number of grid columns in the cover list. It is not private, so other code can lay out to the
 * same width.
 */
const val COVER_SPAN_COUNT = 4

/**
 * These Bundle keys are written by newInstance and read in onCreate, so both places must use the
 * same keys.
 */
private const val KEY_FOLDERS_ID_AND_COVER_ID = "KEY_FOLDERS_ID_AND_COVER_ID"

private const val KEY_IS_BATCH_OPERATION = "KEY_IS_BATCH_OPERATION"

class FolderCoverFragment : BaseMvpDialogFragment<IFolderCoverView, FolderCoverPresenter>(),
    IFolderCoverView {

    /**
     * Created along with the fragment; it receives its data only through refreshUi.
     */
    private val mAdapter: FolderCoverListAdapter = FolderCoverListAdapter()

    /**
     * Maps each folder id to its current cover id. It is assigned in onCreate only when arguments
     * exist, and reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mFoldersIdAndCoverIdMap: HashMap<String, String>

    /**
     * When true, a successful change shows an undoable toast through ListService instead of a
     * plain success toast.
     */
    private var mIsBatchOperation: Boolean = false

    /**
     * Holds the change-cover subscription so it can be dropped in onDestroy.
     */
    private val mCompositeDisposable = CompositeDisposable()

    private val mListService: ListService = getService(ListService::class.java)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The custom style themes the sheet. Both listeners are attached before the dialog is
        // returned, so they are in place when it is first shown.
        val bottomSheetDialog =
            AvoidLeakBottomSheetDialog(context!!, R.style.ListCoverBottomSheetDialog)
        setBottomSheetCallback(bottomSheetDialog)
        setOnKeyListener(bottomSheetDialog)
        return bottomSheetDialog
    }

    private fun setOnKeyListener(bottomSheetDialog: BottomSheetDialog) {
        // Back is consumed here and reported as "back_close". Returning true keeps the default
        // back handling from also cancelling the dialog and reaching onCancel's "click_close"
        // report.
        bottomSheetDialog.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    Log.d(TAG, "onKey: KEYCODE_BACK")
                    reportExecPanelChangeCover(
                        getService(AnalyticService::class.java),
                        "back_close"
                    )
                    dismiss()
                    true
                }
                else -> false
            }
        }
    }

    private fun setBottomSheetCallback(bottomSheetDialog: BottomSheetDialog) {
        // The sheet's FrameLayout is looked up only once the dialog is shown, and its behavior is
        // configured then.
        bottomSheetDialog.setOnShowListener {
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
            if (bottomSheet == null) {
                //不应该发生这种错误
                Log.e(TAG, "setBottomSheetCallback: illegal state， bottomSheet is null")
                return@setOnShowListener
            }
            val behavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet)
            // Runs before the callback is added, so it sets the initial state for landscape.
            expandIfLandscape(behavior)
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // A sheet dragged fully down reports "slide_close" and then dismisses the
                        // fragment, so the fragment closes along with the hidden sheet.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            Log.i(TAG, "onStateChanged: BottomSheetBehavior.STATE_HIDDEN ")
                            //响应不同的关闭事件
                            reportExecPanelChangeCover(
                                getService(AnalyticService::class.java),
                                "slide_close"
                            )
                            dismiss()
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            Log.i(TAG, "onStateChanged: STATE_EXPANDED")
                            //响应Panel全屏事件
                            reportExecPanelChangeCover(
                                getService(AnalyticService::class.java),
                                "full_screen"
                            )
                        }
                    }
                }
            })

        }
    }

    private fun expandIfLandscape(behavior: BottomSheetBehavior<FrameLayout>) {
        //横屏时直接展开Panel
        if(resources.configuration.orientation ==Configuration.ORIENTATION_LANDSCAPE){
            // In landscape the sheet opens fully expanded instead of at its collapsed height.
            behavior.state=BottomSheetBehavior.STATE_EXPANDED
        }
    }


    /**
     * Reached when the dialog is cancelled other than by Back, for example by a touch outside the
     * sheet.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        reportExecPanelChangeCover(
            getService(AnalyticService::class.java),
            "click_close"
        )
        Log.i(TAG, "onCancel: ")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (null != arguments) {
            // The map comes back as Serializable and is cast unchecked to HashMap<String, String>.
            mFoldersIdAndCoverIdMap =
                arguments?.getSerializable(KEY_FOLDERS_ID_AND_COVER_ID) as HashMap<String,
                        String>
            // getBoolean falls back to false when the key is absent, so the `!!` only guards the
            // nullable type of the safe call.
            mIsBatchOperation = arguments?.getBoolean(KEY_IS_BATCH_OPERATION)!!
        } else {
            //不应该发生这个问题
            Log.e(
                TAG,
                "onCreate: ",
                IllegalArgumentException("FOLDERS_ID_AND_COVER_ID cannot be null")
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.list_fragment_folder_cover, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid and adapter are set up before the data request, so the list is ready when
        // refreshUi arrives.
        initRv()
        context?.run {
            // Only the first map entry's cover id is sent; with several folders, the other cover
            // ids play no part in the list request. An empty map makes next() throw
            // NoSuchElementException.
            val coverId = mFoldersIdAndCoverIdMap.entries.iterator().next().value
            presenter.getFolderCoverList(coverId, resources)
        } ?: run {
            //不应该发生这种错误
            onFetchDataError()
            Log.e(TAG, "onViewCreated: illegal state context is null")
        }
    }

    private fun initRv() {
        // Lays the list out in a grid of COVER_SPAN_COUNT columns.
        requireView().findViewById<RecyclerView>(R.id.mRvCover)
            .layoutManager = GridLayoutManager(context, COVER_SPAN_COUNT)
        // Passes separate spacings for items, sections and headers, all read from dimension
        // resources.
        requireView().findViewById<RecyclerView>(R.id.mRvCover).addItemDecoration(
            GridSpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.ListCoverGridItemHorizontalMargin),
                resources.getDimensionPixelSize(R.dimen.ListCoverGridItemVerticalMargin),
                resources.getDimensionPixelSize(R.dimen.ListCoverGridSectionHorizontalMargin),
                resources.getDimensionPixelSize(R.dimen.ListCoverGridSectionVerticalMargin),
                resources.getDimensionPixelSize(R.dimen.ListCoverGridItemHeaderVerticalMargin)
            )
        )
        requireView().findViewById<RecyclerView>(R.id.mRvCover).adapter = mAdapter
        mAdapter.setItemClickListener(object : FolderCoverListAdapter.OnItemClickListener {
            override fun onImageItemClick(position: Int, imageBean: ImageBean) {
                // The click is reported before the level check, so it is logged even when the
                // cover turns out to be locked.
                reportClickPanelChangeCoverEvent(getService(AnalyticService::class.java),imageBean.id.toString())
                if (needUpgrade(imageBean)) {
                    return
                }
                applyFolderCover(imageBean)
            }
        })
    }

    /**
     * 判断当前账号等级是否满足封面要求，不满足时提示登录或升级
     */
    private fun needUpgrade(imageBean: ImageBean): Boolean {
        // If no account info comes back, the check is skipped and the method returns false, so the
        // cover is applied.
        val accountInfo = getService(AccountService::class.java).findLoginUserBlocked()
        accountInfo?.run {
            // Example: account level 1 and image level 2 means the cover is blocked. Anonymous
            // users get a sign-up toast; other users get the upgrade dialog.
            if (this.level < imageBean.level) {
                //账号等级低于封面要求的等级
                if (this.isAnonymUser) {
                    Toast.showFailureText(context, context?.getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst))
                } else {
                    showUpgradeDialog()
                }
                // Returning true stops the click handler before applyFolderCover.
                return true
            }
        }
        //满足条件
        return false
    }

    private fun showUpgradeDialog() {
        // The context is captured once, so the listener below uses this non-null value.
        val context = context
        if (null == context) {
            //正常情况不应该发生这种错误...
            Log.e(TAG, "showUpgradeDialog illegal state context is null")
            return
        }
        val upgradeTips = getString(R.string.MubuNative_List_ChangrCoverUpgradeTips)

        UpgradeToVipDialog(
            context,
            upgradeTips,
            object : UpgradeToVipDialog.JumpToUpgradeClickListener {
                override fun onJump2UpgradeClick() {
                    jumpToUpgrade(context)
                }

                override fun cancel() {
                }

            }

        ).show()
    }

    private fun jumpToUpgrade(context: Context) {
        // Opens the upgrade page through the React Native bridge route "/setting/upgrade".
        val config = RNRouteConfig("/setting/upgrade")
        getService(RNBridgeService::class.java).routeJSPage(context, config)
    }

    private fun applyFolderCover(imageBean: ImageBean) {
        val coverGroupId = imageBean.groupId
        val coverUrl = imageBean.headImgUrl
        // Builds one operation per folder; each one shares the chosen image's URL, id and group
        // id, so a batch applies the same cover everywhere.
        val opInfoList = arrayListOf<ChangeCoverOpInfo>()
        mFoldersIdAndCoverIdMap.entries.forEach { entry ->
            opInfoList.add(ChangeCoverOpInfo(entry.key,coverUrl,imageBean.id,coverGroupId))
        }
        mCompositeDisposable.add(
            (getService(DocMetaService::class.java)).changeFolderCover(opInfoList)
                .subscribe({ result ->
                    Log.i(TAG, "apply cover success")
                    // A batch change shows a toast built from the result, with the option to undo;
                    // a single change shows a plain success toast.
                    if (mIsBatchOperation) {
                        mListService.showUndoOperationToast(
                            result,
                            context?.getString(R.string.MubuNative_List_ChangeCoverSuccess)
                        )
                    } else {
                        Toast.showSuccessText(context, getString(R.string.MubuNative_List_ChangeCoverSuccess))
                    }
                    // The sheet is dismissed only on success; on an error it stays open after the
                    // failure toast.
                    dismiss()
                },
                    { throwable ->
                        Toast.showFailureText(context, context?.getText(R.string.MubuNative_Exception_UnknownError))
                        Log.e(TAG, "accept: error", throwable)
                    })
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes any pending change-cover subscription, so its callbacks no longer run
        // after destroy.
        mCompositeDisposable.clear()
    }

    override fun createPresenter(): FolderCoverPresenter {
        // The presenter receives NetService.
        return FolderCoverPresenter(getService(NetService::class.java))
    }

    override fun refreshUi(groups: MutableList<CoverEntity>) {
        // Passes the grouped covers to the adapter.
        mAdapter.setData(groups)
    }

    override fun onFetchDataError() {
        Toast.showText(
            context,
            getString(R.string.MubuNative_List_FailToFetchCoverListData)
        )
    }

    companion object {
        /**
         * Packs the arguments that onCreate expects. The map must have at least one entry, because
         * onViewCreated reads its first entry.
         */
        fun newInstance(
            foldersIdAndCoverIdMap: HashMap<String, String>,
            isBatchOperation: Boolean
        ): FolderCoverFragment {

            val fragment = FolderCoverFragment()
            val args = Bundle()
            args.putSerializable(KEY_FOLDERS_ID_AND_COVER_ID, foldersIdAndCoverIdMap)
            args.putBoolean(KEY_IS_BATCH_OPERATION, isBatchOperation)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a Material bottom sheet dialog with three actions for one folder: close, create a
 * document, or create a subfolder. newInstance stores the folder id and level as arguments.
 * onViewCreated reads them back, looks up the analytics, document-metadata and skin services, and
 * wires the click listeners. A new document takes two asynchronous steps: a createFile message
 * through RNBridgeService returns a file id, then DocMetaService creates the document in the
 * current folder and the editor opens with the returned id. A new folder goes through a name
 * dialog whose text is trimmed and checked before DocMetaService is called. Each of the three
 * clicks dismisses the sheet.
 */
package com.evtedor.app.list.template.create

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtedor.app.basewidgets.dialog.AvoidLeakBottomSheetDialog
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.MetaFieldDefine
import com.evtedor.app.contract.document.OpenEditorService
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.rnbridge.NativeParam
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.contract.template.bean.CreateFileJSBody
import com.evtedor.app.contract.template.bean.TemplateCategoryItemEntity
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.facade.common.ActivityEventListener
import com.evtedor.app.facade.dialogfragment.BaseMvpDialogFragment
import com.evtedor.app.facade.trackreport.EventTrackReport
import com.evtedor.app.list.R
import com.evtedor.app.list.util.reportClientClickCreateClose
import com.evtedor.app.util.Log
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.widgets.EnterNameDialog
import com.evtedor.app.widgets.Toast
import com.evtedor.app.widgets.skin.PressImageView

/**
 * 底部创建Fragment
 */
class AnonymousBrimeNoFragment : BaseMvpDialogFragment<IBrimeNoView, BrimeNoPresenter>(),
        IBrimeNoView,
        View.OnClickListener,
        ActivityEventListener {

    /**
     * Null until the sheet first reaches STATE_EXPANDED, after which it holds that value; no other
     * state is ever stored here.
     */
    private var mState: Int? = null
    private var mContext: Context? = null
    /**
     * Set from the arguments in onViewCreated, and reading it before then throws because it is
     * lateinit; the exact value "0" marks the home folder.
     */
    private lateinit var mFolderId: String
    /**
     * Folder level from the arguments, or -1 when absent; it is passed along when a newly created
     * document is reported as opened.
     */
    private var mFolderLevel: Int = -1
    private var mAnalyticService: AnalyticService? = null
    private var mDocMetaService: DocMetaService? = null
    private var mAppSkinService: AppSkinService? = null
    /**
     * Built in onViewCreated around the analytics service, so it stays null until then.
     */
    private var mEventTrackReport: EventTrackReport? = null

    /**
     * Used here only to keep the document-creation counter in reportForCreateDocument.
     */
    private val mAppSettingsManager = AppSettingsManager()

    companion object {
        private const val TAG = "BrimeNoFragment"
        const val FOLDER_LEVEL = "folder_level"
        const val FOLDER_ID_KEY = "folder_id_key"

        // Both values are needed later: onViewCreated asserts that the folder id is non-null, and
        // a missing level becomes -1.
        @JvmStatic
        fun newInstance(folderId: String, level: Int): AnonymousBrimeNoFragment {
            val args = Bundle()
            args.putString(FOLDER_ID_KEY, folderId)
            args.putInt(FOLDER_LEVEL, level)
            val fragment = AnonymousBrimeNoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener must be attached before the dialog is returned and shown, or it would
        // miss the first show.
        val bottomSheetDialog = AvoidLeakBottomSheetDialog(context!!, R.style.ListCreateBottomSheetDialog)
        setBottomSheetCallback(bottomSheetDialog)
        return bottomSheetDialog

    }

    /**
     * The sheet's FrameLayout can only be found once the dialog is showing, so the behavior lookup
     * and the state callback are deferred into the show listener.
     */
    private fun setBottomSheetCallback(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.setOnShowListener(DialogInterface.OnShowListener { _ ->
            if (context == null) {
                return@OnShowListener
            }
            // Material's bottom sheet container carries this id, and its BottomSheetBehavior is
            // what gets expanded and observed.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet == null) {
                Log.e(TAG, "setBottomSheetCallback: illegal state， bottomSheet is null")
                return@OnShowListener
            }
            val bottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet)

            // In landscape the sheet opens fully expanded instead of stopping at the peek height.
            expandIfLandscape(bottomSheetBehavior)

            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.d(tag, "newState : $newState")
                    // Only expansion and hiding are acted on; collapsed, dragging, settling and
                    // any other state fall into the empty branch.
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            mState = BottomSheetBehavior.STATE_EXPANDED
                            mAnalyticService?.trackEventExt("client_visit_floating_layer_unfold", mutableMapOf<String, String>())
                            Log.i(TAG, "onStateChanged: STATE_EXPANDED")
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            Log.i(TAG, "onStateChanged: BottomSheetBehavior.STATE_HIDDEN ")
                            // Hiding the sheet also ends the fragment; allowing state loss lets
                            // this run even after the state has been saved.
                            dismissAllowingStateLoss()
                        }
                        else -> {
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        })
    }

    /**
     * 初始化BottomSheet的最小高度
     */
    private fun initDialogHeight() {
        // The dialog, its sheet and the context may each be absent, and every step is null-safe,
        // so in those cases nothing changes.
        val dialog = dialog
        val bottomSheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val bottomSheetBehavior = if (bottomSheet != null) {
            BottomSheetBehavior.from<FrameLayout>(bottomSheet)
        } else {
            null
        }
        context?.let {
            // The peek height comes from a dimension resource and is applied again on every
            // onStart.
            bottomSheetBehavior?.peekHeight = it.resources.getDimensionPixelOffset(R.dimen.list_bottom_create_peek_height)
        }
    }

    private fun expandIfLandscape(bottomSheetBehavior: BottomSheetBehavior<FrameLayout>) {
        // resources requires an attached fragment; the show listener checks context before it
        // calls this.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * A cancelled dialog, for example after a back press, reports the same close event that the
     * close button reports in onClick.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Log.i(TAG, "onCancel: ")
        mAnalyticService?.let {
            reportClientClickCreateClose(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.list_anonymous_bottom_create_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance always puts the folder id into the arguments, so the assertion holds for
        // fragments it creates.
        mFolderId = arguments?.getString(FOLDER_ID_KEY)!!
        mFolderLevel = arguments?.getInt(FOLDER_LEVEL, -1)!!
        mContext = context!!
        // Services come from the base fragment's getService; the track reporter below asserts that
        // analytics was found.
        mAnalyticService = getService(AnalyticService::class.java)
        mDocMetaService = getService(DocMetaService::class.java)
        mAppSkinService = getService(AppSkinService::class.java)
        mEventTrackReport = EventTrackReport(mAnalyticService!!)
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog has been created, so its sheet can be found and given its peek
        // height.
        initDialogHeight()
    }

    override fun onNewIntent(intent: Intent?) {}

    /**
     * These IBrimeNoView callbacks are empty because this sheet has no template list or loading
     * view to update.
     */
    override fun refreshUi(myTemplate: ArrayList<TemplateItemEntity>?, usedTemplate: ArrayList<TemplateItemEntity>?, recommendData: ArrayList<TemplateCategoryItemEntity>?) {}

    override fun onFetchDataError() {}

    override fun showLoading() {}

    private fun initView() {
        // Exactly three views take clicks, and each is handled in onClick.
        requireView().findViewById<PressImageView>(R.id.mClose).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.ll_create_doc).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.ll_create_folder).setOnClickListener(this)
    }

    override fun createPresenter(): BrimeNoPresenter {
        return BrimeNoPresenter()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.mClose) {
            mAnalyticService?.let {
                reportClientClickCreateClose(it)
            }
            dismissAllowingStateLoss()
        } else if (v?.id == R.id.ll_create_doc) {
            // This only starts the creation; the file id and document id arrive later through
            // subscriptions, so the sheet is dismissed without waiting for them.
            createDocumentNew()
            reportForCreateDocument()
            dismissAllowingStateLoss()
        } else if (v?.id == R.id.ll_create_folder) {
            // The name dialog is built while context is still available, and only then is the
            // sheet dismissed.
            showEnterNameDialog()
            dismissAllowingStateLoss()
        }
    }

    private fun showEnterNameDialog() {
        val builder = EnterNameDialog.Builder(context)
        builder.setTitle(context!!.getString(R.string.MubuNative_List_CreateFolder))
                .setNegativeButton(context!!.getString(R.string.MubuNative_List_Cancel), null)
                .setPositiveButton(context!!.getString(R.string.MubuNative_List_Confirm)) {
                    // A null result from the name dialog creates nothing.
                    if (it == null) {
                        return@setPositiveButton
                    }
                    resolveCreateFolder(it)
                }.setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .show()
    }

    private fun resolveCreateFolder(inputText: String) {
        // Strips leading and trailing characters up to and including space, for example "  Plan\n"
        // becomes "Plan"; an all-blank name becomes empty, and nothing is created.
        val text = inputText.trim { it <= ' ' }
        if (TextUtils.isEmpty(text)) {
            return
        }
        doCreateFolder(text)
    }

    private fun doCreateFolder(folderName: String) {
        // The create request and the analytics event are both sent right away, without waiting for
        // the creation result.
        createFolder(mFolderId, folderName)
        val eventParams = hashMapOf<String, String>()
        eventParams["location"] = if (isHomePage) "home" else "folder"
        mAnalyticService?.trackEventExt("create_new_directory", eventParams)
    }

    /**
     * 打开编辑器
     */
    private fun openEditor(docId: String) {
        // The editor receives the new document id, an empty name, create as the open source,
        // normal mode and definition sync turned off.
        val bundle = Bundle()
        bundle.putString("id", docId)
        bundle.putString("name", "")
        bundle.putString("openSource", "create")
        bundle.putString("mode", "normal")
        bundle.putBoolean("toSyncDefinition", false)
        getService(OpenEditorService::class.java).openEditorPage(bundle)
    }

    /**
     * Only request code 256 together with result code 333 keeps the sheet open; for example 256
     * with result 0, or any other request code, dismisses it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //注意：如果不是打开成功的返回结果，则直接关闭当前弹框
        if (requestCode != 256 || resultCode != 333) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 判断是否是主目录
     *
     * @return true，是主目录，false，不是主目录
     */
    private val isHomePage: Boolean
        get() {
            // Only the exact id "0" counts as home, so values such as "00" or " 0" report as
            // folder.
            return TextUtils.equals(mFolderId, "0")
        }

    private fun reportForCreateDocument() {
        // Read with a default of 0 and stored back plus one, so the first document created sets
        // the count to 1.
        val time = mAppSettingsManager["create_doc_count_for_mubu_feedback", 0]
        mAppSettingsManager.put("create_doc_count_for_mubu_feedback", (time ?: 0) + 1)
    }

    /**
     * 新建文稿
     */
    private fun createDocument(fileId: String) {
        // Without a DocMetaService nothing happens at all, not even an error toast.
        if (mDocMetaService != null) {
            // Creates a document under mFolderId with the file id from the bridge and no name.
            mDocMetaService!!.createDoc("document", fileId, null,
                    mFolderId, MetaFieldDefine.DocCreateType.CREATE_BY_SELF)
                    .subscribe({ docId ->
                        val eventParams = hashMapOf<String, String>()
                        // The same returned id is reported as both source_id and document_id.
                        eventParams["location"] = if (isHomePage) "home" else "folder"
                        eventParams["source"] = "new_directly"
                        eventParams["source_id"] = docId
                        eventParams["document_id"] = docId
                        mAnalyticService?.trackEventExt("create_new_objs", eventParams)
                        mEventTrackReport?.clientOpenFileByNewCreate(docId, mFolderLevel,
                                MetaFieldDefine.DocCreateType.CREATE_BY_SELF)
                        // The editor opens only after creation succeeds, using the id that the
                        // service returned.
                        openEditor(docId)
                    }, {
                        // A failure shows a generic unknown-error toast and logs the throwable.
                        Toast.showFailureText(context, context?.getText(R.string.MubuNative_Exception_UnknownError))
                        Log.e(TAG, "createDocument error", it)
                    })
        }
    }

    /**
     * 生成新的fileId
     */
    fun createDocumentNew() {
        // The createFile message carries empty parameters, and the reply is parsed as
        // CreateFileJSBody.
        val nativeMessage = NativeMessage("createFile", NativeParam())
        getService(RNBridgeService::class.java)
                .sendMessageWithFlowable(nativeMessage, CreateFileJSBody::class.java)
                .subscribe({ createFileJSBody ->
                    if (!TextUtils.isEmpty(createFileJSBody.fileId)) {
                        val fileId = createFileJSBody.fileId
                        fileId?.let { createDocument(it) }
                    } else {
                        Log.w(TAG, "createDocumentNew fileId is empty")
                    }
                }, { t ->
                    Log.e(TAG, t)
                })
    }

    /**
     * 新建文件夹
     */
    private fun createFolder(folderId: String, folderName: String) {
        // Creates a folder named folderName inside folderId with no file id, looking up
        // DocMetaService afresh instead of using the cached field.
        getService(DocMetaService::class.java).createDoc("folder",
                null, folderName, folderId,
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF).subscribe({
                    //success UI不处理
                }, {
                    // Success needs no UI change, but a failure shows the generic error toast.
                    Toast.showFailureText(context, context?.getText(R.string.MubuNative_Exception_UnknownError))
                    Log.e(TAG, "createFolder error ", it)
                })
    }
}

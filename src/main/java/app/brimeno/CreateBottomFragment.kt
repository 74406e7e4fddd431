/*
 * Shows a bottom-sheet dialog that creates a document or a folder inside the folder whose ID
 * arrives in the arguments. onViewCreated reads folder_id_key and folder_level and fetches the
 * services from ServiceLocator, so it must run before any click is handled, because the create
 * paths read mFolderId. Creating a document asks the RN bridge for a file ID, has DocMetaService
 * create the document, then reports analytics and restores editor state with the new id. Creating
 * a folder opens a name dialog, and onFolderNameEntered takes the entered name. The close button
 * and both create paths dismiss the sheet right after starting their work, so async results arrive
 * after dismissal.
 */
package app.brimeno

import app.list.analytics.FileOpenAnalytics
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.bridge.CallbackDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.rnbridge.NativeParam
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.contract.template.bean.CreateFileJSBody
import com.evtedor.app.contract.template.bean.TemplateGroup
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.facade.common.NewIntentListener
import com.evtedor.app.facade.dialogfragment.MvpDialogFragment
import com.evtedor.app.list.R
import dialog.BottomSheetDialogWrapper
import dispatch.BundleFactory
import editorstate.EditorStateService
import app.list.foldercover.FolderCoverDialogShowListener
import functional.Consumer2
import app.locator.ServiceLocator
import mvp.Presenter
import app.report.AnalyticsReporter
import com.evtedor.app.util.appconfig.AppSettingsManager
import app.widgets.CustomToast
import app.widgets.EnterNameDialog

/**
 * Fragment responsible for creating new documents.
 *
 */
class CreateBottomFragment : MvpDialogFragment(), View.OnClickListener, BrimeNoView,
    NewIntentListener {

    /**
     * Internal so SheetStateCallback can report the unfold event; stays null until onViewCreated
     * fills it.
     */
    internal var analyticService: StatisticsService? = null

    /**
     * Built in onViewCreated from analyticService and used only to report a created document
     * together with folderLevel.
     */
    private var fileOpenAnalytics: FileOpenAnalytics? = null

    /**
     * 目标文件夹的 ID
     */
    private lateinit var mFolderId: String

    private var docMetaService: DocMetaService? = null

    private var appSkinService: AppSkinService? = null

    /**
     * Stays -1 when the arguments carry no folder_level; FileOpenAnalytics leaves out negative
     * levels, so -1 sends no level at all.
     */
    private var folderLevel = -1

    /**
     * Holds the create_doc_count_for_mubu_feedback counter that onClick raises on each
     * create-document tap.
     */
    private val localCache = AppSettingsManager()

    override fun createPresenter(): Presenter<*> {
        return BrimeNoPresenter()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialogWrapper(requireContext(), R.style.ListCreateBottomSheetDialog)
        bottomSheetDialog.setOnShowListener(
            FolderCoverDialogShowListener(
                this,
                bottomSheetDialog
            )
        )
        return bottomSheetDialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.list_anonymous_bottom_create_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws when folder_id_key is absent. The id becomes the parent passed to
        // createDoc and is compared with "0" to choose between home and folder.
        mFolderId = arguments?.getString("folder_id_key")!!
        folderLevel = arguments?.getInt("folder_level", -1)!!
        requireContext()
        analyticService = ServiceLocator[StatisticsService::class.java]
        docMetaService = ServiceLocator[DocMetaService::class.java]
        appSkinService = ServiceLocator[AppSkinService::class.java]
        // The !! makes this throw if no StatisticsService is registered, although later uses of
        // analyticService are null-safe.
        fileOpenAnalytics = FileOpenAnalytics(analyticService!!)
        // All three views share onClick, which tells them apart by view id.
        requireView().findViewById<View>(R.id.mClose).setOnClickListener(this)
        requireView().findViewById<View>(R.id.ll_create_doc).setOnClickListener(this)
        requireView().findViewById<View>(R.id.ll_create_folder).setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // 设置折叠状态下的高度
        val dialog = getDialog()
        // Looks the sheet up by Material's design_bottom_sheet id; with no dialog or no such view,
        // nothing is changed.
        val bottomSheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val sheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        val context = context
        if (context != null && sheetBehavior != null) {
            // getDimensionPixelOffset turns list_bottom_create_peek_height into whole pixels,
            // truncating any fraction.
            sheetBehavior.K(
                context.resources.getDimensionPixelOffset(R.dimen.list_bottom_create_peek_height)
            )
        }
    }

    /**
     * Returns early without a context or when the sheet view is missing. In landscape,
     * STATE_EXPANDED is handed to the behavior. Every call that gets past the checks then attaches
     * a SheetStateCallback bound to this fragment.
     */
    fun setupBottomSheetCallback(bottomSheetDialog: BottomSheetDialog, di: DialogInterface) {
        if (context == null) {
            return
        }
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet == null) {
            Log.e("BrimeNoFragment", "setBottomSheetCallback: illegal state， bottomSheet is null")
            return
        }
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            sheetBehavior.M(BottomSheetBehavior.STATE_EXPANDED)
        }
        sheetBehavior.A(SheetStateCallback(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 256 together with result 333 keeps the sheet open; any other pair, a
        // cancelled result included, dismisses it.
        if (requestCode == 256 && resultCode == 333) {
            // 此结果无需处理
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onNewIntent(intent: Intent?) {

    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Log.i("BrimeNoFragment", "onCancel: ")
        // Back press or an outside tap reports the same create-new-click event as the close
        // button.
        analyticService?.let { AnalyticsReporter.reportCreateNewClick(it) }
    }

    override fun onClick(view: View?) {
        if (view != null && view.id == R.id.mClose) {
            analyticService?.let { AnalyticsReporter.reportCreateNewClick(it) }
            dismissAllowingStateLoss()
        } else if (view != null && view.id == R.id.ll_create_doc) {
            // Sends a createFile message with an empty NativeParam and parses the reply as
            // CreateFileJSBody. A reply goes on to createDocument, and an error goes to
            // CreateFileErrorConsumer.
            val message = NativeMessage("createFile", NativeParam())
            ServiceLocator[RNBridgeService::class.java]
                .callForResult(message, CreateFileJSBody::class.java)
                .subscribeSafely(Consumer2<CreateFileJSBody> { createFileJSBody ->
                    createDocument(createFileJSBody)
                }, CreateFileErrorConsumer())
            // Reads the stored count (default 0) and stores it plus one, so 4 becomes 5. It counts
            // taps, whether or not the document is later created.
            localCache.put(
                "create_doc_count_for_mubu_feedback",
                localCache.get("create_doc_count_for_mubu_feedback", 0)?.plus(1)
            )
            // Dismissal happens before the bridge replies, so createDocument runs on a dismissed
            // fragment and still relies on mFolderId.
            dismissAllowingStateLoss()
        } else if (view != null && view.id == R.id.ll_create_folder) {
            val context = requireContext()
            // Cancel gets no handler. Confirm goes to a CallbackDispatcher holding this fragment,
            // and touches outside the dialog do not close it.
            EnterNameDialog.Builder(context).apply {
                setTitle(context.getString(R.string.MubuNative_List_CreateFolder))
                setCancelButton(context.getString(R.string.MubuNative_List_Cancel), null)
                setConfirmButton(
                    context.getString(R.string.MubuNative_List_Confirm),
                    CallbackDispatcher(this@CreateBottomFragment)
                )
                setGravity(Gravity.CENTER)
                setCanceledOnTouchOutside(false)
                create()
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * 创建文档
     */
    private fun createDocument(fileJSBody: CreateFileJSBody) {
        // TextUtils.isEmpty covers both null and "", and either one only logs a warning without
        // creating anything.
        if (!TextUtils.isEmpty(fileJSBody.fileId)) {
            val fileId = fileJSBody.fileId
            // Creates a "document" with no name under mFolderId. The returned id goes to
            // onDocumentCreated, and a failure shows the error toast.
            docMetaService?.createDoc("document", fileId, null, mFolderId, 0)
                ?.subscribe(
                    Consumer2<String> { id -> onDocumentCreated(id) },
                    CreateOperationConsumerFailure()
                )
        } else {
            Log.w("BrimeNoFragment", "createDocumentNew fileId is empty")
        }
    }

    /**
     * 创建文档成功
     */
    private fun onDocumentCreated(id: String) {
        // location is "home" only when mFolderId is exactly "0": "0" gives home, and any other id
        // gives folder. The new id is sent as both source_id and document_id.
        val dataMap = HashMap<String, String>().apply {
            put(
                "location",
                if (TextUtils.equals(mFolderId, "0")) "home" else "folder"
            )
            put("source", "new_directly")
            put("source_id", id)
            put("document_id", id)
        }
        analyticService?.trackPage("create_new_objs", dataMap)
        // Sends document type 0. With folderLevel at -1, the event carries no level.
        fileOpenAnalytics?.reportDocumentCreate(id, folderLevel, 0)
        // The editor gets the new id with an empty name, plus openSource create, mode normal and
        // toSyncDefinition false.
        val params = BundleFactory.create(
            "id", id,
            "name", "",
        ).apply {
            putString("openSource", "create")
            putString("mode", "normal")
            putBoolean("toSyncDefinition", false)
        }
        ServiceLocator[EditorStateService::class.java].restoreState(params)
    }

    /**
     * 输入文件夹命名的回调处理
     */
    fun onFolderNameEntered(folderName: String?) {
        // A null name, or one that is empty after trimming, returns without creating anything. The
        // trim strips spaces and control characters at both ends, so "  Notes \n" becomes "Notes".
        val folderNameStr = folderName ?: return
        val str = folderNameStr.trim { it <= ' ' }
        if (TextUtils.isEmpty(str)) {
            return
        }
        // Takes the service straight from ServiceLocator rather than using the docMetaService
        // field.
        val docMetaService = ServiceLocator[DocMetaService::class.java]
        docMetaService.createDoc("folder", null, str, mFolderId, 0)
            .subscribe(EmptyLogConsumer(), Consumer2<Throwable> {
                CustomToast.showFailed(
                    context, context?.getText(R.string.MubuNative_Exception_UnknownError)
                )
                Log.e("BrimeNoFragment", "createFolder error ", it)
            })
        // The event is tracked right after subscribing, before the folder creation succeeds or
        // fails.
        val dataMap = HashMap<String, String>()
        dataMap["location"] = if (TextUtils.equals(mFolderId, "0")) {
            "home"
        } else {
            "folder"
        }
        analyticService?.trackPage("create_new_directory", dataMap)
    }

    /**
     * These BrimeNoView callbacks have empty bodies, so presenter calls to them change nothing on
     * screen.
     */
    override fun showLoading() {
    }

    override fun showTemplates(
        myItems: java.util.ArrayList<TemplateItemEntity>?,
        recentItems: java.util.ArrayList<TemplateItemEntity>?,
        sections: java.util.ArrayList<TemplateGroup>?
    ) {

    }

    override fun showEmpty() {
    }

    /**
     * 创建文档失败时提示并记录日志。
     */
    private inner class CreateOperationConsumerFailure : Consumer2<Throwable> {
        /**
         * After dismissal context can be null; the safe call then passes a null text along with
         * the null context.
         */
        override fun accept(value: Throwable?) {
            CustomToast.showFailed(
                context, context?.getText(R.string.MubuNative_Exception_UnknownError)
            )
            Log.e("BrimeNoFragment", "createDocument error", value)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

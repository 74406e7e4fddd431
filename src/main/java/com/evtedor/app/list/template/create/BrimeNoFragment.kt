/*
 * Shows a Material bottom sheet dialog for creating content in a folder: a new document, an
 * imported file, a subfolder, or an item from a template. BrimeNoAdapter renders these choices in
 * a RecyclerView. newInstance stores the folder id and level as arguments, and onViewCreated reads
 * them, resolves services and calls initView to wire the adapter's listener. onActivityCreated
 * asks the presenter for the template list, and the IBrimeNoView callbacks refreshUi, showLoading
 * and onFetchDataError update the list and the loading overlay. Template actions go to the
 * template center or preview screen through RouteService. Document creation first gets a file id
 * through RNBridgeService, then creates the document with DocMetaService and opens the editor.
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
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtedor.app.basewidgets.dialog.AvoidLeakBottomSheetDialog
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.RouteService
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
import com.evtedor.app.list.template.util.AnalyticUtils
import com.evtedor.app.list.util.reportClientClickCreateClose
import com.evtedor.app.list.widgets.WrappedLinearLayoutManager
import com.evtedor.app.util.FileProviderUtils
import com.evtedor.app.util.Log
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.widgets.CommonAlertDialog
import com.evtedor.app.widgets.EnterNameDialog
import com.evtedor.app.widgets.Toast

class BrimeNoFragment : BaseMvpDialogFragment<IBrimeNoView, BrimeNoPresenter>(),
        IBrimeNoView, View.OnClickListener, ActivityEventListener {

    /**
     * Set from the arguments in onViewCreated, and reading it earlier throws; the value "0" is
     * treated as the home folder.
     */
    private lateinit var mFolderId: String
    /**
     * Folder level from the arguments, or -1 when absent; it is forwarded to routes and track
     * reports.
     */
    private var mFolderLevel: Int = -1
    /**
     * Created in initView, and its listener is the only route to the create, import, folder and
     * template actions.
     */
    private var mAdapter: BrimeNoAdapter? = null
    private var mContext: Context? = null
    /**
     * Filled in onViewCreated; every analytics call below is skipped while it is null.
     */
    var mAnalyticService: AnalyticService? = null
    private var mDocMetaService: DocMetaService? = null
    private var mAppSkinService: AppSkinService? = null
    /**
     * Null until the sheet first expands, then STATE_EXPANDED; jumpTemplateCenter and
     * openTemplatePreView turn it into new_unfold or new_fold.
     */
    var mState: Int? = null
    private var mEventTrackReport: EventTrackReport? = null
    private var fixStringName: List<String>? = null
    /**
     * Holds the one-time import-hint flag and the document-creation counter.
     */
    private val mAppSettingsManager = AppSettingsManager()
    /**
     * Looked up again on every access; requireView throws when there is no view, so these getters
     * only work while the view exists.
     */
    private val mRvTemplateGroup: RecyclerView get() = requireView().findViewById(R.id.mRvTemplateGroup)
    private val mClose: View get() = requireView().findViewById(R.id.mClose)
    private val mLoadingLayout: View get() = requireView().findViewById(R.id.mLoadingLayout)

    companion object {
        const val FOLDER_ID_KEY = "folder_id_key"
        const val FOLDER_LEVEL = "folder_level"

        @JvmStatic
        fun newInstance(folderId: String, level: Int): BrimeNoFragment {
            val fragment = BrimeNoFragment()
            val bundle = Bundle()
            bundle.putString(FOLDER_ID_KEY, folderId)
            bundle.putInt(FOLDER_LEVEL, level)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener is attached before the dialog is returned, so it is in place for the
        // first show.
        val bottomSheetDialog = AvoidLeakBottomSheetDialog(context!!, R.style.ListCreateBottomSheetDialog)
        setBottomSheetCallback(bottomSheetDialog)
        return bottomSheetDialog
    }

    private fun setBottomSheetCallback(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.setOnShowListener {
            // Sheet setup is also skipped when the fragment is no longer added or has been
            // detached, not only when context is missing.
            if (context == null || !isAdded || isDetached) {
                return@setOnShowListener
            }
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet == null) {
                Log.e("BrimeNoFragment", "setBottomSheetCallback: illegal state， bottomSheet is null")
                return@setOnShowListener
            }
            // The behavior belongs to Material's bottom sheet container, found above by its fixed
            // id.
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // In landscape the sheet opens fully expanded instead of at the peek height.
            expandIfLandscape(behavior)
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.d(tag, "newState : $newState")
                    // Only expansion and hiding matter; every other state falls into the empty
                    // branch.
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            mState = BottomSheetBehavior.STATE_EXPANDED
                            mAnalyticService?.trackEventExt("client_visit_floating_layer_unfold", mutableMapOf<String, String>())
                            Log.i("BrimeNoFragment", "onStateChanged: STATE_EXPANDED")
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            Log.i("BrimeNoFragment", "onStateChanged: BottomSheetBehavior.STATE_HIDDEN ")
                            // Hiding the sheet ends the fragment; allowing state loss lets this
                            // run even after the state has been saved.
                            dismissAllowingStateLoss()
                        }
                        else -> {
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    /**
     * Applies the collapsed peek height each time the fragment starts; a missing dialog, sheet or
     * context makes this do nothing.
     */
    private fun initDialogHeight() {
        val dialog = dialog
        val bottomSheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        context?.let {
            behavior?.peekHeight = it.resources.getDimensionPixelOffset(R.dimen.list_bottom_create_peek_height)
        }
    }

    private fun expandIfLandscape(behavior: BottomSheetBehavior<FrameLayout>) {
        // A null context makes this false, so the sheet keeps its default state.
        val isLandscape = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * A cancelled dialog reports the same close event as the close button in onClick.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Log.i("BrimeNoFragment", "onCancel: ")
        mAnalyticService?.let { reportClientClickCreateClose(it) }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.list_bottom_create_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance always supplies the folder id; the level falls back to -1.
        mFolderId = arguments?.getString(FOLDER_ID_KEY)!!
        mFolderLevel = arguments?.getInt(FOLDER_LEVEL, -1)!!
        mContext = context!!
        mAnalyticService = getService(AnalyticService::class.java)
        mDocMetaService = getService(DocMetaService::class.java)
        mAppSkinService = getService(AppSkinService::class.java)
        // The track reporter asserts that the analytics service was found.
        mEventTrackReport = EventTrackReport(mAnalyticService!!)
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Template loading starts only after initView has attached the adapter that will display
        // the data.
        presenter.fetchTemplateList()
    }

    override fun onStart() {
        super.onStart()
        initDialogHeight()
    }

    private fun initView() {
        mAdapter = BrimeNoAdapter(object : BrimeNoAdapter.OnClickListener {
            override fun onCreateDoc() {
                createDocumentNew()
                reportForCreateDocument()
                dismissAllowingStateLoss()
            }

            override fun onPickFile() {
                val activity = activity
                if (activity != null) {
                    val hasShow: Boolean = mAppSettingsManager.get("list_has_show_import_hint_dialog", false) ?: false
                    if (hasShow == true) {
                        // The hint was already seen, so the import picker opens straight away with
                        // request code 257.
                        FileProviderUtils.pickImportFile(activity, 257)
                    } else {
                        // The flag is saved before the hint appears, so later taps skip the hint
                        // even if it was closed without pressing its button; for example, the
                        // first tap shows the hint and the second opens the picker.
                        mAppSettingsManager.put("list_has_show_import_hint_dialog", true)
                        val showToast = CommonAlertDialog.Builder(activity)
                                .setTitle(activity.getString(R.string.MubuNative_List_ImportFileHintTitle))
                                .setMessage(activity.getString(R.string.MubuNative_List_ImportFileHintText))
                                .setContentGravity(Gravity.CENTER)
                                .setRightBtnText(activity.getString(R.string.MubuNative_Editor_GotId))
                                .setRightBtnListener {
                                    // Pressing the hint's button opens the import picker.
                                    FileProviderUtils.pickImportFile(activity, 257)
                                }.build()
                        showToast.show()
                    }
                }
                // The import click is tracked whether or not an activity was available.
                val argsMap = mutableMapOf<String, String>()
                argsMap["location"] = if (isHomePage()) "home" else "folder"
                mAnalyticService?.trackEventExt("client_click_import_file", argsMap)
            }

            override fun onCreateFolder() {
                showEnterNameDialog()
                dismissAllowingStateLoss()
            }

            override fun onJumpTemplateCenter(categoryType: String?, categoryId: String?, btn: String?) {
                jumpTemplateCenter(categoryType, categoryId, btn)
            }

            override fun onJumpPreviewTemplate(template: TemplateItemEntity, position: Int) {
                // The template open is recorded against the folder level before the preview screen
                // is routed to.
                mEventTrackReport?.clientOpenTemplateFile(template.uuid, mFolderLevel)
                openTemplatePreView(template, position)
            }

            override fun onSwitchMineUsed(type: String) {
                val argsMap = mutableMapOf<String, String>()
                argsMap["target_name"] = type
                mAnalyticService?.trackEventExt("client_click_switch_template_tab_in_new", argsMap)
            }

        })
        // The theme flag is set before the adapter is attached to the list.
        mAdapter?.mIsDefaultAppTheme = mAppSkinService?.isDefaultAppTheme(activity)
        mRvTemplateGroup.layoutManager = WrappedLinearLayoutManager(context)
        // With no item animator, data updates redraw without change animations.
        mRvTemplateGroup.itemAnimator = null
        mRvTemplateGroup.adapter = mAdapter
        mClose.setOnClickListener(this)
    }

    /**
     * Hides the loading overlay if it is showing, then hands all three lists, any of which may be
     * null, to the adapter.
     */
    override fun refreshUi(myTemplate: ArrayList<TemplateItemEntity>?, usedTemplate: ArrayList<TemplateItemEntity>?, recommendData: ArrayList<TemplateCategoryItemEntity>?) {
        Log.i("BrimeNoFragment", "refreshUi size ${recommendData?.size}")
        val currentVisible = mLoadingLayout.visibility == View.VISIBLE
        if (currentVisible) {
            mLoadingLayout.visibility = View.GONE
        }
        mAdapter?.updateData(myTemplate, usedTemplate, recommendData)
    }

    override fun showLoading() {
        mLoadingLayout.visibility = View.VISIBLE
    }

    override fun onFetchDataError() {
        mLoadingLayout.visibility = View.GONE
    }


    override fun createPresenter(): BrimeNoPresenter {
        return BrimeNoPresenter()
    }

    /**
     * Only the close button is registered here; every other action comes through the adapter
     * listener.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mClose -> {
                mAnalyticService?.let { reportClientClickCreateClose(it) }
                dismissAllowingStateLoss()
            }
            else -> {
            }
        }
    }

    /**
     * 创建文件夹
     */
    private fun showEnterNameDialog() {
        // Asserts a context, because this runs from the adapter callback before the sheet is
        // dismissed.
        val context = this.context!!
        EnterNameDialog.Builder(context)
                .setTitle(context.getString(R.string.MubuNative_List_CreateFolder))
                .setNegativeButton(context.getString(R.string.MubuNative_List_Cancel), null)
                .setPositiveButton(context.getString(R.string.MubuNative_List_Confirm)) { s: String? ->
                    if (s != null) {
                        // A null result is ignored, and blank names are dropped in
                        // resolveCreateFolder.
                        resolveCreateFolder(s)
                    }
                }
                .setGravity(Gravity.CENTER).setCanceledOnTouchOutside(false).show()
    }

    private fun resolveCreateFolder(inputText: String) {
        // Strips leading and trailing characters up to space, for example "\tIdeas " becomes
        // "Ideas"; an all-blank input becomes empty and creates nothing.
        val tempName = inputText.trim { it <= ' ' }
        if (TextUtils.isEmpty(tempName)) {
            return
        }
        doCreateFolder(tempName)
    }

    private fun doCreateFolder(folderName: String) {
        // The create request and the analytics event go out immediately, without waiting for the
        // result.
        createFolder(mFolderId, folderName)
        val argsMap = mutableMapOf<String, String>()
        argsMap["location"] = if (isHomePage()) "home" else "folder"
        mAnalyticService?.trackEventExt("create_new_directory", argsMap)
    }

    private fun jumpTemplateCenter(templateCategoryType: String?, categoryId: String?, btn: String?) {
        val argsMap = mutableMapOf<String, String>()
        // An explicit btn label wins; otherwise the value follows mState, for example a null btn
        // after expansion gives new_unfold and before any expansion gives new_fold.
        argsMap["status"] = btn ?: if (mState == BottomSheetBehavior.STATE_EXPANDED) "new_unfold" else "new_fold"
        mAnalyticService?.trackEventExt("client_click_template_center", argsMap)
        // A second event names the category: the id itself for recommend, Rencently_used for used,
        // Created_by_me for mine; any other type, or recommend without an id, sends no second
        // event.
        if ("recommend" == templateCategoryType && categoryId != null) {
            val argsMap = mutableMapOf<String, String>()
            argsMap["template_category"] = categoryId
            mAnalyticService?.trackEventExt("click_template_more_in_new", argsMap)
        } else if (("used" == templateCategoryType) || "mine" == templateCategoryType) {
            val argsMap = mutableMapOf<String, String>()
            argsMap["template_category"] = if ("used" == templateCategoryType) "Rencently_used" else "Created_by_me"
            mAnalyticService?.trackEventExt("click_template_more_in_new", argsMap)
        }
        // The template center receives the folder and the requested category, and the sheet is
        // dismissed after navigation.
        getService(RouteService::class.java).build("/list/template/all/activity")
                .withString("folder_id", mFolderId)
                .withInt("folder_level", mFolderLevel)
                .withString("key_template_category", templateCategoryType)
                .withString("key_category_id", categoryId)
                .navigation()
        dismissAllowingStateLoss()
    }


    /**
     * The editor receives the document id, an empty name, create as the open source, normal mode
     * and definition sync turned off.
     */
    private fun openEditor(s: String?) {
        val bundle = Bundle()
        bundle.putString("id", s)
        bundle.putString("name", "")
        bundle.putString("openSource", "create")
        bundle.putString("mode", "normal")
        bundle.putBoolean("toSyncDefinition", false)
        getService(OpenEditorService::class.java).openEditorPage(bundle)
    }

    /**
     * 打开模板预览
     */
    private fun openTemplatePreView(template: TemplateItemEntity, position: Int) {
        // The same fold status is sent both to analytics and to the preview screen.
        val status = if (mState == BottomSheetBehavior.STATE_EXPANDED) "new_unfold" else "new_fold"
        mAnalyticService?.let { AnalyticUtils.reportClickTemplate(it, status, template, position) }
        // Request code 256 ties the preview's result to onActivityResult, where only result code
        // 333 keeps the sheet open.
        getService(RouteService::class.java).build("/list/template/preview/activity")
                .withString("KEY_TEMPLATE_ID", template.uuid)
                .withString("folder_id", mFolderId)
                .withInt("folder_level", mFolderLevel)
                .withString("status", status)
                .withString("key_category_id", template.templateCategoryId)
                .withString("key_template_category", AnalyticUtils.getTemplateCategory(template))
                .withRequestCode(256)
                .navigation()
    }

    override fun onNewIntent(intent: Intent?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other pair dismisses the sheet, for example a return from the preview with result
        // code 0.
        if (requestCode != 256 || resultCode != 333) {
            dismissAllowingStateLoss()
        }
    }

    private fun isHomePage(): Boolean {
        // Only the exact folder id "0" counts as home.
        return TextUtils.equals(mFolderId, "0")
    }

    private fun reportForCreateDocument() {
        // Counter read with default 0 and written back incremented, e.g. 4 becomes 5.
        val createDocCount: Int? = mAppSettingsManager.get("create_doc_count_for_mubu_feedback", 0)
        mAppSettingsManager.put("create_doc_count_for_mubu_feedback", (createDocCount ?: 0) + 1)
    }

    private fun createDocument(fileIdNew: String) {
        // Does nothing if DocMetaService was not found; on success the returned id drives the
        // analytics event, the open-file report and the editor.
        mDocMetaService?.createDoc("document", fileIdNew, null,
                mFolderId, MetaFieldDefine.DocCreateType.CREATE_BY_SELF)?.subscribe({
                    val args = mutableMapOf<String, String>()
                    args["location"] = if (isHomePage()) "home" else "folder"
                    args["source"] = "new_directly"
                    // The same returned id is reported as both source_id and document_id.
                    args["source_id"] = it
                    args["document_id"] = it
                    mAnalyticService?.trackEventExt("create_new_objs", args)
                    mEventTrackReport?.clientOpenFileByNewCreate(it, mFolderLevel, MetaFieldDefine.DocCreateType.CREATE_BY_SELF)
                    openEditor(it)
                }, {
                    // A failure shows a generic unknown-error toast and logs the throwable.
                    Toast.showFailureText(context, context?.getText(R.string.MubuNative_Exception_UnknownError))
                    Log.e("BrimeNoFragment", "createDocument error", it)
                })
    }

    fun createDocumentNew() {
        // Asks the bridge for a new file id, with empty parameters, and parses the reply as
        // CreateFileJSBody.
        val createFileMessage = NativeMessage("createFile", NativeParam())
        getService(RNBridgeService::class.java)
            .sendMessageWithFlowable(createFileMessage, CreateFileJSBody::class.java)
            .subscribe({createFileJSBody ->
                if (!TextUtils.isEmpty(createFileJSBody.fileId)) {
                    createDocument(createFileJSBody.fileId!!)
                } else {
                    Log.w("BrimeNoFragment" , "createDocumentNew fileId is empty")
                }
            }) {
                Log.e("BrimeNoFragment",it)
            }
    }

    /**
     * A successful creation is ignored, and a failure shows the generic error toast.
     */
    private fun createFolder(folderId: String, folderName: String?) {
        getService(DocMetaService::class.java)
            .createDoc("folder", null, folderName,
                folderId, MetaFieldDefine.DocCreateType.CREATE_BY_SELF)
            .subscribe({
            }, {
                Toast.showFailureText(context, context?.getText(R.string.MubuNative_Exception_UnknownError))
                Log.e("BrimeNoFragment", "createFolder error ", it)
            })
    }
}

/**
 * This constant is file-private, so it does not clash with the same-named constant in the other
 * file of this package; the class's log calls use literal tags.
 */
private const val TAG = "BrimeNoFragment"

/*
 * Shows a bottom sheet dialog for creating items in one folder: a blank document, a folder, an
 * imported file, or a template picked from a list. The folder id, level and expand flag are read
 * from the arguments in onViewCreated, which also looks up the services and wires the adapter to a
 * CreateCallbackImpl. The presenter's template load starts in onActivityCreated and reaches the
 * adapter through showTemplates. Adapter clicks come back through CreateCallbackImpl into the
 * internal methods, which create items through DocMetaService, route to template screens and
 * report analytics.
 */
package app.brimeno

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.contract.template.bean.CreateFileJSBody
import com.evtedor.app.contract.template.bean.TemplateGroup
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.facade.common.NewIntentListener
import com.evtedor.app.facade.dialogfragment.MvpDialogFragment
import com.evtedor.app.list.R
import com.evtedor.app.list.widgets.WrappedLinearLayoutManager
import com.evtedor.app.util.LogUtil
import app.list.binding.ListBrimeNoFragmentBinding
import app.analytics2.TraceReporter
import app.dispatch3.BundleHelper
import app.editor.EditorService
import app.list.analytics.FileOpenAnalytics
import app.locator.ServiceLocator
import app.report.AnalyticsReporter
import app.storage.SettingsStore
import app.topbar.TopBarViewModel
import dialog.BottomSheetDialogWrapper
import template.util.reportTemplateClick

class BrimeNoFragment : MvpDialogFragment<BrimeNoView, BrimeNoPresenter>(),
    BrimeNoView, View.OnClickListener, NewIntentListener {

    private var adapter: BrimeNoAdapter? = null

    /**
     * Last sheet state passed in by BottomSheetCallback. It is null until the sheet first expands,
     * and the template events treat null as folded.
     */
    private var mStatus: Int? = null

    private var tracker: StatisticsService? = null

    private var docCreator: FileOpenAnalytics? = null

    private var docMetaService: DocMetaService? = null

    private var skinService: AppSkinService? = null

    /**
     * Set from the arguments in onViewCreated, and a folder id of "0" means the root. Because it
     * is lateinit, reading it before that call throws.
     */
    private lateinit var folderId: String

    /**
     * Folder depth from the arguments, or -1 when absent. It is passed on in analytics and in the
     * template routes.
     */
    private var folderLevel = -1

    /**
     * When true, the sheet opens fully expanded even in portrait.
     */
    private var needExpand: Boolean = false

    private var binding: ListBrimeNoFragmentBinding? = null

    /**
     * Obtained from the activity's provider, so keyword and folder-created updates reach the same
     * instance that the rest of that activity uses.
     */
    private var viewModel: TopBarViewModel? = null

    private val store = SettingsStore()

    /**
     * 是否处于根文件夹
     */
    private fun isRootFolder(): Boolean =
        TextUtils.equals(folderId, "0")

    override fun createPresenter(): BrimeNoPresenter {
        return BrimeNoPresenter()
    }

    override fun showTemplates(
        templates: java.util.ArrayList<TemplateItemEntity>?,
        mineTemplates: java.util.ArrayList<TemplateItemEntity>?,
        templateGroups: java.util.ArrayList<TemplateGroup>?
    ) {
        LogUtil.i(
            TAG,
            "refreshUi size " + templateGroups?.size
        )
        // Hides the loading layer first. The three lists, any of which may be null, go to the
        // adapter unchanged.
        if (binding?.loadingLayout?.visibility == View.VISIBLE) {
            binding?.loadingLayout?.visibility = View.GONE
        }

        adapter?.setTemplates(templates, mineTemplates, templateGroups)
    }

    override fun showEmpty() {
        binding?.loadingLayout?.visibility = View.GONE
    }

    override fun showLoading() {
        binding?.loadingLayout?.visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated in the fragment lifecycle, so the adapter that showTemplates
        // fills already exists.
        presenter.loadTemplates()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the pair of request code 256 and result code 333 keeps the sheet open. Any other
        // combination dismisses it.
        if (requestCode == 256 && resultCode == 333) {
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        LogUtil.i(TAG, "onCancel: ")
        // Cancelling by back press or an outside tap reports the same event as the close button.
        tracker?.let {
            AnalyticsReporter.reportCreateNewClick(it)
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Reports the close event before dismissing. Clicks on any other view are ignored.
            R.id.mClose -> {
                tracker?.let {
                    AnalyticsReporter.reportCreateNewClick(it)
                }
                dismissAllowingStateLoss()
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws when the fragment is not attached to an activity.
        val activity = activity!!
        viewModel = ViewModelProvider(activity).get(TopBarViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog =
            BottomSheetDialogWrapper(this.context!!, R.style.ListCreateBottomSheetDialog)
        // setupBottomSheet runs each time the dialog is shown, and it receives this dialog
        // together with the DialogInterface of the show event.
        bottomSheetDialog.setOnShowListener { setupBottomSheet(bottomSheetDialog, it) }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View?
        ListBrimeNoFragmentBinding.inflate(inflater, container, false).also { binding = it }
        // The binding is kept in a field so the view callbacks can reach the loading layer and the
        // template list.
        rootView = binding!!.root
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the view scene reported in onViewCreated.
        TraceReporter.instance.reportScene("cm_tab_doc_new_exit")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The lookup yields null when there is no dialog or no sheet frame. The is check then
        // leaves behavior null, and the peek height is skipped.
        val bottomSheet: FrameLayout? = dialog?.findViewById(MaterialR.id.design_bottom_sheet)

        val behavior = if (bottomSheet is FrameLayout) {
            BottomSheetBehavior.from(bottomSheet)
        } else {
            null
        }

        val context = this.context
        if (context != null && behavior != null) {
            // The peek height is reapplied from the dimension resource on every start, truncated
            // to whole pixels by getDimensionPixelOffset.
            behavior.setPeekHeight(
                context.resources.getDimensionPixelOffset(R.dimen.list_bottom_create_peek_height)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The folder id is required, so a missing value or a missing arguments bundle throws here.
        // Level falls back to -1 and expand falls back to false.
        folderId = arguments?.getString(FOLDER_ID_KEY)!!
        folderLevel = arguments?.getInt(FOLDER_LEVEL_KEY, -1)!!
        needExpand = arguments?.getBoolean(NEED_EXPAND_KEY, false) ?: false
        context!!
        tracker = ServiceLocator.get(StatisticsService::class.java)
        docMetaService = ServiceLocator.get(DocMetaService::class.java)
        skinService = ServiceLocator.get(AppSkinService::class.java)
        // FileOpenAnalytics needs the tracker, so a null StatisticsService from the locator throws
        // here.
        docCreator = FileOpenAnalytics(tracker!!)
        TraceReporter.instance.reportScene("cm_tab_doc_new_view")
        // Adapter clicks go through CreateCallbackImpl back into this fragment's internal methods.
        val listener: BrimeNoAdapter.BrimeNoListener = CreateCallbackImpl(this)
        adapter = BrimeNoAdapter(listener)
        // The recommend section shows only when isSkinAvailable returns true. When there is no
        // skin service, it stays hidden.
        adapter?.showRecommend = skinService?.isSkinAvailable(activity) ?: false
        binding?.run {
            rvTemplateGroup.layoutManager = WrappedLinearLayoutManager(context)
            // With a null itemAnimator, adapter changes apply without change animations.
            rvTemplateGroup.itemAnimator = null
            rvTemplateGroup.adapter = adapter
            closeButton.setOnClickListener(this@BrimeNoFragment)
        }
    }

    override fun onNewIntent(intent: Intent?) {}

    internal fun createDocument(data: CreateFileJSBody) {
        // An empty or null fileId is only logged, and nothing is created.
        if (!TextUtils.isEmpty(data.fileId)) {
            val fileId = data.fileId
            docMetaService?.run {
                // Creates the document asynchronously in the current folder and passes the success
                // value to openNewDocument as actionId. Errors are only logged, and nothing
                // happens when the service is null.
                createDoc(
                    "document",
                    fileId,
                    null,
                    folderId,
                    FLAG_NONE
                )
                    .subscribe(
                        { openNewDocument(fileId, it) },
                        { error ->
                            LogUtil.w(
                                TAG,
                                "subscribe options docMeta createFun: data:$error"
                            )
                        })
            }

        } else {
            LogUtil.w(TAG, "createDocumentNew fileId is empty")
        }
    }

    fun openNewDocument(fileIdNew: String, actionId: String) {
        // fileIdNew only becomes the view model keyword. actionId identifies the new document in
        // the page event, the create report and the editor bundle. The location is home for
        // folderId "0" and folder for any other id.
        viewModel?.setKeyword(fileIdNew)
        val params = HashMap<String, String>()
        params["location"] = if (isRootFolder()) "home" else "folder"
        params["source"] = "new_directly"
        params["source_id"] = actionId
        params["document_id"] = actionId
        tracker?.trackPage("create_new_objs", params)

        // 埋点：创建文档
        docCreator?.reportDocumentCreate(actionId, folderLevel, FLAG_NONE)
        // The name is empty. The openSource, mode and sync entries are added only if createBundle
        // returns a bundle.
        val bundle = BundleHelper.createBundle(
            "id", actionId,
            "name", ""
        )
        bundle?.putString("openSource", "create")
        bundle?.putString("mode", "normal")
        bundle?.putBoolean("toSyncDefinition", false)
        ServiceLocator.get(EditorService::class.java).openEditor(bundle)
        TraceReporter.instance.reportDocCreate(actionId, "create", "")
    }

    private fun setupBottomSheet(
        bottomSheetDialog: BottomSheetDialog,
        di: DialogInterface
    ) {
        // The show event can arrive after the fragment has detached, so setup stops when there is
        // no context or the fragment is not added.
        if (context == null || !isAdded || isDetached) {
            return
        }

        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)
        if (bottomSheet == null) {
            LogUtil.e(
                TAG,
                "setBottomSheetCallback: illegal state， bottomSheet is null"
            )
            return
        }

        val behavior: BottomSheetBehavior<FrameLayout?> =
            BottomSheetBehavior.from(bottomSheet)

        val isLandSpace = context?.resources?.configuration?.orientation == ORIENTATION_LANDSCAPE

        // Landscape always starts fully expanded. Portrait does so only when need_expand was
        // passed as true.
        if (isLandSpace || needExpand) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        behavior.A(BottomSheetCallback(this))
    }

    /**
     * Accessors for CreateCallbackImpl, which is in the same module.
     */
    internal fun getTracker() = tracker

    internal fun getDocCreator() = docCreator

    internal fun getFolderLevel() = folderLevel

    internal fun checkRootFolder() = isRootFolder()

    internal fun navigateTemplateCenter(tab: String?, category: String?, status: String?) {
        var status1 = status
        // A null status is derived from the recorded sheet state: STATE_EXPANDED gives new_unfold,
        // while null or any other state gives new_fold.
        if (status1 == null) {
            if (mStatus != null && mStatus == BottomSheetBehavior.STATE_EXPANDED) {
                status1 = "new_unfold"
            } else {
                status1 = "new_fold"
            }
        }
        val params = mutableMapOf<String, String>()
        params["status"] = status1
        tracker?.trackPage("client_click_template_center", params)
        // A recommend tab with a category reports that category, and the used and mine tabs report
        // fixed labels. Any other tab, or recommend without a category, reports only the
        // template-center click.
        if (tab == "recommend" && category != null) {
            val categoryParams = mutableMapOf<String, String>()
            categoryParams["template_category"] = category
            tracker?.trackPage("click_template_more_in_new", categoryParams)
        } else if (tab == "used" || tab == "mine") {
            val categoryParams = mutableMapOf<String, String>()
            categoryParams["template_category"] =
                if (tab == "used") "Rencently_used" else "Created_by_me"
            tracker?.trackPage("click_template_more_in_new", categoryParams)
        }
        // The template list screen receives the folder context plus the tab and category, which
        // may be null. The sheet closes once navigation is requested.
        val routePath = ServiceLocator.get(RouteService::class.java)
            .build("/list/template/all/activity")
        routePath.withString("folder_id", folderId)
        routePath.withInt("folder_level", folderLevel)
        routePath.withString("key_template_category", tab).withString("key_category_id", category).navigation()
        dismissAllowingStateLoss()
    }

    internal fun openTemplatePreview(entity: TemplateItemEntity, position: Int) {
        // Uses the same fold rule as navigateTemplateCenter, but this method takes no
        // caller-supplied status.
        var status = "new_fold"
        if (mStatus != null && mStatus == BottomSheetBehavior.STATE_EXPANDED) {
            status = "new_unfold"
        }
        tracker?.run {
            reportTemplateClick(this, status, entity, position)
        }
        val routePath =
            ServiceLocator.get(RouteService::class.java)
                .build("/list/template/preview/activity")
        routePath.withString(
            "KEY_TEMPLATE_ID", entity.title)
        routePath.withString("folder_id", folderId)
        routePath.withInt("folder_level", folderLevel)
        routePath.withString("status", status)
        routePath.withString("key_category_id", entity.description)
        // An updateTime of 3 gives the created-by-me label. Otherwise an empty description gives
        // the recently used label and a non-empty one gives the recommend label; for example,
        // updateTime 1 with a description yields the recommend label.
        routePath.withString(
            "key_template_category",
            (if (entity.updateTime.toInt() == 3) {
                "Created_by_me"
            } else {
                if (TextUtils.isEmpty(entity.description)) {
                    "Rencently_used"
                } else {
                    "mubu_recommand"
                }
            }))
        // Unlike navigateTemplateCenter, this method leaves the sheet open after navigation.
        routePath.withFlags(256)
        routePath.navigation()
    }

    internal fun createFolder(query: String?) {
        query?.run {
            // Trims every character at or below a space, so "  Notes\t" becomes "Notes". A null or
            // blank name creates nothing and reports nothing.
            val folderName = query.trim { it <= ' ' }
            if (!TextUtils.isEmpty(folderName)) {
                val pid = folderId
                // The folder goes under the current folderId. On success the view model receives
                // the result, and errors are only logged.
                ServiceLocator.get(DocMetaService::class.java)
                    .createDoc(
                        "folder",
                        null,
                        folderName,
                        pid,
                        FLAG_NONE
                    )
                    .subscribe(
                        { viewModel?.onFolderCreated(it) },
                        { error ->
                            LogUtil.w(
                                TAG,
                                "subscribe options docMeta createFun: data:$error"
                            )
                        }
                    )
                // The creation event is reported immediately, before the asynchronous create has
                // finished.
                val params = HashMap<String, String>()
                params["location"] = if (isRootFolder()) "home" else "folder"
                tracker?.trackPage("create_new_directory", params)
            }

            return
        }
    }

    internal fun countCreatedDoc() {
        // Increments the stored counter, with 0 passed as the default. A first call writes 1, and
        // a stored 4 becomes 5.
        var createDocCount = store
            .get<Int?>("create_doc_count_for_mubu_feedback",
            0)
        store.put("create_doc_count_for_mubu_feedback",
            createDocCount?.plus(1))
        TraceReporter.instance.reportTabDocNewAction("create_doc")
    }

    /**
     * Called from BottomSheetCallback. The template navigation methods read this value to choose
     * the fold status.
     */
    internal fun setStatus(status: Int) {
        mStatus = status
    }

    companion object {
        private const val TAG = "BrimeNoFragment"

        /**
         * Flag value passed to both createDoc calls and to reportDocumentCreate.
         */
        private const val FLAG_NONE = 0

        /**
         * Argument keys read in onViewCreated. The caller must supply at least the folder id.
         */
        private const val FOLDER_ID_KEY = "folder_id_key"

        private const val FOLDER_LEVEL_KEY = "folder_level"

        private const val NEED_EXPAND_KEY = "need_expand"
    }

}

/*
 * Hosts a web-rendered document editor in an activity. It wires the intent's open parameters, the
 * presenter, two view models, a side file-tree drawer and a set of web plugins around one
 * BaseWebView. Startup runs in stages: onCreate builds OpenDocAnalytic before anything reads it,
 * onBeforeCreate turns the intent into a DocumentInfo and starts presenter loads, and onDoCreate
 * builds the UI and registers plugins. After setWebBridge attaches the web view and its bridge
 * handlers, showDocument sends the definition and webSettingParams as "openDocument", and the web
 * side answers through the "opened" handler. The DocumentInfo held by editorViewModel is the
 * shared state most methods read.
 */
package com.evtedor.app.editor.pluginhost

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ActionMode
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnginneringModeService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.LanguageService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.contract.webview.BaseWebView
import com.evtedor.app.contract.webview.NativeBridge
import com.evtedor.app.contract.webview.WebSettingParams
import com.evtedor.app.contract.webview.WebViewBridgeService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.analytic.AliveDocAnalytic
import com.evtedor.app.editor.analytic.OpenDocAnalytic
import com.evtedor.app.editor.bean.AdapterSurfaceScreenConfig
import com.evtedor.app.editor.bean.DocumentData
import com.evtedor.app.editor.bean.ThemeSetting
import com.evtedor.app.editor.bean.UserTagResponse
import com.evtedor.app.editor.plugin.bottombar.BottomBarManager
import com.evtedor.app.editor.plugin.export.EditorExportManager
import com.evtedor.app.editor.plugin.imageviewer.ImageViewerManager
import com.evtedor.app.editor.plugin.menu.PopupMenuManager
import com.evtedor.app.editor.plugin.mindnote.MindNotePlugin
import com.evtedor.app.editor.plugin.titlebar.EditorTitleBar
import com.evtedor.app.editor.plugin.titlebar.TitleBarReporter
import com.evtedor.app.editor.plugin.titlebar.breadcrumb.BreadCrumb
import com.evtedor.app.editor.plugin.titlebar.breadcrumb.BreadCrumbManager
import com.evtedor.app.editor.plugin.toolbar.ToolbarManger
import com.evtedor.app.editor.plugin.toolbar.multiselect.MultiSelectManager
import com.evtedor.app.editor.pluginhost.loading.LoadingLayout
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.editor.webmessage.handler.DocDataChangeHandler
import com.evtedor.app.editor.webview.handler.DocumentRenderSuccessHandler
import com.evtedor.app.editor.webview.handler.LevelTipHandler
import com.evtedor.app.editor.webview.handler.OpenLinkHandler
import com.evtedor.app.editor.webview.handler.ShowAlertHandler
import com.evtedor.app.editor.webview.handler.TableMenuHandler
import com.evtedor.app.editor.widgets.UserTagPopup
import com.evtedor.app.facade.mvp.BaseMvpActivity
import com.evtedor.app.facade.web.handler.ShakeFeedbackHandler
import com.evtedor.app.facade.web.handler.ShowToastHandler
import com.evtedor.app.facade.web.handler.WebTrackHandler
import com.evtedor.app.util.LogUtil
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.ThreadUtils
import com.evtedor.app.util.ViewUtils
import com.evtedor.setting.model.PayBackStyle
import com.evtedor.setting.model.PayInterruptResponse
import com.evtedor.setting.profile.PayType
import app.cookie.BusinessCookieManager
import web.UrlInterceptWebViewClient
import com.evtedor.app.util.keyboard.KeyBoardUtils
import mvp.Presenter
import com.evtedor.app.util.appconfig.AppSettingsManager
import app.editor.document.EditDocumentPresenter
import app.editor.refresh.RefreshDocNotify
import analytics.MediaTransferReporter
import com.evtedor.app.contract.res.ResourceManagerService
import app.editor.shortcut.EditActionManager
import app.editor.shortcut.ShortcutPlugin
import app.editor.shortcut.EditorStateManager
import com.evtedor.app.filetree.FileTreeStatisticsReport
import com.evtedor.app.filetree.FileTreeViewHelper
import com.evtedor.app.contract.document.OpenEditorService
import template.upload.UploadTemplatePlugin
import app.shortcut.ShortcutViewModel
import app.web.session.WebSessionClient
import app.editor.plugin.WebPluginHost
import app.editor.plugin.WebPluginManager

/**
 * Acts both as the MVP view driven by EditDocumentPresenter and as the WebPluginHost that plugins
 * ask for the activity, the web view and the shortcut view model.
 */
@AppSkinService.Skinable
class EditorDocumentHostActivity :
    BaseMvpActivity(),
    EditorDocumentView, WebPluginHost {

    /**
     * These five are set in onDoCreate; because they are lateinit, reading one earlier throws.
     */
    internal lateinit var titleBar: EditorTitleBar
    internal lateinit var loadingLayout: LoadingLayout
    internal lateinit var drawerLayout: DrawerLayout
    internal lateinit var sideBarManager: FileTreeViewHelper
    internal lateinit var sideBarAnalytic: FileTreeStatisticsReport

    /**
     * Stays null until setWebBridge attaches a view, so every bridge call goes through a null-safe
     * access and is skipped before then.
     */
    private var webView: BaseWebView? = null
    /**
     * Created in initOpenParam with the open options and given user fields in onAccountChanged.
     * showDocument serializes whatever it holds at that moment.
     */
    private var webSettingParams: WebSettingParams? = null
    private lateinit var pluginManager: WebPluginManager
    private lateinit var docMetaService: DocMetaService
    private lateinit var rnBridgeService: RNBridgeService
    private lateinit var webViewBridgeService: WebViewBridgeService

    /**
     * Kept so that onDestroy removes the same callback instance that onDoCreate registered.
     */
    private var accountListener: AccountService.AccountCallback? = null

    private lateinit var editorViewModel: EditorViewModel
    private lateinit var mainViewModel: ShortcutViewModel

    /**
     * Read from the "toSyncDefinition" extra, which defaults to true, and passed to loadDocument4.
     */
    private var toSyncDefinition = false
    /**
     * Holds the lock flag from the last document data, or the value onStop last persisted. When it
     * is true, a successful open calls lockEditing.
     */
    private var lockKeyboard = false

    private lateinit var infoProvideService: InfoProvideService
    private lateinit var refreshDocListener: RefreshDocNotify
    private lateinit var breadCrumbManager: BreadCrumbManager
    /**
     * Long.MIN_VALUE means onAccountChanged has not run yet, so onAccountLevelChanged ignores
     * callbacks until a real level is recorded.
     */
    private var accountLevel = Long.MIN_VALUE
    private lateinit var openDocAnalytic: OpenDocAnalytic
    /**
     * Key-value settings store. It is read for note render modes and font styles, and handed to
     * UserTagPopup.
     */
    private val pendingState = AppSettingsManager()
    /**
     * Cleared by onLoadStarted and passed to showTree each time the sidebar opens.
     */
    @JvmField
    internal var isActive = true

    /**
     * Back is offered first to the plugins, then to an open sidebar drawer. Only when neither
     * takes it is the exit reported and the press handed to super.
     */
    @SuppressLint("WrongConstant")
    override fun onBackPressed() {
        LogUtil.d("editor->EditorDocumentActivity", "onBackPressed")
        if (pluginManager.dispatchBackPressed()) {
            return
        }
        // The isInitialized check covers a back press that arrives before onDoCreate has found the
        // drawer.
        if (::drawerLayout.isInitialized && drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawerWithDelay(true, 0)
            sideBarAnalytic.exitSidebarInEditorTree("physical_btn")
            return
        }
        // Reported with the "physical_btn" source; onDestroy reports the same event with
        // "unknown".
        exitTracker.reportTopBarBack("exit_doc", "physical_btn")
        super.onBackPressed()
    }

    /**
     * Created in onDoCreate from the current DocumentInfo.
     */
    private lateinit var exitTracker: TitleBarReporter

    /**
     * Runs the data side of startup: view models scoped to this activity, bridge services, intent
     * parsing, then the presenter loads, which start only when a DocumentInfo exists.
     */
    override fun onBeforeCreate(savedInstanceState: Bundle?) {
        super.onBeforeCreate(savedInstanceState)
        LogUtil.i("editor->EditorDocumentActivity", "onBeforeCreate")

        mainViewModel = ViewModelProvider(this).get(ShortcutViewModel::class.java)
        editorViewModel = ViewModelProvider(this).get(EditorViewModel::class.java)
        // Gives the view model a reference back to this host.
        editorViewModel.setHost(this)
        docMetaService = getService(DocMetaService::class.java)
        rnBridgeService = getService(RNBridgeService::class.java)
        webViewBridgeService = getService(WebViewBridgeService::class.java)

        // 打开文档， 最早的发送点位
        getService(StatisticsService::class.java).track("file_open", hashMapOf<String, Any>())

        // Must be set before initOpenParam, which reads its webViewType for analytics.
        infoProvideService = getService(InfoProvideService::class.java)
        initOpenParam()
        // Checked because initOpenParam returns before setting a document when the id extra is
        // missing or empty.
        val documentInfo = editorViewModel.getDocumentInfo()
        if (documentInfo != null) {
            val presenter = getPresenter() as EditDocumentPresenter
            presenter.loadDocument4(documentInfo, toSyncDefinition)
            // The side requests: A/B groups (then the user-tag survey), purchase entrance, recall
            // pop-ups and the membership plans.
            presenter.checkAbConfig(this)
            presenter.loadUserTags()
            presenter.fetchPurchaseInfo()
            presenter.requestVipPageInfo()
        }
        // Registered unconditionally and removed in onDestroy under the same "refreshDoc" key.
        refreshDocListener = RefreshDocNotify(EditorHostCallbacks(this, 1))
        rnBridgeService.registerRNNotifyHandler("refreshDoc", refreshDocListener)
    }

    /**
     * Turns the intent extras into a DocumentInfo and the WebSettingParams that later travel to
     * the web editor. An absent or empty "id" finishes the activity and reports an error instead.
     */
    private fun initOpenParam() {
        val intent = intent
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("id"))) {
            finish()
            LogUtil.reportError(
                "initOpenParam params err",
                IllegalArgumentException("open doc intent is null or intent.getStringExtra(RouteConstants.Editor.KEY_ID) is empty"),
                "")
            return
        }
        // If the view model already holds a document, the presenter closes it before the new one
        // replaces it.
        val presenter = getPresenter()
        if (presenter != null && editorViewModel.getDocumentInfo() != null) {
            (presenter as EditDocumentPresenter).closeFile(editorViewModel.getDocumentInfo(), editorViewModel.isMindMap())
        }
        val docId = intent.getStringExtra("id")
        var name = intent.getStringExtra("name")
        // Double quotes are escaped so the name can sit inside a quoted string: My "plan" becomes
        // My \"plan\". A null or empty name becomes an empty string.
        name = if (TextUtils.isEmpty(name)) {
            ""
        } else {
            name!!.replace("\"", "\\\"")
        }
        LogUtil.i("editor->EditorDocumentActivity", "openName: $name")
        val focusNodeId = intent.getStringExtra("node_id")

        // The open-editor service is told which document this page opened; onDestroy pairs this
        // with onEditorPageClose.
        val settingParam = getService(OpenEditorService::class.java)
        settingParam.onEditorPageOpen(docId, this)
        // A missing mode falls back to "normal".
        var mode = intent.getStringExtra("mode")
        if (mode == null) {
            mode = "normal"
        }
        toSyncDefinition = intent.getBooleanExtra("toSyncDefinition", true)
        val documentInfo = EditorViewModel.DocumentInfo(docId, name, mode)
        // Only backup mode reads the backup time extra, which defaults to 0.
        if (documentInfo.isBackupMode()) {
            documentInfo.setBackupTime(intent.getLongExtra("KEY_CREATE_BACKUP_TIME", 0L))
        }
        //用于统计打开来源
        val openSource = intent.getStringExtra("openSource")
        editorViewModel.setOpenSource(openSource)
        webSettingParams = WebSettingParams(this)
        webSettingParams!!.openName = name
        webSettingParams!!.docId = docId
        webSettingParams!!.focusNodeId = focusNodeId
        val editorResource = getService(ResourceManagerService::class.java).getResourceInfo(ResourceManagerService.ResType.EDITOR_RES)
        webSettingParams!!.mode = mode
        LogUtil.i("editor->EditorDocumentActivity", "Editor initOpenParam use resource = " + editorResource +
            " mode: " + webSettingParams!!.mode)
        var mindNoteRenderMode: String
        // The outline mode is derived once. If nothing is stored, noteCollapsable (default true)
        // picks "one_line", otherwise "expand", and the choice is stored so later opens read it
        // directly. The mind map mode falls back to "one_line".
        var outLineMode = pendingState.get("outline_note_render_mode", "")
        mindNoteRenderMode = pendingState.get("mind_map_note_render_mode", "one_line")!!
        if (TextUtils.isEmpty(outLineMode)) {
            if (pendingState.get("noteCollapsable", true)!!) {
                outLineMode = "one_line"
            } else {
                outLineMode = "expand"
            }
            pendingState.put("outline_note_render_mode", outLineMode)
        }
        webSettingParams!!.outlineNoteRenderMode = outLineMode
        webSettingParams!!.mindMapNoteRenderMode = mindNoteRenderMode
        // A failed conversion is only printed, and both font fields of webSettingParams stay as
        // they were.
        try {
            val fontSizeStyle = pendingState.get("key_editor_font_size_style", 0)!!.toInt()
            val editorLargeRowStyle = pendingState.get("key_editor_line_space_style", 0)!!.toInt()

            webSettingParams!!.fontSizeStyle = fontSizeStyle
            webSettingParams!!.largeRowSpacing = editorLargeRowStyle
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Records the document id, both resource versions, the open source and the web view type
        // for the later open reports. openDocAnalytic is created at the top of onCreate, before
        // super runs.
        openDocAnalytic.addDocumentParams(
            documentInfo.getDocId(),
            getService(ResourceManagerService::class.java).getResourceInfo(ResourceManagerService.ResType.RN_RES).getVersion().toString(),
            editorResource.getVersion().toString(),
            openSource,
            infoProvideService.webViewType)

        // The document is published only after all settings are prepared.
        editorViewModel.setCurrentDocument(documentInfo)
        AliveDocAnalytic(this, documentInfo.getDocId(), getService(StatisticsService::class.java))
    }

    /**
     * Only the new orientation is forwarded to the view model.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        editorViewModel.updateOrientation(newConfig.orientation)
    }

    /**
     * OpenDocAnalytic is built before super.onCreate because initOpenParam and createPresenter
     * both use it. Stages 0 and 1 bracket the base creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        openDocAnalytic = OpenDocAnalytic(getService(StatisticsService::class.java), getService(AppCloudConfigService::class.java), getService(OpenEditorService::class.java))
        openDocAnalytic.reportCreateUIStage(0)
        // 打开文档， 最早的即时点
        super.onCreate(savedInstanceState)
        openDocAnalytic.reportCreateUIStage(1)
    }

    /**
     * Builds the UI: the loading layout, title bar, breadcrumb, sidebar drawer and the plugin
     * list.
     */
    override fun onDoCreate(savedInstanceState: Bundle?) {
        super.onDoCreate(savedInstanceState)
        setContentView(R.layout.editor_document_activity)

        exitTracker = TitleBarReporter(editorViewModel.getDocumentInfo(), getService(StatisticsService::class.java))

        //init ui
        loadingLayout = findViewById(R.id.editor_loading_layout)
        loadingLayout
            .setGoBackListener(EditorHostCallbacks(this, 0))
        titleBar = findViewById(R.id.editor_title_bar)
        titleBar.setBackgroundColor(resources.getColor(R.color.base_default_status_bar_color))
        titleBar.setBackIcon(R.drawable.editor_new_tab_close)

        val breadCrumb = titleBar.findViewById<BreadCrumb>(R.id.editor_bread_crumb)
        breadCrumbManager = BreadCrumbManager(this, breadCrumb, BreadCrumbListener(this))
        drawerLayout = findViewById(R.id.drawer_layout)
        // The drawer is locked closed so the user cannot swipe it open; only code opens and closes
        // it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // A transparent scrim leaves the editor undimmed while the drawer shows.
        drawerLayout.setScrimColor(Color.TRANSPARENT)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_tree_list)
        val contentLy = findViewById<LinearLayout>(R.id.ly_side_layout_content)
        sideBarAnalytic = FileTreeStatisticsReport(getService(StatisticsService::class.java))
        sideBarManager = FileTreeViewHelper(this, this.editorViewModel, recyclerView, contentLy, resources.getString(com.evtedor.app.facade.R.string.MubuNative_List_Untitled), SideBarListener(this))
        val imageView = findViewById<View>(R.id.iv_sidebar_back)
        imageView.setOnClickListener { onBackButtonClick(this, it) }
        // Each sidebar state value either opens the tree or closes the drawer; see
        // handleSidebarToggle.
        editorViewModel.getSidebarState().observe(this) { handleSidebarToggle(this, it) }
        drawerLayout.addDrawerListener(DrawerLockListener(this))

        //add plugin
        pluginManager = WebPluginManager(this)
        if (editorViewModel.getDocumentInfo() != null) {
            pluginManager.addPlugin(ImageViewerManager())
            // The bottom bar and mind note plugins both receive the title bar's mind icon view.
            pluginManager.addPlugin(BottomBarManager(titleBar.ivMind))
            pluginManager.addPlugin(ShortcutPlugin())
            pluginManager.addPlugin(MindNotePlugin(titleBar.ivMind))
            pluginManager.addPlugin(MultiSelectManager())
            pluginManager.addPlugin(PopupMenuManager(titleBar.moreMenus))
            pluginManager.addPlugin(titleBar)
            pluginManager.addPlugin(breadCrumbManager)
            pluginManager.addPlugin(LevelTipHandler())
            pluginManager.addPlugin(EditActionManager())
            pluginManager.addPlugin(ToolbarManger())
            pluginManager.addPlugin(EditorStateManager())
            pluginManager.addPlugin(UploadTemplatePlugin())
            pluginManager.addPlugin(EditorExportManager())
        }

        // Account updates go to onAccountLevelChanged, which reloads the page when the level
        // changes.
        accountListener = AccountService.AccountCallback { onAccountLevelChanged(this, it) }
        getService(AccountService::class.java).addAccountCallback(accountListener!!)
    }

    /**
     * Tear-down order: notify the page close, drop the RN handler, release the web view, close the
     * file, unregister the account callback, report an open cancel, destroy the plugins and report
     * the exit, then call super.
     */
    override fun onDestroy() {
        editorViewModel.getDocumentInfo()?.let { getService(OpenEditorService::class.java).onEditorPageClose(it.getDocId(), this) }
        rnBridgeService.unregisterRNNotifyHandler("refreshDoc", refreshDocListener)
        webView?.release()

        // onDestroy 的时候 presenter 也有可能还没 Create
        val presenter = getPresenter()
        if (presenter != null && editorViewModel.getDocumentInfo() != null) {
            (presenter as EditDocumentPresenter).closeFile(editorViewModel.getDocumentInfo(), editorViewModel.isMindMap())
        }

        getService(AccountService::class.java).removeAccountCallback(accountListener)
        openDocAnalytic.reportOpenDocCancel()
        pluginManager.destroyPlugins()

        exitTracker.reportTopBarBack("exit_doc", "unknown")
        super.onDestroy()
        LogUtil.e("####", "EditorDocumentHostActivity onDestroy")
    }

    /**
     * Posting recreate() to the UI thread lets this be called from any thread.
     */
    fun reloadPage() {
        LogUtil.e("EditorDocumentHostActivity", "reloadPage")

        ThreadUtils.runOnUiThread { recreate() }
    }

    override fun getEditorViewModel() = editorViewModel

    /**
     * Builds the openDocument payload: the raw definition string when present, plus the whole
     * webSettingParams tree under "settings".
     */
    override fun showDocument(data: DocumentData) {
        LogUtil.i("editor->EditorDocumentActivity", "onSetDocumentDataSucceed")
        // Stored so the opened handler can lock editing once the web side confirms the open.
        lockKeyboard = data.lockKeyboardSwitch
        openDocAnalytic.reportWebRenderStage(0, -1, -1)
        val documentData = JsonObject()

        if (data.definition != null) {
            documentData.addProperty("definition", data.definition)
            try {
                // The same definition is also parsed as a ThemeSetting. A parse failure is
                // printed, and the document still opens without a theme update.
                val themeSetting = Gson().fromJson(data.definition, ThemeSetting::class.java)
                if (themeSetting != null) {
                    editorViewModel.setThemeSetting(themeSetting)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Log.w("editor->EditorDocumentActivity", "definition is null")
        }

        val gson = Gson()
        // Serialized now, so the account fields appear only if onAccountChanged has already filled
        // them.
        val settings = gson.toJsonTree(webSettingParams, object : TypeToken<WebSettingParams>() {}.type).asJsonObject
        documentData.add("settings", settings)
        val currentWebView = webView
        // Without a web view, nothing is sent and the show time is not updated.
        if (currentWebView != null) {
            currentWebView.callBridgeWithResult(documentData, "openDocument", "action")

            val exists = docMetaService.updateDocumentShowTime(data.id)

            // Results and errors are ignored. Subscribing is what runs the update.
            exists.subscribe(BooleanIgnoreConsumer.INSTANCE, ErrorIgnoreConsumer.INSTANCE)
        }
    }

    override fun showLoading() {
        loadingLayout.showLoading()
    }

    /**
     * Hides the loading layout; the hideLoading bridge handler also calls this.
     */
    override fun closePage() {
        loadingLayout.visibility = View.GONE
    }

    /**
     * Copies the account into webSettingParams and syncs the business cookies with the account
     * token and region. The recorded level becomes the baseline that onAccountLevelChanged
     * compares against.
     */
    override fun onAccountChanged(account: AccountService.Account) {
        accountLevel = account.level
        LogUtil.i("editor->EditorDocumentActivity", "onGetAccountSucceed account level: $accountLevel")
        val uid = account.id.toString()
        webSettingParams!!.userName = account.name
        webSettingParams!!.userLevel = accountLevel
        webSettingParams!!.curUID = uid

        BusinessCookieManager(getService(InfoProvideService::class.java),
            getService(EnginneringModeService::class.java)).syncCookies(account.token, getService(LanguageService::class.java).getRegion(), false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.i("editor->EditorDocumentActivity", "onActivityResult()... requestCode = " + requestCode + " resultCode = " + resultCode)
        // Only an OK result for request code 256 is handled. It picks a mind map image export or
        // an outline long image export.
        when {
            resultCode == RESULT_OK && requestCode == 256 -> {
                val info = EditorViewModel.ExportParams()
                if (editorViewModel.isMindMap()) {
                    info.setExportType("mind_map_image")
                } else {
                    info.setExportType("outline_long_image")
                }
                editorViewModel.setCurrentExportParams(info)
            }
        }
    }

    /**
     * An enter transition in the view model suppresses the default start animation.
     */
    override fun needStartOtherActivityAnimation(): Boolean {
        if (editorViewModel.getEnterTransition() != null) {
            return false
        }
        return super.needStartOtherActivityAnimation()
    }

    override fun finish() {
        super.finish()

        LogUtil.e("EditorDocumentHostActivity", "finish")
    }

    /**
     * Persists the lock state when it has drifted. For example, lockKeyboard false while the
     * document is no longer editable gives shouldLock true, so updateDocMetaLock(id, true) runs
     * and the cached flag follows.
     */
    override fun onStop() {
        super.onStop()
        val viewModel = editorViewModel.getDocumentInfo()
        val shouldLock = viewModel.isEditable().not()
        if (lockKeyboard != shouldLock) {
            (getPresenter() as EditDocumentPresenter).updateDocMetaLock(viewModel.getDocId(), shouldLock)
            lockKeyboard = shouldLock
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Dropping the saved fragments bundle keeps fragments from being restored when the
        // activity is recreated.
        outState.remove("android:support:fragments")
    }

    override fun showUserTags(response: UserTagResponse) {
        // Tags chosen in the popup are submitted through the presenter.
        UserTagPopup(this, response, pendingState) { (getPresenter() as EditDocumentPresenter).submitUserTags(it) }.show()
    }

    override fun showAccountError() {}

    override fun hideDocument() {}

    override fun refreshDocument() {}

    override fun onDocumentReady() {}

    override fun isChangingConfigurations(): Boolean {
        return false
    }

    /**
     * Attaches and configures the web view before it enters the layout. The steps run in order:
     * bridge dependency, clients, action mode listener, width adjustment, named bridge handlers,
     * then notifying plugins that the view is visible.
     */
    override fun setWebBridge(webView: BaseWebView) {
        LogUtil.i("editor->EditorDocumentActivity", "attachWebView webViewType:" + infoProvideService.webViewType)
        webViewBridgeService.attachWebView(webView)
        (webView.nativeBridge as com.evtedor.app.facade.web.NativeBridge).setDependency(EditorHostCallbacks(this, 2))
        this.webView = webView
        webView.init(this)
        webView.setHorizontalScrollBarEnabled(false)
        webView.setVerticalScrollBarEnabled(false)

        val current = editorViewModel.getDocumentInfo()
        val mediaReporter = MediaTransferReporter(getService(StatisticsService::class.java), current.getDocId())
        val builder = WebSessionClient.Builder()
        builder.setContext(getApplicationContext())
        builder.setDatabase(mediaReporter)
        val sessionClient = WebSessionClient(builder)
        // Clients are set in this order: the session client, then the URL-intercepting client only
        // when the document asks for it, then EditorWebViewClient.
        webView.setWebViewClient2(sessionClient)
        if (current.shouldInterceptUrl()) {
            webView.setWebViewClient2(UrlInterceptWebViewClient(getService(H5PageJumpService::class.java)))
        }
        webView.setWebViewClient2(EditorWebViewClient(this))
        webView.setWebChromeClient(EditorWebChromeClient(this))

        webView.setStartActionModeListener(EditorHostCallbacks(this, 4))

        webView.setId(R.id.editor_webview)
        val viewGroup = findViewById<FrameLayout>(R.id.editor_web_container)
        val systemModel = infoProvideService.systemModel
        LogUtil.i("editor->EditorDocumentActivity", "systemModel: $systemModel")
        //是否需要对齐调整宽度
        val adapterConfig = getService(AppCloudConfigService::class.java).getConfigValue("adapter_surface_screen_config", AdapterSurfaceScreenConfig())
        // A right margin is reserved only for a device model listed in the cloud config while that
        // feature is enabled. The first case-insensitive match wins: a reserve of 24 gives a
        // margin of dp2px(24), and no match gives 0.
        var adapterReserveWidth = 0
        if (!TextUtils.isEmpty(systemModel) && adapterConfig.enableAdapterSurfaceScreen) {
            for (adapterModelConfig in adapterConfig.adapterSystemModels) {
                if (systemModel.equals(adapterModelConfig.systemModel, ignoreCase = true)) {
                    adapterReserveWidth = adapterModelConfig.rightPaddingReservedWidth
                    break
                }
            }
        }
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.rightMargin = if (adapterReserveWidth > 0) ScreenUtil.dp2px(adapterReserveWidth) else 0
        viewGroup.addView(webView, layoutParams)
        ViewUtils.configWebView(this.webView)

        //注册回调
        val bridge = webView.nativeBridge as com.evtedor.app.facade.web.NativeBridge
        bridge.registerHandler("opened", DocumentOpenedHandler())
        bridge.registerHandler("open-link", OpenLinkHandler(this, editorViewModel.getDocumentInfo().getDocId()))
        bridge.registerHandler("showLoading", ShowLoadingHandler())
        bridge.registerHandler("hideLoading", HideLoadingHandler())
        bridge.registerHandler("showToast", ShowToastHandler(this, getService(RouteService::class.java)))
        bridge.registerHandler("showAlert", ShowAlertHandler(this))
        bridge.registerHandler("trackEvent", WebTrackHandler(getService(StatisticsService::class.java)))
        bridge.registerHandler("documentRenderSuccess", DocumentRenderSuccessHandler(openDocAnalytic))
        bridge.registerHandler("data-change", DocDataChangeHandler(docMetaService, editorViewModel.getDocumentInfo().getName(), EditorHostCallbacks(this, 3)))
        bridge.registerHandler("shakeFeedback", ShakeFeedbackHandler(applicationContext))
        bridge.registerHandler("showTableMenu", TableMenuHandler(this, webView))
        // Plugins are told the view is visible only after it is in the layout and its handlers
        // exist.
        pluginManager.dispatchVisible()
    }

    /**
     * Marks the page inactive; the flag reaches the tree on the next sidebar open.
     */
    fun onLoadStarted() {
        isActive = false
    }

    /**
     * Shows a toast and switches the loading layout to its error state.
     */
    override fun onDocumentError() {
        com.evtedor.app.widgets.Toast.showText(this, getString(R.string.MubuNative_Editor_SetDataError))
        loadingLayout.showError()
    }

    /**
     * Handles the web side's answer to openDocument and records success in the view model. The
     * success branch, the -3001 branch and the other error branch each send one open-finish
     * report. errCode -3000 instead cleans the document through the presenter, without a report.
     */
    inner class DocumentOpenedHandler : NativeBridge.SyncBridgeHandler<OpenedMessage>() {

        override fun buildResult(o1: OpenedMessage?): JsonObject? {
            var message = o1 as OpenedMessage

            LogUtil.i("DocumentOpenedHandler", message.toString())
            editorViewModel.setDocumentOpened(message.success)
            if (message.success) {
                openDocAnalytic.reportOpenDocFinish(System.currentTimeMillis(), "client-0-success", "success")
                if (lockKeyboard) {
                    lockEditing(this@EditorDocumentHostActivity)
                }
                // Style state 2 is used for a mind map and 1 otherwise.
                val type = if (message.mind) {
                    2
                } else {
                    1
                }
                editorViewModel.setStyleState(type)
                LogUtil.i("DocumentOpenedHandler", "lock: $lockKeyboard")
            } else {
                if (message.errCode == -3000) {
                    val presenter = getPresenter() as EditDocumentPresenter
                    presenter.cleanDocument(editorViewModel.getDocumentInfo().getDocId())
                } else if (message.errCode == -3001) {
                    onDocumentError()
                    openDocAnalytic.reportOpenDocFinish(System.currentTimeMillis(), "web-3001-NoDefErr", "failed")
                } else {
                    onDocumentError()
                    LogUtil.reportError("open doc unknown err", IllegalStateException(), "")
                    openDocAnalytic.reportOpenDocFinish(System.currentTimeMillis(), "web-" + message.errCode + "-OpenErr", "failed")
                }
            }
            return null
        }
    }

    /**
     * Kept from shrinking so its field names stay available when web messages are parsed by
     * reflection; toString is used only for logging.
     */
    @Keep
    class OpenedMessage {

        var success: Boolean = true

        var mind: Boolean = false

        var errCode: Int = 0

        override fun toString(): String {
            return "OpenedMessage{" +
                "success=" + success +
                ", mind=" + mind +
                ", errCode=" + errCode +
                '}'
        }
    }

    /**
     * WebPluginHost accessors: plugins reach the activity, the possibly null web view and the
     * shortcut view model through these.
     */
    override fun getActivity2(): FragmentActivity {
        return this
    }

    override fun getWebView(): BaseWebView? {
        return webView
    }

    override fun getEditorContext(): ShortcutViewModel {
        return mainViewModel
    }

    /**
     * Relies on openDocAnalytic, which is created at the start of onCreate.
     */
    override fun createPresenter(): Presenter<EditorDocumentView> {
        return EditDocumentPresenter(openDocAnalytic)
    }

    /**
     * Lets the web side ask for a loading indicator, which the presenter dismisses after the
     * message's timeout.
     */
    inner class ShowLoadingHandler : NativeBridge.SyncBridgeHandler<ShowLoadingHandler.LoadingMessage>() {

        override fun buildResult(o1: LoadingMessage?): JsonObject? {
            val loadingMessage = o1 as LoadingMessage
            LogUtil.d("editor->EditorDocumentActivity", "show loading :")
            val presenter = getPresenter() as EditDocumentPresenter
            presenter.showLoadingThenDismiss(loadingMessage.timeout)
            return null
        }

        @Keep
        inner class LoadingMessage {

            var timeout: Long = 0

            var message: String? = null
        }
    }

    /**
     * Hides the loading layout through closePage and ignores the message body.
     */
    inner class HideLoadingHandler : NativeBridge.SyncBridgeHandler<Any>() {

        override fun buildResult(o1: Any?): JsonObject? {
            LogUtil.d("editor->EditorDocumentActivity", "hide loading ")
            closePage()
            return null
        }
    }

    /**
     * With a positive delay, the close is posted and runs setDrawerOpen with fromBack as its
     * animate flag. With zero or a negative delay, the drawer closes at once with animation, and
     * fromBack is not used.
     */
    @SuppressLint("WrongConstant")
    fun closeDrawerWithDelay(fromBack: Boolean, delay: Long) {
        if (delay > 0) {
            ThreadUtils.postDelayed(Runnable { setDrawerOpen(this, fromBack) }, delay)
        } else {
            drawerLayout.closeDrawer(Gravity.START, true)
        }
    }

    override fun showPayBack(title: String?, style: PayBackStyle?, type: PayType?) {

    }

    override fun showPayInterrupt(response: PayInterruptResponse?) {
    }

    /**
     * Static helpers that receive the activity as a parameter and reach its private state
     * directly.
     */
    companion object {
        /**
         * Group id for the multi-select menu item.
         */
        const val ZERO = 0

        @JvmStatic
        fun updateDocumentState(activity: EditorDocumentHostActivity, title: String?) {
            val info = activity.editorViewModel.getDocumentInfo()
            info.setTitle(title)
            activity.editorViewModel.setCurrentDocument(info)
        }

        /**
         * 锁定编辑状态
         */
        @JvmStatic
        fun lockEditing(activity: EditorDocumentHostActivity) {
            val info = activity.editorViewModel.getDocumentInfo()
            info.setEditable(false)

            val jsonObject = JsonObject()
            jsonObject.addProperty("editable", info.isEditable())
            activity.webView?.callBridge(jsonObject, "set-editable")
            activity.editorViewModel.setCurrentDocument(info)
        }

        @JvmStatic
        fun onMultiSelectMenuItemClick(activity: EditorDocumentHostActivity, mode: ActionMode, menuItem: MenuItem): Boolean {
            LogUtil.d("editor->EditorDocumentActivity", "onMenuItemClick: $menuItem")
            val jsonObject = JsonObject()
            jsonObject.addProperty("isOpen", true)
            activity.webView?.callBridge(jsonObject, "node-multiSelect")
            mode.finish()
            return true
        }

        @JvmStatic
        fun setDrawerOpen(activity: EditorDocumentHostActivity, animate: Boolean) {
            activity.drawerLayout.closeDrawer(Gravity.START, animate)
        }

        @JvmStatic
        fun onReloadRequested(activity: EditorDocumentHostActivity) {
            activity.reloadPage()
        }

        @JvmStatic
        fun addMultiSelectMenuItem(editorActivity: EditorDocumentHostActivity, mode: ActionMode) {
            if (!editorActivity.titleBar.isSearchVisible() && !editorActivity.editorViewModel.isMindMap()) {
                val menu = mode.menu
                var menuItem: MenuItem? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    menuItem = menu.add(ZERO, android.R.id.textAssist, menu.size() + 1, editorActivity.getString(R.string.MubuNative_Editor_MultiSelect))
                } else {
                    menuItem = menu.add(editorActivity.getString(R.string.MubuNative_Editor_MultiSelect))
                }
                menuItem?.setOnMenuItemClickListener { onMultiSelectMenuItemClick(editorActivity, mode, it) }
            }
        }

        @JvmStatic
        fun getRnBridgeService(activity: EditorDocumentHostActivity): RNBridgeService {
            return activity.rnBridgeService
        }

        @JvmStatic
        fun handleSidebarToggle(activity: EditorDocumentHostActivity, show: Boolean?) {
            if (show!!) {
                KeyBoardUtils.hideKeyboard(activity)
                activity.addDisposable(activity.sideBarManager.showTree(activity.isActive)
                    .subscribe(DrawerOpenConsumer(activity), DrawerErrorConsumer(activity)))
            } else {
                activity.drawerLayout.closeDrawer(Gravity.START, true)
                activity.sideBarManager.cancel()
            }
        }

        @JvmStatic
        fun onAccountLevelChanged(activity: EditorDocumentHostActivity, account: AccountService.Account) {
            val level = activity.accountLevel
            if (level != Long.MIN_VALUE && account.level != level) {
                LogUtil.i("editor->EditorDocumentActivity", "user level changed:" + account.level)
                //用户level变化 reloadPage
                activity.reloadPage()
            }
        }

        @JvmStatic
        fun onBackButtonClick(activity: EditorDocumentHostActivity, view: View?) {
            activity.sideBarAnalytic.exitSidebarInEditorTree("back_btn")
            activity.closeDrawerWithDelay(true, 0)
        }
    }
}

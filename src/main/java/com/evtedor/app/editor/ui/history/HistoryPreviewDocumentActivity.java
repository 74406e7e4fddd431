/*
 * Screen that previews one saved version of a document in a web view and lets the user copy it as
 * a new document or restore it. onBeforeCreate reads the version, document id and name from the
 * intent and asks the presenter for a web view. onDoCreate builds the layout, title, buttons and
 * plugins. When the presenter delivers the web view, bindWebView wires the bridge handlers, adds
 * the view to its container and requests the version detail, which showVersionDetail sends to the
 * page as an openDocument call. Button taps and dialog confirmations reach the presenter through
 * static helpers that read private fields, and the presenter answers through the view methods
 * here.
 */
package com.evtedor.app.editor.ui.history;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evtedor.app.basewidgets.CommonTitleBar;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.contract.webview.WebSettingParams;
import com.evtedor.app.contract.webview.WebViewBridgeService;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.analytic.OpenDocAnalytic;
import com.evtedor.app.editor.bean.AdapterSurfaceScreenConfig;
import com.evtedor.app.editor.bean.HistoryVersionBean;
import com.evtedor.app.editor.bean.HistoryVersionDetail;
import com.evtedor.app.editor.plugin.imageviewer.ImageViewerManager;
import com.evtedor.app.editor.plugin.mindnote.MindNotePlugin;
import com.evtedor.app.editor.plugin.toolbar.ToolbarManger;
import com.evtedor.app.editor.plugin.toolbar.multiselect.MultiSelectManager;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.editor.pluginhost.loading.LoadingLayout;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.editor.webview.handler.DocumentRenderSuccessHandler;
import com.evtedor.app.editor.webview.handler.LevelTipHandler;
import com.evtedor.app.editor.webview.handler.ShowAlertHandler;
import com.evtedor.app.facade.mvp.BaseMvpActivity;
import com.evtedor.app.util.DateUtils;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ScreenUtil;

import app.editor.shortcut.EditorStateManager;
import app.editor.shortcut.EditActionManager;
import app.editor.shortcut.ShortcutPlugin;
import mvp.Presenter;
import com.evtedor.app.contract.res.ResourceManagerService;
import app.shortcut.ShortcutViewModel;
import com.evtedor.app.contract.document.OpenEditorService;
import com.evtedor.setting.view.TextViewStyler;
import template.upload.UploadTemplatePlugin;
import app.editor.plugin.WebPluginHost;
import app.editor.plugin.WebPluginManager;
import app.web.session.WebSessionClient;
import app.widgets.CustomToast;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AppSkinService.Skinable
public class HistoryPreviewDocumentActivity  extends BaseMvpActivity implements HistoryPreviewView,
    WebPluginHost {

    private static final String TAG = "editor->HistoryPreviewDocumentActivity";
    /**
     * Stays null until the presenter delivers a web view to bindWebView. onDestroy and
     * showVersionDetail both check for null before using it.
     */
    private BaseWebView webView;
    private WebPluginManager pluginManager;
    private InfoProvideService infoProvideService;
    private WebSettingParams webSettingParams;
    private OpenDocAnalytic openDocAnalytic;
    private WebViewBridgeService webViewBridgeService;
    private TextView copyButton;
    private TextView recoveryButton;
    private LoadingLayout loadingLayout;
    /**
     * Read from the "history" intent extra. When it is null the screen finishes, onDoCreate
     * returns early, and no layout, buttons or plugins are set up.
     */
    private HistoryVersionBean historyVersion;
    /**
     * Null until showVersionDetail stores the loaded snapshot. copyVersion does nothing while it
     * is null, so a copy tap before loading has no effect.
     */
    private HistoryVersionDetail versionDetail;
    /**
     * Both are replaced by intent extras in onBeforeCreate. docId may become null if the extra is
     * missing; docName falls back to "无标题" when missing or empty.
     */
    private String docId = "";
    private String docName = "";
    private RNBridgeService rnBridgeService;

    @Override
    protected boolean needSetStatusBarBySkinTheme() {
        return true;
    }

    /**
     * Hides the whole loading overlay. It runs when the page reports "opened" or "hideLoading",
     * and when a showLoadingDelayed timer ends or fails.
     */
    @Override
    public void closePage() {
        loadingLayout.setVisibility(View.GONE);

    }

    @Override
    public void bindWebView(BaseWebView webView) {
        Log.i(TAG, "attachWebView webViewType:" + infoProvideService.getChannel());
        webViewBridgeService.attachWebView(webView);
        // bind the native bridge instance, enable js call into native
        ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).setDependency(new HistoryPreviewCallback(this, 1));
        this.webView = webView;
        // init the native web view
        this.webView.init(this);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        WebSessionClient.Builder builder = new WebSessionClient.Builder();
        builder.setContext(getApplicationContext());
        this.webView.setWebViewClient2(new WebSessionClient(builder));
        this.webView.setWebViewClient2(new HistoryPreviewWebViewClient(this));
        this.webView.setWebChromeClient(new HistoryPreviewChromeClient(this));
        this.webView.setId(R.id.editor_webview);

        FrameLayout container = findViewById(R.id.editor_web_container);
        String systemModel = infoProvideService.getSystemModel();
        Log.i(TAG, "systemModel: " + systemModel);
        // The config lists device models that need space kept free on the right edge. A new
        // default config object is passed as the fallback value.
        AdapterSurfaceScreenConfig config = getService(AppCloudConfigService.class)
            .getConfigValue("adapter_surface_screen_config",
                new AdapterSurfaceScreenConfig());
        int paddingDp = 0;
        // 匹配系统型号名称，如果和配置里面命中，为webview右侧预留边距
        if (!TextUtils.isEmpty(systemModel) && config.getEnableAdapterSurfaceScreen()) {
            List<AdapterSurfaceScreenConfig.AdapterSystemModel> systemModels = java.util.Arrays.asList(config
                .getAdapterSystemModels());
            for (int i = 0; i < systemModels.size(); ++i) {
                AdapterSurfaceScreenConfig.AdapterSystemModel adapterSystemModel =
                    systemModels.get(i);
                String currentSystemModel = adapterSystemModel.getSystemModel();
                // The first case-insensitive match wins because of the break. For example, device
                // model "abc-01" against an entry "ABC-01" with reserved width 24 gives paddingDp
                // 24.
                if (systemModel.equalsIgnoreCase(currentSystemModel)) {
                    paddingDp = adapterSystemModel.getRightPaddingReservedWidth();
                    break;
                }
            }
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The configured width is in dp and converted to pixels. Zero, a negative value or no
        // matching model leaves no right margin.
        layoutParams.rightMargin = (paddingDp > 0) ? ScreenUtil.dp2px(paddingDp) : 0;
        container.addView(this.webView, layoutParams);

        // register bridge handler
        ((com.evtedor.app.facade.web.NativeBridge) this.webView.getNativeBridge()).registerHandler("opened",
            new OpenedHandler());
        ((com.evtedor.app.facade.web.NativeBridge) this.webView.getNativeBridge()).registerHandler("showLoading",
            new ShowLoadingHandler());
        ((com.evtedor.app.facade.web.NativeBridge) this.webView.getNativeBridge()).registerHandler("hideLoading",
            new HideLoadingHandler());
        ((com.evtedor.app.facade.web.NativeBridge) this.webView.getNativeBridge())
            .registerHandler("showAlert", new ShowAlertHandler(this));
        ((com.evtedor.app.facade.web.NativeBridge) this.webView.getNativeBridge()).registerHandler("documentRenderSuccess",
            new DocumentRenderSuccessHandler(openDocAnalytic));
        // Plugins are told the page is visible, then the snapshot is requested. Because this comes
        // last, the web view is already stored and every bridge handler is registered before the
        // document is sent to the page.
        pluginManager.dispatchVisible();
        ((HistoryPreviewPresenter) getPresenter()).loadVersionDetail(docId, historyVersion);
    }

    @Override
    public ShortcutViewModel getEditorContext() {
        // Always null on this screen, so callers get no ShortcutViewModel from this host.
        return null;
    }

    @Nullable
    @Override
    public BaseWebView getWebView() {
        return webView;
    }

    @Override
    public void showRestoreDialog() {
        // Despite the name, no dialog is shown: it toasts a data error and switches the loading
        // layout to its error state. The presenter calls it when fetching the snapshot or sending
        // a restore request fails, and when the snapshot list is empty.
        CustomToast.showFailed(this,
            getString(R.string.MubuNative_Editor_SetDataError));
        loadingLayout.showError();
    }

    @Override
    public FragmentActivity getActivity2() {
        return this;
    }

    @Override
    protected int getDefaultNavigationBarColor() {
        return R.color.editor_navigationBar_black_color;
    }

    @Override
    protected int getDefaultStatusBarColor() {
        return R.color.setting_status_bar_color;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // The analytics object must exist before createPresenter, which hands it to the presenter.
        // Stages 0 and 1 are reported just before and just after super.onCreate.
        openDocAnalytic = new OpenDocAnalytic(getService(StatisticsService.class),
            getService(AppCloudConfigService.class),
            getService(OpenEditorService.class));
        openDocAnalytic.reportCreateUIStage(0);
        super.onCreate(savedInstanceState);
        openDocAnalytic.reportCreateUIStage(1);
    }

    @Override
    protected void onBeforeCreate(@Nullable final Bundle bundle) {
        super.onBeforeCreate(bundle);
        Log.i(TAG, "onBeforeCreate");
        // Services are looked up first because later steps in this method and in bindWebView use
        // them.
        rnBridgeService = getService(RNBridgeService.class);
        webViewBridgeService = getService(WebViewBridgeService.class);
        StatisticsService statisticsService = getService(StatisticsService.class);
        statisticsService.trackEvent("file_open", new HashMap<>());
        infoProvideService = getService(InfoProvideService.class);
        Intent intent = getIntent();
        // Extras are read before the validity check, so docName gets its fallback even on the
        // failure path.
        historyVersion = (HistoryVersionBean) getIntent().getSerializableExtra("history");
        docId = getIntent().getStringExtra("docId");
        docName = getIntent().getStringExtra("docName");
        if (docName==null||docName.isEmpty()){
            docName = "无标题";
        }
        // finish() does not stop onCreate, so the presenter call below and onDoCreate still run;
        // onDoCreate returns early when historyVersion is null.
        if (intent == null || historyVersion == null) {
            finish();
            LogUtil.reportException("initOpenParam param err",
                new IllegalArgumentException("open tutorial intent is null or intent.getStringExtra(KEY_TUTORIAL) is empty"), "");
        } else {
            // Registers a fixed "tutorial" document info as the current document. onDoCreate adds
            // editor plugins only when a current document is set.
            EditorViewModel.DocumentInfo documentInfo = new EditorViewModel.DocumentInfo(
                "tutorial", "", "tutorial");
            String newuserName = intent.getStringExtra("openSource");
            webSettingParams = new WebSettingParams(this);
            ResourceManagerService.ResourceInfo rnResource = getService(ResourceManagerService.class)
                .getResourceInfo(ResourceManagerService.ResType.EDITOR_RES);
            // The mode and openName set here are the settings that showVersionDetail later
            // serializes into the openDocument payload.
            webSettingParams.mode = "template";
            webSettingParams.openName = docName;
            Log.i(TAG,
                "Editor initOpenParam use resource = " + rnResource + " mode: "
                    + webSettingParams.mode);
            openDocAnalytic.addDocumentParams("tutorial",
                String.valueOf(
                    getService(ResourceManagerService.class).getResourceInfo(
                        ResourceManagerService.ResType.RN_RES).getVersion()),
                String.valueOf(rnResource.getVersion()), newuserName, infoProvideService.getChannel());
            getEditorViewModel().setCurrentDocument(documentInfo);
        }
        ((HistoryPreviewPresenter) getPresenter()).loadDocument2();

    }

    @Override
    protected void onDestroy() {
        // Releases the web view only if one was ever delivered.
        if (webView != null) {
            webView.release();
        }
        // pluginManager is created in onDoCreate, so it is null when onDoCreate returned early.
        openDocAnalytic.reportOpenDocCancel();
        if (pluginManager != null) {
            pluginManager.destroyPlugins();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        // Plugins get the back press first; when one returns true, the activity stays open.
        if (pluginManager.dispatchBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 不保存 Fragment 状态
        outState.remove("android:support:fragments");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the new orientation to the shared EditorViewModel that plugins read.
        getEditorViewModel().updateOrientation(newConfig.orientation);
    }

    @NonNull
    @Override
    protected Presenter createPresenter() {
        // The presenter keeps this analytics object to report load failures from loadDocument2.
        return new HistoryPreviewPresenter(openDocAnalytic);
    }

    @Override
    public boolean isChangingConfigurations() {
        // 不处理ChangingConfigurations，直接返回false
        return false;
    }

    @Override
    protected void onDoCreate(Bundle savedInstanceState) {
        super.onDoCreate(savedInstanceState);
        if (historyVersion == null) {
            return;
        }
        // From here on, the version is known to be non-null.
        setContentView(R.layout.history_document_activity);
        copyButton =  findViewById(R.id.copyNewBt);
        recoveryButton =  findViewById(R.id.recoveryBt);
        loadingLayout = findViewById(R.id.editor_loading_layout);
        loadingLayout.setGoBackListener(new HistoryPreviewCallback(this, 0));
        //设置初始就是loading状态
        loadingLayout.showLoading();
        // Uses endTime unless it is 0, and then falls back to createTime. For example, endTime 0
        // and createTime 5000 puts 5000 formatted as yyyy/MM/dd HH:mm:ss into the title.
        long time =historyVersion.getEndTime() ==0 ?historyVersion.getCreateTime() : historyVersion.getEndTime();
        String timeString = DateUtils.format(time, "yyyy/MM/dd HH:mm:ss" );
        CommonTitleBar commonTitleBar = findViewById(R.id.common_title_bar);
        // Only the left padding comes from a resource; top, right and bottom are set to zero.
        commonTitleBar.setPadding(getResources().getInteger(R.integer.base_title_left_padding),0,0,0);
        commonTitleBar.setTitle(timeString);
        commonTitleBar.setBgColor(R.color.setting_title_bar_bg_color);
        commonTitleBar.setBgColor(R.color.setting_title_bar_bg_color);
        // Created only here, so it stays null whenever onDoCreate returns early.
        pluginManager = new WebPluginManager(this);
        EditorViewModel.DocumentInfo documentInfo = getEditorViewModel().getCurrentDocument();
        getEditorViewModel().setHost(this);
        // On the valid-intent path, onBeforeCreate has already set the current document, so all
        // the plugins below are added.
        if (documentInfo != null) {
            pluginManager.addPlugin(new ImageViewerManager());
            pluginManager.addPlugin(new ShortcutPlugin());
           pluginManager.addPlugin(new MindNotePlugin(null));
                pluginManager.addPlugin(new MultiSelectManager());
            pluginManager.addPlugin(new LevelTipHandler());
            pluginManager.addPlugin(new EditActionManager());
            pluginManager.addPlugin(new ToolbarManger());
            pluginManager.addPlugin(new EditorStateManager());
            pluginManager.addPlugin(new UploadTemplatePlugin());

        }
        TextViewStyler.applyStyle(copyButton, 6, R.color.list_dialog_center_card);
        TextViewStyler.applyStyle(recoveryButton, 6, R.color.widgets_purple_btn);
        // Index 0 copies immediately; index 1 asks for confirmation before restoring.
        copyButton.setOnClickListener(new HistoryClickListener(this, 0));
        recoveryButton.setOnClickListener(new HistoryClickListener(this, 1));
    }

    @Override
    public void showRestoreSuccess() {
        // Refreshes document metadata, then routes to the main screen with navigateTo set to
        // "navigateToEditor" and the same docId.
        CustomToast.showSuccess(this,"恢复成功", 3000);
        getService(DocMetaService.class).syncMeta();

        //打开页面
        RouteService routeService = getService(RouteService.class);
        RouteService.PostCard postCard =  routeService.build("/main/activity");
        postCard.withString("navigateTo", "navigateToEditor");
        postCard.withString("docId", docId);
        postCard.navigation();
    }

    @Override
    public void showLoading() {
        loadingLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        // Despite the name, it leaves the loading layout alone and only shows a creation-failed
        // toast. The presenter calls it when copying a version fails or returns null.
        CustomToast.showFailed(this,"创建失败");
    }

    @Override
    public EditorViewModel getEditorViewModel() {
        // ViewModelProvider scoped to this activity returns the same EditorViewModel on every
        // call. Only the provider object is new each time, so state set here is shared.
        return new ViewModelProvider(this).get(EditorViewModel.class);
    }

    @Override
    public void closeView() {
        // Switches the loading layout to its error state. The presenter calls it when no web view
        // could be obtained.
        loadingLayout.showError();

    }

    @Override
    public void showVersionDetail( HistoryVersionDetail versionDetail) {
        // Kept so copyDocument can later send this detail's definition as the new document's
        // content.
        this.versionDetail = versionDetail;
        Map<String, Integer> mindSettings = new HashMap<>();
        mindSettings.put("outline", 1);
        JsonObject jsonObject = new JsonObject();
        // The payload has the shape {"definition": ..., "settings": {...}}. The settings are
        // webSettingParams serialized with the type from HistoryWebSettingsProvider.
        jsonObject.addProperty("definition", versionDetail.getDefinition());
        Type type = new HistoryWebSettingsProvider(this).getType();
        Gson gson = new Gson();
        JsonElement element = gson.toJsonTree(webSettingParams, type);
        jsonObject.add("settings", element.getAsJsonObject());

        BaseWebView webView = this.webView;
        // With no web view yet, the payload is dropped and nothing retries it.
        if (webView != null) {
            webView.callBridgeWithResult(jsonObject, "openDocument", "action");
         }
    }

    /**
     * Reached on copy success despite the name: it shows a toast and opens the main screen, whose
     * list holds the new document.
     */
    @Override
    public void hideVersionMenu() {
        CustomToast.showSuccess(this,"创建成功", 3000);
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.putExtra("from", "createHistoryDoc");
        startActivity(intent);
    }

    @Override
    public void onPageReady() {
        // Despite the name, it only shows a restore-failed toast. The presenter calls it when a
        // restore response is null.
        CustomToast.showFailed(this,"恢复失败");
    }

    @Keep
    static class OpenedMessage {
        //打开成功 or 失败
        boolean success = true;
        // 思维导图
        boolean mind = false;
        // 错误码
        int errCode;

        @Override
        public String toString() {
            return "OpenedMessage{"
                + "success=" + success
                + ", mind=" + mind
                + ", errCode=" + errCode
                + '}';
        }
    }

    class OpenedHandler extends NativeBridge.AsyncBridgeHandler<OpenedMessage> {

        @Override
        public JsonObject buildResult(final OpenedMessage data) {
            OpenedMessage openedMessage = data;
            //可以返回了
            getEditorViewModel().setBackEnabled(openedMessage.success);
            // Every opened message hides the loading overlay, whether success is true or false.
            // Only enabling back depends on success.
            closePage();
            return null;
        }
    }

    class ShowLoadingHandler extends NativeBridge.AsyncBridgeHandler<ShowLoadingHandler.LoadingMessage> {

        @Keep
        class LoadingMessage {

            String message;
            /**
             * In milliseconds, because showLoadingDelayed uses TimeUnit.MILLISECONDS. When the
             * page leaves it at 0, the timer fires right away and the overlay closes almost at
             * once.
             */
            long timeout = 0;
        }

        @Override
        public JsonObject buildResult(final LoadingMessage paramData) {
            final LoadingMessage loadingMessage = paramData;
            Log.d(TAG, "show loading :");
            ((HistoryPreviewPresenter) getPresenter()).showLoadingDelayed(loadingMessage.timeout);
            return null;
        }
    }

    class HideLoadingHandler extends NativeBridge.AsyncBridgeHandler<Object> {

        @Override
        public JsonObject buildResult(final Object paramData) {
            Log.d(TAG, "hide loading ");
            closePage();
            return null;
        }

    }

    /**
     * These static helpers let HistoryPreviewCallback and HistoryClickListener reach this
     * activity's private fields.
     */
    public static RNBridgeService getRnBridgeService(HistoryPreviewDocumentActivity activity){
        return activity.rnBridgeService;
    }

    /**
     * Restores the snapshot id of the version that came from the intent, not the loaded detail.
     */
    public static void recoverDocument(HistoryPreviewDocumentActivity activity){
        ((HistoryPreviewPresenter)activity.getPresenter()).recoverVersion(activity.docId,activity.historyVersion);
    }

    /**
     * The tapped view is not used; the copy reads docName and the loaded versionDetail.
     */
    public static void copyDocument(HistoryPreviewDocumentActivity activity, View v){
        ((HistoryPreviewPresenter)activity.getPresenter()).copyVersion(activity.docName,activity.versionDetail);
    }
}

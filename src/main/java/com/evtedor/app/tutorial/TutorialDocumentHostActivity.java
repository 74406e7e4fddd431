/*
 * Hosts the tutorial editor: it reads tutorial JSON from the launch intent, builds web settings
 * and asks the presenter for a preloaded web view. When the web view arrives, attachWebView wires
 * bridge handlers and plugins into it and sends both tutorial templates to the page. Messages from
 * the page then drive the rest: "opened" reports success or shows the error state, and
 * "showLoading" and "hideLoading" toggle the loading layout through the presenter. The analytic
 * object must exist before super.onCreate, and onBeforeCreate must run before onDoCreate, because
 * onDoCreate only adds plugins once a current document has been stored.
 */
package com.evtedor.app.tutorial;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.tutorial.TutorialInfo;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.contract.webview.WebSettingParams;
import com.evtedor.app.contract.webview.WebViewBridgeService;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.analytic.OpenDocAnalytic;
import com.evtedor.app.editor.bean.AdapterSurfaceScreenConfig;
import com.evtedor.app.editor.plugin.imageviewer.ImageViewerManager;
import com.evtedor.app.editor.plugin.mindnote.MindNotePlugin;
import com.evtedor.app.editor.plugin.toolbar.ToolbarManger;
import com.evtedor.app.editor.plugin.toolbar.multiselect.MultiSelectManager;
import com.evtedor.app.editor.plugin.tutorial.TutorialManager;
import com.evtedor.app.editor.plugin.tutorial.TutorialTitleBar;
import com.evtedor.app.editor.pluginhost.loading.LoadingLayout;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.editor.webview.handler.DocumentRenderSuccessHandler;
import com.evtedor.app.editor.webview.handler.LevelTipHandler;
import com.evtedor.app.editor.webview.handler.OpenLinkHandler;
import com.evtedor.app.editor.webview.handler.ShowAlertHandler;
import com.evtedor.app.facade.mvp.BaseMvpActivity;
import com.evtedor.app.facade.web.handler.ShakeFeedbackHandler;
import com.evtedor.app.facade.web.handler.ShowToastHandler;
import com.evtedor.app.facade.web.handler.WebTrackHandler;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.ViewUtils;
import app.editor.shortcut.EditActionManager;
import app.editor.shortcut.ShortcutPlugin;
import app.editor.shortcut.EditorStateManager;
import mvp.Presenter;
import com.evtedor.app.contract.res.ResourceManagerService;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import app.shortcut.ShortcutViewModel;
import com.evtedor.app.contract.document.OpenEditorService;
import template.upload.UploadTemplatePlugin;
import app.editor.plugin.WebPluginHost;
import app.editor.plugin.WebPluginManager;
import app.web.session.WebSessionClient;

import java.util.HashMap;

public class TutorialDocumentHostActivity extends BaseMvpActivity implements TutorialDocumentView,
        WebPluginHost {

    /*处理 rn 的回调*/
    private RNBridgeService rnBridgeService;
    /**
     * Binds each attached web view so other components can reach it through the service.
     */
    private WebViewBridgeService webViewBridgeService;

    /**
     * Created in onCreate ahead of super.onCreate; the presenter, the bridge handlers and the
     * lifecycle methods all report to this one instance.
     */
    private OpenDocAnalytic openDocAnalytic;
    /**
     * Null until the presenter delivers a ready web view to attachWebView.
     */
    private BaseWebView webView;
    private View titleBarView;

    private LoadingLayout loadingLayout;
    /**
     * Parsed from the "tutorial_data" extra and stays null when that extra is empty; attachWebView
     * reads both templates from it.
     */
    private TutorialInfo tutorialInfo;
    private WebPluginManager pluginManager;
    /**
     * One mutable settings object reused for both tutorials; only openName changes between them.
     */
    private WebSettingParams webSettingParams;
    private InfoProvideService infoProvideService;
    /**
     * Backs the stored note render modes; an empty outline mode is derived once and then written
     * back here.
     */
    private AppSettingsManager appSettingsManager = new AppSettingsManager();

    @NonNull
    @Override
    protected Presenter createPresenter() {
        // Passes the analytic object, so onCreate must set it before this runs.
        return new TutorialDocumentPresenter(openDocAnalytic);
    }

    @Override
    protected int getDefaultNavigationBarColor() {
        return R.color.editor_navigationBar_black_color;
    }

    @Override
    public void showLoading() {
        loadingLayout.showLoading();
    }

    @Override
    public BaseWebView getWebView() {
        return webView;
    }

    @Override
    public void showError() {
        loadingLayout.showError();
    }

    @Override
    public void closePage() {
        // Hides the loading layout rather than finishing the activity; the back action does that.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Log.i("editor->EditorDocumentActivity",
                "onBeforeCreate");

        // Kept for TutorialGoBackListener, which hands it to the native bridge through
        // getRnBridgeService.
        rnBridgeService = getService(RNBridgeService.class);
        webViewBridgeService = getService(WebViewBridgeService.class);
        getService(StatisticsService.class).trackEvent("file_open",
                new HashMap<>());
        infoProvideService = getService(InfoProvideService.class);

        Intent intent = getIntent();
        // A missing intent or an empty tutorial payload takes the else branch and finishes the
        // activity.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("tutorial_data"))) {
            String tutorialString = intent.getStringExtra("tutorial_data");
            if (!TextUtils.isEmpty(tutorialString)) {
                tutorialInfo =
                        new Gson().fromJson(tutorialString, TutorialInfo.class);
            }
            // Stored in the view model at the end of this branch, and onDoCreate adds plugins only
            // when it finds it there.
            EditorViewModel.DocumentInfo documentInfo = new EditorViewModel.DocumentInfo("tutorial", "", "tutorial");
            String openSource = intent.getStringExtra("openSource");
            webSettingParams = new WebSettingParams(this);
            ResourceManagerService.ResourceInfo resourceHandle =
                    getService(ResourceManagerService.class).getResourceInfo(ResourceManagerService.ResType.EDITOR_RES);
            webSettingParams.mode = "tutorial";
            webSettingParams.theme = "white";
            Log.i("editor->EditorDocumentActivity",
                    "Editor initOpenParam use resource = " + resourceHandle + " mode: " + webSettingParams.mode);
            // Outline mode defaults to empty so that a missing setting can be told apart and
            // derived below; mind map mode falls back to "one_line".
            String outlineNoteRenderMode = appSettingsManager.get("outline_note_render_mode","");
            String mindmapNoteRenderMode = appSettingsManager.get("mind_map_note_render_mode","one_line");
            // For example, with no stored mode and noteCollapsable unset (default true), the mode
            // becomes "one_line" and is saved, so later launches skip this branch.
            if(TextUtils.isEmpty(outlineNoteRenderMode)){
                Boolean noteCollapsable = appSettingsManager.get("noteCollapsable", true);
                if(noteCollapsable){
                    outlineNoteRenderMode = "one_line";
                }else {
                    outlineNoteRenderMode = "expand";
                }
                appSettingsManager.put("outline_note_render_mode",outlineNoteRenderMode);
            }
            webSettingParams.outlineNoteRenderMode = outlineNoteRenderMode;
            webSettingParams.mindMapNoteRenderMode = mindmapNoteRenderMode;
            // Records the document type, the RN resource version, the editor resource version, the
            // open source and the web view type, in that order.
            openDocAnalytic.addDocumentParams("tutorial",
                    String.
                            valueOf(getService(ResourceManagerService.class).getResourceInfo(ResourceManagerService.ResType.RN_RES).getVersion()),
                    String.valueOf(resourceHandle.getVersion()),
                    openSource,
                    infoProvideService.getWebViewType());
            getEditorViewModel().setCurrentDocument(documentInfo);
        } else {
            // Execution carries on past this branch, so the title is still hidden and a web view
            // is still requested after finish().
            finish();
            LogUtil.reportException("initOpenParam param err",
                    new IllegalArgumentException(
                            "open tutorial intent is null or intent.getStringExtra(KEY_TUTORIAL) is empty"),
                    "");
        }
        getEditorViewModel().setTitleVisible(false);
        ((TutorialDocumentPresenter) this.getPresenter()).loadDocument3();
    }

    /**
     * ViewModelProvider keyed on this activity returns the same instance on every call, so all
     * callers share one view model.
     */
    @Override
    public EditorViewModel getEditorViewModel() {
        return new ViewModelProvider(this).get(EditorViewModel.class);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards each orientation change so observers of the view model can relayout.
        getEditorViewModel().updateOrientation(newConfig.orientation);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.openDocAnalytic = new OpenDocAnalytic(getService(StatisticsService.class),
                getService(AppCloudConfigService.class),
                getService(OpenEditorService.class));
        // Stages 0 and 1 bracket super.onCreate, so the analytic can time the base class setup.
        openDocAnalytic.reportCreateUIStage(0);
        super.onCreate(savedInstanceState);
        openDocAnalytic.reportCreateUIStage(1);

    }

    @Override
    protected void onDestroy() {
        // The web view is only set once attachWebView has run, so it may still be null here.
        if (webView != null) {
            webView.release();
        }
        openDocAnalytic.reportOpenDocCancel();
        // pluginManager is created in onDoCreate, which this method relies on having run.
        pluginManager.destroyPlugins();
        super.onDestroy();
    }

    @Override
    protected void onDoCreate(Bundle savedInstanceState) {
        super.onDoCreate(savedInstanceState);
        setContentView(R.layout.tutorial_document_activity);

        loadingLayout = findViewById(R.id.editor_loading_layout);
        // The back action on the loading or error screen finishes the activity.
        loadingLayout.setGoBackListener(new TutorialGoBackListener(this));
        titleBarView = findViewById(R.id.tutorial_title_bar);
        // Every plugin is added only when a current document exists, that is, when onBeforeCreate
        // found valid tutorial data.
        this.pluginManager = new WebPluginManager(this);
        EditorViewModel.DocumentInfo documentInfo = getEditorViewModel().getCurrentDocument();
        getEditorViewModel().setHost(this);
        if(documentInfo!=null){
            this.pluginManager.addPlugin(new ImageViewerManager());
            this.pluginManager.addPlugin(new ShortcutPlugin());
            this.pluginManager.addPlugin(new MindNotePlugin(null));
            this.pluginManager.addPlugin(new MultiSelectManager());
            this.pluginManager.addPlugin(new LevelTipHandler());
            this.pluginManager.addPlugin(new EditActionManager());
            this.pluginManager.addPlugin(new ToolbarManger());
            this.pluginManager.addPlugin(new EditorStateManager());
            this.pluginManager.addPlugin(new UploadTemplatePlugin());
            // Receives the parsed tutorial; the title bar plugin below receives the view found
            // just above.
            this.pluginManager.addPlugin(new TutorialManager(tutorialInfo));
            this.pluginManager.addPlugin(new TutorialTitleBar(titleBarView));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 不保存 fragment 状态
        outState.remove("android:support:fragments");
    }

    @Override
    public void attachWebView(BaseWebView webView) {
        Log.i("editor->EditorDocumentActivity",
                "attachWebView webViewType:" + infoProvideService.getWebViewType());
        // The native bridge gets a dependency that supplies the RN bridge service on request.
        webViewBridgeService.bindWebView(webView);
        ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).setDependency(new TutorialGoBackListener(this));
        this.webView = webView;
        webView.init(this);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        getEditorViewModel().getCurrentDocument();
        WebSessionClient.Builder sessionClientBuilder = new WebSessionClient.Builder();
        sessionClientBuilder.setContext(getApplicationContext());
        // A session client is set first, then the tutorial client below with its render-crash
        // handling.
        webView.setWebViewClient2(new WebSessionClient(sessionClientBuilder));
        webView.setWebViewClient2(new TutorialWebViewClient(this));
        // Logs page console errors and cancels any JavaScript prompt.
        webView.setWebChromeClient(new TutorialWebChromeClient(this));
        webView.setId(R.id.editor_webview);

        FrameLayout webViewFramelayout = this.findViewById(R.id.editor_web_container);
        String systemModel = infoProvideService.getSystemModel();
        Log.i("editor->EditorDocumentActivity",
                "systemModel: " + systemModel);
        AdapterSurfaceScreenConfig adapterSurfaceScreenConfig =
                getService(AppCloudConfigService.class).getConfigValue(
                        "adapter_surface_screen_config",
                        new AdapterSurfaceScreenConfig());
        // Stays 0 unless surface-screen adaptation is enabled in cloud config and the device model
        // matches an entry.
        int rightPadding = 0;
        if (!TextUtils.isEmpty(systemModel) &&
                adapterSurfaceScreenConfig.getEnableAdapterSurfaceScreen()) {
            for (AdapterSurfaceScreenConfig.AdapterSystemModel adapterSystemModel : adapterSurfaceScreenConfig.getAdapterSystemModels()) {
                // Matching ignores case and the first matching entry wins; for example, an entry
                // with reserved width 24 gives a right margin of dp2px(24) pixels.
                if (systemModel.equalsIgnoreCase(adapterSystemModel.getSystemModel())) {
                    rightPadding = adapterSystemModel.getRightPaddingReservedWidth();
                    break;
                }
            }
        }
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.rightMargin = rightPadding > 0 ? ScreenUtil.dp2px(rightPadding) : 0;
        webViewFramelayout.addView(webView, layoutParams);
        ViewUtils.setupView(webView);
        ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler("opened", new OpenedHandler());
        ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge())
                .registerHandler("open-link", new OpenLinkHandler(this, "tutorial"));
        ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler("showLoading", new ShowLoadingHandler());
        ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler("hideLoading", new HideLoadingHandler());
        ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler("showToast",
                new ShowToastHandler(this, getService(RouteService.class)));
        ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler("showAlert",
                new ShowAlertHandler(this));
        ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler("trackEvent",
                new WebTrackHandler(getService(StatisticsService.class)));
        ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler("documentRenderSuccess",
                new DocumentRenderSuccessHandler(openDocAnalytic));
        ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler("shakeFeedback",
                new ShakeFeedbackHandler(getApplicationContext()));
        // Runs after every handler is registered, so plugins see a fully wired web view.
        this.pluginManager.dispatchVisible();

        JsonObject jsonObjectAll = new JsonObject();
        // Shared by both tutorials, since it is set once before either template is serialized.
        webSettingParams.userLevel = 1L;

        JsonObject jsonObject1 = new JsonObject();
        // tutorialInfo must have been parsed; both templates are read from it with no null check.
        jsonObject1.addProperty("definition", tutorialInfo.template1.definition);
        webSettingParams.openName = tutorialInfo.template1.name;
        // toJsonTree copies the current field values, so this tree keeps template1's name even
        // after openName is set to template2's name.
        jsonObject1.add("settings",
                new Gson().toJsonTree(webSettingParams, new TypeToken<WebSettingParams>() {
                }.getType()).getAsJsonObject());
        jsonObjectAll.add("tutorial1", jsonObject1);

        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("definition", tutorialInfo.template2.definition);
        webSettingParams.openName = tutorialInfo.template2.name;
        jsonObject2.add("settings",
                new Gson().toJsonTree(webSettingParams, new TypeToken<WebSettingParams>() {
                }.getType()).getAsJsonObject());
        jsonObjectAll.add("tutorial2", jsonObject2);

        // Sends both tutorials in one "open-tutorial" call; the page is expected to answer through
        // the "opened" handler.
        webView.callBridgeWithResult(jsonObjectAll, "open-tutorial", "action");

        // Marks stage 0 of web rendering; the -1 values fill the two time arguments.
        openDocAnalytic.reportWebRenderStage(0, -1L,
                -1L);
    }

    /**
     * Handles the page's "opened" message, which ends the open-document measurement either way.
     */
    class OpenedHandler extends NativeBridge.AsyncBridgeHandler<OpenedMessage> {

        @Override
        public JsonObject buildResult(OpenedMessage message) {
            Log.i("DocumentOpenedHandler",
                    message.toString());
            // Back navigation is enabled only when the page opened successfully.
            getEditorViewModel().setBackEnabled(message.success);
            if (message.success) {
                openDocAnalytic.reportOpenDocFinish(System.currentTimeMillis(),
                        "client-0-success",
                        "success");
            } else {
                showError();
                LogUtil.reportException("open doc unknown err",
                        new IllegalStateException(), "");
                // The error code goes into the result; for example, errCode 3 gives
                // "web-3-OpenErr".
                openDocAnalytic.reportOpenDocFinish(System.currentTimeMillis(),
                        "web-" +
                                message.errCode +
                                "-OpenErr",
                        "failed");
            }
            return null;
        }
    }

    /**
     * Shows loading at once and lets the presenter hide it after the page's timeout.
     */
    class ShowLoadingHandler extends NativeBridge.AsyncBridgeHandler<ShowLoadingHandler.LoadingMessage> {
        @Override
        public JsonObject buildResult(LoadingMessage params) {
            Log.d("editor->EditorDocumentActivity",
                    "show loading :");
            ((TutorialDocumentPresenter) getPresenter()).scheduleLoadingTimeout(params.timeout);
            return null;
        }

        @Keep
        class LoadingMessage {

            /**
             * Defaults to 0 ms, so a message without a timeout hides the loading almost at once.
             */
            long timeout = 0L;
            String message;
        }
    }

    /**
     * Hides the loading layout straight away, without waiting for any timer set by showLoading.
     */
    class HideLoadingHandler extends NativeBridge.AsyncBridgeHandler<Object> {

        @Override
        public JsonObject buildResult(Object params) {
            Log.d("editor->EditorDocumentActivity",
                    "hide loading ");
            closePage();
            return null;
        }
    }


    @Keep
    static class OpenedMessage {

        /**
         * Field initializers give success=true and errCode=0 until the page's message sets them.
         */
        boolean success = true;
        int errCode;

        @Override
        public String toString() {
            return "OpenedMessage{" +
                    "success=" + success +
                    ", errCode=" + errCode +
                    '}';
        }
    }

    @Override
    public ShortcutViewModel getEditorContext() {
        // No shortcut view model is supplied to plugins from this host.
        return null;
    }

    @Override
    public FragmentActivity getActivity2() {
        return this;
    }

    @Override
    public void onBackPressed() {
        Log.d("editor->EditorDocumentActivity", "onBackPressed");
        // Plugins get the first chance at back; a true result consumes the event and the activity
        // stays open.
        if (pluginManager.dispatchBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Static accessor so TutorialGoBackListener can read the private field.
     */
    public static RNBridgeService getRnBridgeService(TutorialDocumentHostActivity activity) {
        return activity.rnBridgeService;
    }

    @Override
    public boolean isChangingConfigurations() {
        // Reports false even during a configuration change, so framework code that checks it
        // treats every destroy as final.
        return false;
    }
}

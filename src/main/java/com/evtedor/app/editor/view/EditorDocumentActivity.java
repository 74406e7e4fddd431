/*
 * Hosts a document editor that runs inside a bridged WebView. It reads the document id, name,
 * deleted and backup flags from the intent, fills the settings the web editor needs, and asks the
 * presenter to open the document. Native-to-web traffic goes through postToWeb, which wraps an
 * action, an optional data object and a type into one JSON message passed to jsBridge.postMessage.
 * Web-to-native traffic arrives through named handlers that initWebView registers on the native
 * bridge; each is an inner class that updates view models, the title bar, the toolbar manager or
 * the presenter. Shared state lives in fields such as docParams, webSettingParams and
 * lockKeyboard, and in the lazily built popup, mind-menu and image-viewer helpers.
 */
package com.evtedor.app.editor.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import app.locator.ServiceLocator;
import com.google.gson.JsonObject;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.document.DocumentService;
import com.evtedor.app.contract.resource.ResourceService;
import com.evtedor.app.contract.rnbridge.NativeMessage;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.rnbridge.route.RNRoute;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.facade.web.BridgeWebView;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.editor.EditorBinder;
import com.evtedor.app.editor.EditorDocViewModel;
import com.evtedor.app.editor.EditorResources;
import com.evtedor.app.editor.ExportHost;
import com.evtedor.app.editor.analytic.DocumentAnalytic;
import com.evtedor.app.editor.analytic.EditorAnalytic;
import com.evtedor.app.editor.analytic.ExportAnalytics;
import com.evtedor.app.editor.analytic.OpenDocAnalytic;
import com.evtedor.app.editor.bean.AdapterSurfaceScreenConfig;
import com.evtedor.app.editor.bean.DocumentData;
import com.evtedor.app.editor.bean.DocumentSaveParam;
import com.evtedor.app.editor.bean.ImageData;
import com.evtedor.app.editor.bean.PushChangeEventsParam;
import com.evtedor.app.editor.export.ExportViewModel;
import com.evtedor.app.editor.presenter.EditorPresenter;
import com.evtedor.app.editor.view.imageviewer.ImageViewerManager;
import com.evtedor.app.editor.view.loading.LoadingLayout;
import com.evtedor.app.editor.view.loading.LoadingState;
import com.evtedor.app.editor.view.loading.LoadingViewModel;
import com.evtedor.app.editor.view.mindmenu.MindMenu;
import com.evtedor.app.editor.view.popupmenu.PopupMenuManager;
import com.evtedor.app.editor.view.titlebar.EditorTitleBar;
import com.evtedor.app.editor.view.titlebar.TitleBarHost;
import com.evtedor.app.editor.view.titlebar.breadcrumb.BreadCrumb;
import com.evtedor.app.editor.view.titlebar.breadcrumb.BreadCrumbItem;
import com.evtedor.app.editor.view.titlebar.breadcrumb.BreadCrumbPresenter;
import com.evtedor.app.editor.view.toolbar.ToolbarFragment;
import com.evtedor.app.editor.view.toolbar.ToolbarViewModel;
import com.evtedor.app.editor.webview.EditorWebSettingParams;
import com.evtedor.app.editor.webview.client.EditorJsClient;
import com.evtedor.app.facade.mvp.BaseMvpActivity;
import com.evtedor.app.facade.mvp.BasePresenter;
import com.evtedor.app.facade.web.H5JumpBridge;
import com.evtedor.app.facade.web.handler.ShowToastHandler;
import com.evtedor.app.facade.web.handler.WebHandler;
import com.evtedor.app.facade.web.handler.WebTrackHandler;
import com.evtedor.app.util.DensityUtils;
import com.evtedor.app.util.Logger;
import com.evtedor.app.util.StatusBarUtil;
import com.evtedor.app.util.ViewUtils;
import com.evtedor.app.util.prefs.Prefs;
import com.evtedor.app.util.systembar.SystemBarUtils;
import com.evtedor.app.widgets.CommonDialog;
import com.evtedor.app.widgets.ToastUtil;
import com.evtedor.app.widgets.dialog.LevelTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import skin.support.widget.SkinCompatSupportable;

/**
 * Acts as the editor's view, export host, title-bar host and skinnable activity at once, so the
 * presenter, title bar and skin support all call back into this one instance.
 */
public class EditorDocumentActivity extends BaseMvpActivity implements ExportHost, EditorView, TitleBarHost, SkinCompatSupportable {

    /**
     * The two backup keys are package-private, unlike the other intent keys; onBeforeCreate reads
     * both of them only to build a backup DocParams.
     */
    static final String IS_FOR_BACKUP = "KEY_IS_FOR_BACKUP";
    static final String CREATE_BACKUP_TIME = "KEY_CREATE_BACKUP_TIME";
    private static final String KEY_OPEN_SOURCE = "openSource";
    private static final String TAG = "editor->Activity";
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String DELETED = "deleted";
    /**
     * When this extra is 1, finish() also starts the main activity in a new task; when it is
     * absent it reads as 0 and nothing extra starts.
     */
    private static final String ENTER_DOC_FLAG = "enter_doc_flag";
    /**
     * Created on the first More click and reused afterwards; onBackPressed dismisses its window
     * while it is showing.
     */
    PopupMenuManager popupMenu;

    private int enterDocFlag = 0;
    private AppSkinService skinService;

    /**
     * Built by showMindMenu and set back to null when back press dismisses its popup, so the next
     * show builds a new menu.
     */
    private MindMenu mindMenu;
    /**
     * Filled in onBeforeCreate, given user fields by onAccountUpdated, and serialized into the
     * openDocument message by onDocumentDataLoaded; user fields set after that call do not reach
     * the page.
     */
    private EditorWebSettingParams webSettingParams;
    private OpenDocAnalytic openDocAnalytic;

    private BridgeWebView webView;

    /**
     * Created by the first image preview, using the deleted flag docParams holds at that moment;
     * onBackPressed checks whether its viewer view is attached.
     */
    private ImageViewerManager imageViewer;

    private EditorDocViewModel docViewModel;

    private ToolbarViewModel toolbarViewModel;

    private ExportViewModel exportViewModel;

    private ResourceService.ResourceInfo editorResource;

    private InfoProvideService infoProvider;
    EditorTitleBar titleBar;
    private BreadCrumbPresenter breadCrumbPresenter;

    /**
     * Drives the loading layout with codes 0 (loading), 1 (hidden) and 2 (error), through
     * updateLoadingState.
     */
    private LoadingViewModel loadingState;

    /**
     * Built once in onBeforeCreate; DocumentOpenedHandler later sets its editable flag to false
     * when the keyboard is locked.
     */
    private EditorDocViewModel.DocParams docParams;

    /**
     * The intent extra defaults to true when absent, and the value goes to the presenter's open
     * call together with docParams.
     */
    private boolean syncDefinition;
    /**
     * Created in onAfterCreate, after the title-bar listener that uses it; the listener only reads
     * it when a callback fires.
     */
    ExportAnalytics editAnalytic;

    /**
     * Holds the lock switch loaded with the document data; onStop compares it with the editable
     * flag and only pushes a new value when they differ.
     */
    private boolean lockKeyboard;

    ToolbarFragmentManager toolbarManager;

    /**
     * Kept in a field so onDestroy removes the same listener instance it added in onAfterCreate.
     */
    private AccountService.AccountListener accountListener;

    /**
     * Long.MIN_VALUE means no account has been seen yet; onUserLevelChanged ignores every change
     * until onAccountUpdated has stored a real level.
     */
    private long userLevel = Long.MIN_VALUE;
    private Prefs prefs = new Prefs();

    /**
     * One HeadingEvent mutated in place by NodeFocusHandler on each node focus and passed to the
     * toolbar view model; its starting colour is #333333.
     */
    private ToolbarViewModel.HeadingEvent nodeStyle = new ToolbarViewModel.HeadingEvent("#333333");

    /**
     * onBeforeCreate sets this to false; openUpgradePage opens the H5 upgrade page only when it is
     * true and the RN route otherwise.
     */
    private boolean useH5Upgrade;

    /**
     * openDocAnalytic is built first because createPresenter and onBeforeCreate both use it; stage
     * 0 and stage 1 mark the start and end of super.onCreate, inside a pair of trace marks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evtedor.app.editor.view.EditorDocumentActivity", "onCreate", true);
        openDocAnalytic = new OpenDocAnalytic(ServiceLocator.get(StatisticsService.class),
                ServiceLocator.get(AppCloudConfigService.class));
        openDocAnalytic.setStage(0);
        super.onCreate(savedInstanceState);
        openDocAnalytic.setStage(1);
        ActivityAgent.onTrace("com.evtedor.app.editor.view.EditorDocumentActivity", "onCreate", false);
    }

    /**
     * Gathers everything the editor needs from the intent and the services, then hands docParams
     * to the presenter; fields set here are read later by onAfterCreate, initWebView and the
     * bridge handlers.
     */
    @Override
    public final void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Logger.i(TAG, "onBeforeCreate");
        skinService = ServiceLocator.get(AppSkinService.class);
        ServiceLocator.get(StatisticsService.class);
        Map<String, String> traceContext = new HashMap<>();
        infoProvider = ServiceLocator.get(InfoProvideService.class);
        Intent intent = getIntent();
        // Finishing does not stop this method, so it returns right away when the intent is null
        // or the id is empty.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra(ID))) {
            finish();
            Logger.d(TAG, new IllegalArgumentException("open doc params is null"), true);
            return;
        }
        String docId = intent.getStringExtra(ID);
        useH5Upgrade = false;
        String name = intent.getStringExtra(NAME);
        if (TextUtils.isEmpty(name)) {
            name = "";
        } else {
            // 转义文档名称中的双引号
            name = name.replace("\"", "\\\"");
        }
        // Any non-zero value marks the document as deleted; a missing extra reads as 0.
        int deleted = intent.getIntExtra(DELETED, 0);
        boolean isBackupFile = intent.getBooleanExtra(IS_FOR_BACKUP, false);
        syncDefinition = intent.getBooleanExtra("toSyncDefinition", true);
        // Only backup files carry the backup creation time; it defaults to 0 when that extra is
        // missing.
        if (!isBackupFile) {
            docParams = new EditorDocViewModel.DocParams(docId, name, deleted != 0);
        } else {
            docParams = new EditorDocViewModel.DocParams(docId, name, deleted != 0, isBackupFile,
                    intent.getLongExtra(CREATE_BACKUP_TIME, 0));
        }
        enterDocFlag = intent.getIntExtra(ENTER_DOC_FLAG, 0);
        String openSource = intent.getStringExtra(KEY_OPEN_SOURCE);

        webSettingParams = new EditorWebSettingParams();
        ResourceService resourceService = ServiceLocator.get(ResourceService.class);
        editorResource = resourceService.getResource(ResourceService.ResourceType.EDITOR_RES);
        Logger.i(TAG, "Editor initOpenParam use resource = " + editorResource);

        // The host comes from the network config and the rest from the info provider, so the web
        // editor gets the same client identity as other requests.
        webSettingParams.host = ServiceLocator.get(NetService.class).getNetConfig().getHost();
        webSettingParams.channel = infoProvider.getChannel();
        webSettingParams.channelId = infoProvider.getChannelId();
        webSettingParams.abSdkVersion = infoProvider.getAbSdkVersion();
        webSettingParams.deviceId = infoProvider.getDeviceId();
        webSettingParams.device = infoProvider.getDevice();
        webSettingParams.clientVersion = infoProvider.getClientVersion();
        webSettingParams.osName = infoProvider.getOsName();
        webSettingParams.editorVersion = editorResource.version;
        webSettingParams.appType = "notesapp";
        webSettingParams.version = infoProvider.getClientVersion();
        webSettingParams.openName = docParams.name;
        webSettingParams.docId = docParams.docId;
        // The page receives the deleted flag as the string "1" or "0", not as a boolean.
        int isDeleted = docParams.isDeleted() ? 1 : 0;
        webSettingParams.documentDeleted = String.valueOf(isDeleted);
        // The collapsable preference is kept as a string and defaults to "true" when unset.
        webSettingParams.noteCollapsable = prefs.getString("noteCollapsable", "true");
        webSettingParams.theme = skinService.getTheme();

        // The RN resource version is reported as a string next to the editor version, the document
        // id and the open source, which is null when the intent lacks it.
        String rnVersion = String.valueOf(ServiceLocator.get(ResourceService.class)
                .getResource(ResourceService.ResourceType.RN_RES).version);
        String editorVersion = String.valueOf(editorResource.version);
        openDocAnalytic.params.put("document_id", docParams.docId);
        openDocAnalytic.params.put("rn_version", rnVersion);
        openDocAnalytic.params.put("edit_version", editorVersion);
        openDocAnalytic.params.put("open_source", openSource);

        // The DocumentAnalytic is constructed with this activity and not stored; the presenter's
        // open call runs last, once docParams is complete.
        new DocumentAnalytic(this, docParams.docId, ServiceLocator.get(StatisticsService.class));
        ((EditorPresenter) getPresenter()).open(docParams, syncDefinition);
    }

    /**
     * The presenter shares the activity's Prefs instance and openDocAnalytic, so stages it records
     * land in the same analytic the activity tracks.
     */
    @NonNull
    @Override
    public final BasePresenter createPresenter() {
        return new EditorPresenter(this, prefs, openDocAnalytic);
    }

    /**
     * Builds the views and observers once the content layout is set; docParams from onBeforeCreate
     * is needed here for the breadcrumb analytic and the doc view model.
     */
    @Override
    public final void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setContentView(EditorResources.layout.editor_document_activity);
        LoadingLayout loadingLayout = findViewById(EditorResources.id.editor_loading_layout);
        // Going back from the loading or error screen finishes the activity, and so also triggers
        // the enterDocFlag route in finish().
        loadingLayout.setGoBackListener(this::finish);

        loadingState = ViewModelProviders.of(this).get(LoadingViewModel.class);
        loadingState.stateLiveData.observe(this,
                state -> updateLoadingState(loadingLayout, state));

        titleBar = findViewById(EditorResources.id.editor_title_bar);
        // Title-bar callbacks forward search to the presenter, track search and document exits,
        // toggle the popup menu and reset toolbar focus.
        titleBar.setTitleBarListener(new EditorTitleBar.TitleBarListener() {
            @Override
            public void onSearchClick(SearchView searchView) {
                Logger.i(TAG, "onSearchOpen");
                ((EditorPresenter) getPresenter()).onSearchOpened(searchView);
            }

            @Override
            public void onSearchCancelled() {
                Logger.i(TAG, "onSearchClose");
                editAnalytic.trackExit("exit_search");
            }

            @Override
            public void onMoreClick() {
                Logger.i(TAG, "onShowPopupMenu");
                // Haptic feedback plays only on the click that creates the menu; later clicks
                // reuse the same PopupMenuManager.
                if (popupMenu == null) {
                    titleBar.getMoreMenus().performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                    if (popupMenu == null) {
                        popupMenu = new PopupMenuManager(EditorDocumentActivity.this,
                                ServiceLocator.get(RouteService.class), editAnalytic);
                    }
                }
                PopupMenuManager manager = popupMenu;
                View moreMenus = titleBar.getMoreMenus();
                Logger.d("editor->PopupMenuManager", "showOrDismissPopupMenu");
                // When the menu is already showing, the click does nothing here; onBackPressed is
                // where an open menu gets dismissed.
                if (!manager.isShowing()) {
                    SystemBarUtils.hideSystemBars(manager.activity);
                    manager.showPopupMenu(moreMenus);
                }
            }

            @Override
            public void onQueryFocusChange(boolean hasFocus) {
                // Only gaining focus matters: the toolbar drops its focus state so the search
                // field can take input.
                if (hasFocus) {
                    toolbarManager.resetFocus();
                }
            }

            @Override
            public void onBackClick() {
                finish();
                editAnalytic.trackExit("exit_doc");
            }
        });

        BreadCrumb breadCrumb = titleBar.findViewById(EditorResources.id.editor_bread_crumb);
        // Breadcrumb taps arrive in navigateNode, which gets the node id and whether it is the top
        // level.
        breadCrumbPresenter = new BreadCrumbPresenter(this, breadCrumb,
                this::navigateNode,
                new EditorAnalytic(docParams, ServiceLocator.get(StatisticsService.class)));

        toolbarManager = new ToolbarFragmentManager(getSupportFragmentManager());

        // EditorBinder is constructed with this activity and not stored.
        new EditorBinder(this);

        exportViewModel = ViewModelProviders.of(this).get(ExportViewModel.class);
        toolbarViewModel = ViewModelProviders.of(this).get(ToolbarViewModel.class);
        docViewModel = ViewModelProviders.of(this).get(EditorDocViewModel.class);
        // The view model gets the same docParams instance, so later edits to its fields are
        // visible through getDocParams.
        docViewModel.updateDocParams(docParams);
        editAnalytic = new ExportAnalytics(docParams, ServiceLocator.get(StatisticsService.class));
        toolbarViewModel.visibleLiveData.observe(this, this::onToolbarActiveChanged);
        docViewModel.styleStateLiveData.observe(this, this::onStyleStateChanged);
        // Any account change then goes through onUserLevelChanged, which can recreate the
        // activity.
        accountListener = this::onUserLevelChanged;
        ServiceLocator.get(AccountService.class).addAccountListener(accountListener);
    }

    /**
     * A top-level tap scrolls the WebView back to the top; any other tap sends drill-node, for
     * example {"id":"n1"} when nodeId is n1.
     */
    private void navigateNode(String nodeId, boolean isFirstLevel) {
        BridgeWebView bridgeWebView = null;
        if (isFirstLevel) {
            bridgeWebView = webView;
            if (bridgeWebView != null) {
                bridgeWebView.scrollTo(0, 0);
            }
        } else {
            JsonObject params = new JsonObject();
            params.addProperty("id", nodeId);
            sendMessage(params, "drill-node");
        }
    }

    // 0 加载中，2 出错，1 隐藏
    private static void updateLoadingState(LoadingLayout loadingLayout, LoadingState state) {
        Logger.i(TAG, "loading state: " + state.state);
        // State 0 makes the layout visible with a transparent background only when it was hidden,
        // then shows the progress bar instead of the error view.
        if (state.state == 0) {
            if (loadingLayout.getVisibility() != View.VISIBLE) {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingLayout.setBackgroundColor(Color.TRANSPARENT);
            }
            loadingLayout.progressBar.setVisibility(View.VISIBLE);
            loadingLayout.errorView.setVisibility(View.GONE);
        } else if (state.state == 2) {
            if (loadingLayout.getVisibility() != View.VISIBLE) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            loadingLayout.progressBar.setVisibility(View.GONE);
            loadingLayout.errorView.setVisibility(View.VISIBLE);
        } else if (state.state == 1) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only a FALSE value acts here, making the manager show the toolbar again; TRUE leaves it as
     * it is.
     */
    private void onToolbarActiveChanged(Boolean active) {
        Logger.d(TAG, "toolbar active:" + active);
        if (active == Boolean.FALSE) {
            toolbarManager.showToolbar();
        }
    }

    /**
     * Full screen (2) hides the toolbar and title bar, sets the window fullscreen flag and hides
     * the system bars; normal mode (1) restores the toolbar, title bar and flag but does not show
     * the system bars again.
     */
    private void onStyleStateChanged(Integer integer) {
        //1非全屏状态 2全屏状态
        Logger.i(TAG, "getStyleStateLiveData integer:" + integer);
        if (integer == 2) {
            toolbarManager.hideToolbar();
            titleBar.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            SystemBarUtils.hideSystemBars(EditorDocumentActivity.this);
        } else if (integer == 1) {
            // 非全屏模式
            toolbarManager.showToolbar();
            titleBar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * For example, if onAccountUpdated stored level 1 and the listener later reports level 2, the
     * activity is recreated so the editor reloads with the new level.
     */
    private void onUserLevelChanged(AccountService.Account account) {
        if (userLevel != Long.MIN_VALUE && account.level != userLevel) {
            Logger.i(TAG, "user level changed:" + account.level);
            recreate();
        }
    }

    /**
     * The WebView is detached from its parent before destroy, and loading is stopped, JavaScript
     * disabled and a blank page loaded first so no page script keeps running during teardown.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.clearCache(true);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
        }
        if (getPresenter() != null) {
            EditorPresenter presenter = (EditorPresenter) getPresenter();
            // An empty PushChangeEventsParam is sent as pushDocChangeEvents through the RN bridge
            // service, reached via the presenter's view.
            PushChangeEventsParam param = new PushChangeEventsParam();
            NativeMessage message = new NativeMessage<>("pushDocChangeEvents", param);
            ((EditorView) presenter.mvpView).getService(RNBridgeService.class).sendNativeMessage(message);
        }

        ServiceLocator.get(AccountService.class).removeAccountListener(accountListener);

        // If openDocAnalytic still holds a create_ui event, leaving now is recorded as the
        // client-1-cancel stage.
        if (openDocAnalytic.events.get("create_ui") != null) {
            openDocAnalytic.trackStage(System.currentTimeMillis(), "client-1-cancel", "cancel");
        }
        ServiceLocator.get(DocumentService.class).release();
        super.onDestroy();
    }

    /**
     * Back closes the top layer first, in this order: image viewer, mind menu popup, mind mode,
     * popup menu, search; each one consumes the press, and only with none of them open does the
     * activity leave.
     */
    @Override
    public void onBackPressed() {
        Logger.d(TAG, "onBackPressed");
        if (imageViewer != null && imageViewer.container.indexOfChild(imageViewer.viewerView) >= 0) {
            imageViewer.close();
            return;
        }
        if (mindMenu != null && mindMenu.popup != null && mindMenu.popup.showing) {
            mindMenu.popup.dismiss();
            mindMenu = null;
            return;
        }
        // Mind mode is closed through the page only when no export is blocking exit; otherwise the
        // press falls through to the later checks.
        if (docViewModel.isMindOpen() && !exportViewModel.blockingExit) {
            sendMessage(null, "close-mind");
            return;
        }
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.popupWindow.dismiss();
            return;
        }
        if (titleBar != null && titleBar.isSearchShowing()) {
            titleBar.hideSearch();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Every finish path, including the back button and the loading layout, goes through here, so
     * an enterDocFlag of 1 always reopens the main activity in a new task.
     */
    @Override
    public void finish() {
        super.finish();
        Logger.d(TAG, "finish...");
        if (enterDocFlag == 1) {
            RouteService routeService = ServiceLocator.get(RouteService.class);
            routeService.build("/main/activity")
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .start();
        }
    }

    /**
     * isLockedKeyboard is the inverse of editable; for example lockKeyboard false with editable
     * false sends setKeyboardLocked(docId, true) and stores true, so a second stop sends nothing.
     */
    @Override
    public void onStop() {
        super.onStop();

        boolean isLockedKeyboard = docParams.editable ? false : true;
        if (lockKeyboard != isLockedKeyboard) {
            ((EditorPresenter) getPresenter())
                    .setKeyboardLocked(docParams.docId, isLockedKeyboard);
            lockKeyboard = isLockedKeyboard;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(TAG, "onActivityResult()... requestCode = "
                + requestCode + " resultCode = " + resultCode);
        // Only request code 256 with RESULT_OK switches export to the outline source in mode 1 and
        // hides the toolbar.
        if (resultCode == RESULT_OK && requestCode == 256) {
            exportViewModel.source = "outline";
            exportViewModel.mode = 1;
            toolbarManager.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evtedor.app.editor.view.EditorDocumentActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evtedor.app.editor.view.EditorDocumentActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evtedor.app.editor.view.EditorDocumentActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Both branches record the upgrade click afterwards through editAnalytic.
     */
    private void openUpgradePage() {
        if (useH5Upgrade) {
            H5PageJumpService pageJumpService = ServiceLocator.get(H5PageJumpService.class);
            pageJumpService.openPage(1);
        } else {
            RNRoute route = new RNRoute("/setting/upgrade");
            ServiceLocator.get(RNBridgeService.class).open(this, route);
        }
        editAnalytic.trackUpgradeClick();
    }

    /**
     * The menu is anchored to the rect of the mind-note icon taken when the menu is built, and it
     * shows only if its popup exists.
     */
    @Override
    public final void showMindMenu() {
        if (mindMenu == null) {
            mindMenu = new MindMenu(editAnalytic,
                    this, skinService, ViewUtils.getViewRect(findViewById(EditorResources.id.edit_mindnote_icon)));
        }
        if (mindMenu.popup != null) {
            mindMenu.popup.show();
        }
    }

    @Override
    public final void showLoading() {
        loadingState.setState(0);
    }

    @Override
    public final void hideLoading() {
        loadingState.setState(1);
    }

    @Override
    public final BridgeWebView getWebView() {
        return webView;
    }

    /**
     * Storing the level here lets onUserLevelChanged compare later updates against it; the id is
     * sent to the page as a string.
     */
    @Override
    public final void onAccountUpdated(AccountService.Account account) {
        userLevel = account.level;

        String uid = String.valueOf(account.id);
        webSettingParams.userName = account.name;
        webSettingParams.userLevel = userLevel;
        webSettingParams.curUID = uid;
    }

    /**
     * Sends one message such as
     * {"data":{"definition":...,"settings":{...}},"action":"openDocument","type":"action"};
     * openDocAnalytic gets stage 0 with -1 for node size and time until the render succeeds.
     */
    @Override
    public final void onDocumentDataLoaded(DocumentData docData) {
        Logger.i(TAG, "onSetDocumentDataSucceed");
        lockKeyboard = docData.getLockKeyboardSwitch();
        openDocAnalytic.setStage(0, -1, -1);
        JsonObject params = new JsonObject();
        params.addProperty("definition", docData.getDefinition());
        params.add("settings", webSettingParams.toJsonObject());
        postToWeb(params, "openDocument", "action");
    }

    /**
     * State 2 leaves the error view visible, so the go-back listener of the loading layout is the
     * way out.
     */
    @Override
    public final void showSetDataError() {
        ToastUtil.showError(this, getString(EditorResources.string.MubuNative_Editor_SetDataError));
        loadingState.setState(2);
    }

    /**
     * The viewer closes before the page is told which node and image to delete.
     */
    private void onDeleteImage(ImageData data) {
        imageViewer.close();
        JsonObject params = new JsonObject();
        params.addProperty("nodeId", data.nodeId);
        params.addProperty("imageId", data.imageId);
        sendMessage(params, "delete-image");
    }

    /**
     * Both save outcomes hide the loading layout with state 1; they differ only in the toast
     * shown.
     */
    @Override
    public final void onSaveImageSucceeded() {
        Logger.w(TAG, "onSaveImageDataSucceed...");
        loadingState.setState(1);
        ToastUtil.show(this,
                getString(EditorResources.string.MubuNative_Editor_PicHasSaveToSysGallery));
    }

    @Override
    public final void onSaveImageFailed() {
        loadingState.setState(1);
        ToastUtil.showError(this, getString(
                EditorResources.string.MubuNative_Editor_SaveFailedCannotOperateSysGallery));
    }

    /**
     * The shared analytic params are reset before location=file is added, so nothing left over
     * from earlier tracks reaches click_search.
     */
    @Override
    public final void onDoSearch(String keyword) {
        Logger.d(TAG, "onDoSearch..." + keyword);
        ExportAnalytics analytic = editAnalytic;
        analytic.resetParams();
        analytic.params.put("location", "file");
        analytic.analytic.track("click_search", analytic.params);
        JsonObject params = new JsonObject();
        params.addProperty("keywords", keyword);
        sendMessage(params, "search");
    }

    /**
     * Every call from the presenter or the handlers uses the type "action"; sendAction just sends
     * no data.
     */
    @Override
    public final void sendMessage(JsonObject params, String action) {
        postToWeb(params, action, "action");
    }

    @Override
    public final void sendAction(String action) {
        sendMessage(null, action);
    }

    /**
     * A null params omits the data key entirely, for example {"action":"blur","type":"action"};
     * when webView is null the message is dropped with no error.
     */
    private void postToWeb(@Nullable JsonObject params, String action, String type) {
        JsonObject data = new JsonObject();
        if (params != null) {
            data.add("data", params);
        }
        data.addProperty("action", action);
        data.addProperty("type", type);
        if (webView != null) {
            webView.evaluateJavascript(String.format("jsBridge.postMessage(%s)", data.toString()),
                    EditorDocumentActivity::onReceiveValue);
        }
    }

    /**
     * The value returned by the evaluated script is only logged.
     */
    private static void onReceiveValue(String s) {
        Logger.d(TAG, "onReceiveValue:" + s);
    }

    @Override
    public final void closeSearch() {
        titleBar.showSearch();
    }

    /**
     * Skin support swaps the AppCompat delegate so this activity's views can be re-skinned.
     */
    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    /**
     * The status bar is skinned before the navigation bar.
     */
    @Override
    public final void applySkin() {
        Logger.i(TAG, "applySkin:");
        applyStatusBarSkin();
        applyNavigationBarSkin();
    }

    /**
     * Returns a colour resource id, not a colour value.
     */
    @Override
    public final int getNavigationBarColor() {
        return EditorResources.color.editor_navigationBar_black_color;
    }

    /**
     * While export has blockingExit set this returns false without asking the base class;
     * otherwise the base class decides.
     */
    @Override
    public final boolean shouldBlockExit() {
        if (exportViewModel != null && exportViewModel.blockingExit) {
            return false;
        }
        return super.shouldBlockExit();
    }

    /**
     * Stores the WebView, adds its clients, places it in the container and registers every bridge
     * handler; bridge messages use the names given in the register calls.
     */
    @Override
    public final void initWebView(BridgeWebView webView) {
        this.webView = webView;
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.addWebViewClient(new EditorJsClient(webView));

        // The H5 jump bridge client is added only when the document is deleted.
        if (docParams.isDeleted()) {
            webView.addWebViewClient(
                    new H5JumpBridge(ServiceLocator.get(H5PageJumpService.class)));
        }
        webView.addWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public boolean onRenderProcessGone(WebView webView1,
                    RenderProcessGoneDetail detail) {
                if (!detail.didCrash()) {
                    Logger.w(TAG, "System killed the WebView======= not crashed");
                } else {
                    Logger.w(TAG, "System killed the WebView======= crashed");
                }
                // Whether the renderer crashed or was killed, the activity is recreated; returning
                // true tells the WebView the app handled the loss, so the app process is not
                // killed with it.
                recreate();

                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Every JavaScript prompt is cancelled and reported as handled, so the page never gets
            // a prompt dialog or an input value.
            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                    String defaultValue, JsPromptResult result) {
                Logger.d(TAG, "onJsPrompt: " + url + "; message " + message);
                result.cancel();
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Only error-level console messages are logged; returning false keeps the default
                // console handling.
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    Logger.d(TAG, consoleMessage);
                }
                return false;
            }
        });
        webView.setId(EditorResources.id.editor_webview);
        webView.setActivityContext(this);

        FrameLayout container = findViewById(EditorResources.id.editor_web_container);

        // 曲面屏适配：按机型预留右侧宽度
        String systemModel = infoProvider.getSystemModel();
        // When no config is stored, the new default AdapterSurfaceScreenConfig passed here is
        // used.
        AppCloudConfigService appCloudConfigService = ServiceLocator.get(AppCloudConfigService.class);
        AdapterSurfaceScreenConfig surfaceScreenConfig = appCloudConfigService.getConfig("adapter_surface_screen_config", new AdapterSurfaceScreenConfig());
        boolean enableAdapterSurfaceScreen = surfaceScreenConfig.getEnableAdapterSurfaceScreen();
        int rightReservedWidthPx = 0;

        // The first model that matches without regard to case wins; for example a device reporting
        // abc-1 matches an entry ABC-1 and takes that entry's reserved width.
        if (!TextUtils.isEmpty(systemModel) && enableAdapterSurfaceScreen) {
            List<AdapterSurfaceScreenConfig.AdapterSystemModel> systemModels = surfaceScreenConfig.getAdapterSystemModels();
            for (AdapterSurfaceScreenConfig.AdapterSystemModel adapterSystemModel : systemModels) {
                if (systemModel.equalsIgnoreCase(adapterSystemModel.getSystemModel())) {
                    rightReservedWidthPx = adapterSystemModel.getRightPaddingReservedWidth();
                    break;
                }
            }
        }


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A reserved width of zero or less gives no margin; a positive width goes through
        // DensityUtils.toPx before it becomes the right margin.
        params.rightMargin = rightReservedWidthPx <= 0 ? 0 : DensityUtils.toPx(rightReservedWidthPx);

        container.addView(webView, params);
        ViewUtils.disableOverScroll(webView);
        // Each name must match the message name the page sends; the WebView is already in the
        // container when the handlers are registered.
        webView.getNativeBridge().register("opened", new DocumentOpenedHandler());
        webView.getNativeBridge().register("node-focus", new NodeFocusHandler());
        webView.getNativeBridge().register("other-focus", new OtherFocusHandler());
        webView.getNativeBridge().register("saveDocument", new SaveDocumentHandler());
        webView.getNativeBridge().register("change-event", new ChangeEventHandler());
        webView.getNativeBridge().register("search", new SearchEventHandler());
        webView.getNativeBridge().register("search-cancel", new SearchCancelHandler());
        webView.getNativeBridge().register("mind-close", new MindCloseHandler());
        webView.getNativeBridge().register("mind-open", new MindOpenHandler());
        webView.getNativeBridge().register("export-image", new ExportImageHandler());
        webView.getNativeBridge().register("level-tip", new LevelTipHandler());
        webView.getNativeBridge().register("preview-image", new PreviewImageHandler());
        webView.getNativeBridge().register("open-link", new OpenLinkHandler());
        webView.getNativeBridge().register("node-drilled", new NodeDrilledHandler());
        webView.getNativeBridge().register("showLoading", new ShowLoadingHandler());
        webView.getNativeBridge().register("hideLoading", new HideLoadingHandler());
        webView.getNativeBridge().register("showToast", new ShowToastHandler(getApplicationContext()));
        webView.getNativeBridge().register("showAlert", new ShowAlertHandler());
        webView.getNativeBridge().register("trackEvent", new WebTrackHandler(ServiceLocator.get(StatisticsService.class)));
        webView.getNativeBridge().register("documentRenderSuccess", new DocumentRenderSuccessHandler());
    }

    /**
     * Tells the page to drop focus from the editor.
     */
    @Override
    public final void onBlur() {
        sendMessage(null, "blur");
    }

    /**
     * Reacts to the page's report on opening the document: success reveals the editing UI, error
     * code -3000 retries the open, and any other failure shows the error state and records
     * client-2004-getDataErr.
     */
    final class DocumentOpenedHandler extends WebHandler<OpenedMessage> {

        @Override
        public void handle(OpenedMessage msgObj) {
            Logger.i("DocumentOpenedHandler", msgObj.toString());

            // Loading is hidden only when the title bar exists; deleted documents also skip the
            // more button, toolbar and mind state.
            if (msgObj.success) {
                if (titleBar != null) {
                    loadingState.setState(1);
                    if (!docParams.isDeleted()) {
                        titleBar.moreButton.setVisibility(View.VISIBLE);
                        Fragment fragment =
                                toolbarManager.showToolbar();
                        docViewModel.setMindState(1);
                        // The observer calls onResumeDocument on the toolbar fragment's first
                        // resume, then removes itself so it runs once.
                        LifecycleObserver observer = new LifecycleObserver() {
                            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                            void onResume() {
                                ((EditorPresenter) getPresenter()).onResumeDocument();
                                fragment.getLifecycle().removeObserver(this);
                            }
                        };
                        fragment.getLifecycle().addObserver(observer);
                    }
                }
                // A locked keyboard forces the document read-only: the page gets set-editable
                // false, and the view model's params are updated so NodeFocusHandler sees the
                // document as not editable.
                if (lockKeyboard) {
                    docParams.editable = false;
                    JsonObject params = new JsonObject();
                    params.addProperty("editable", docParams.editable);
                    sendMessage(params, "set-editable");
                    docViewModel.updateDocParams(docParams);
                }
                Logger.d("DocumentOpenedHandler", "lock: " + lockKeyboard);
            } else {
                if (titleBar != null) {
                    titleBar.moreButton.setVisibility(View.INVISIBLE);
                    toolbarManager.hideToolbar();
                }
                if (msgObj.errCode == -3000) {
                    ((EditorPresenter) getPresenter()).retryOpen(docParams.docId);
                } else {
                    showSetDataError();
                    Logger.d("DocumentOpenedHandler", "open doc unknown err", new IllegalStateException(), true, true);
                    openDocAnalytic.trackStage(System.currentTimeMillis(), "client-2004-getDataErr",
                            "failed");
                }
            }
        }
    }

    /**
     * Payload of the opened message; success defaults to true and errCode to 0.
     */
    @Keep
    static class OpenedMessage {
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

    /**
     * Pushes the focused node's heading and colour into the toolbar and ensures the toolbar
     * fragment is placed in the plugin container.
     */
    final class NodeFocusHandler extends WebHandler<NodeFocusHandler.NodeFocusMessage> {

        @Override
        public void handle(NodeFocusMessage msgObj) {
            Logger.d("NodeFocusHandler", "handleMessage:" + msgObj);
            // Deleted or read-only documents ignore node focus, so the toolbar never appears for
            // them.
            if (docViewModel.getDocParams().isDeleted()
                    || !docViewModel.getDocParams().editable) {
                return;
            }

            // The shared nodeStyle object is overwritten in place, so the toolbar view model
            // always holds the latest focused node.
            nodeStyle.text = msgObj.color;
            nodeStyle.type = msgObj.heading;
            toolbarViewModel.setHeading(nodeStyle);
            ToolbarFragmentManager manager = toolbarManager;
            if (manager.fragmentManager.a(ToolbarFragment.class.getName()) == null) {
                Fragment fragment = (Fragment) ToolbarFragment.newInstance();
                manager.fragmentManager.a().b(EditorResources.id.editor_plugin_container, fragment,
                        ToolbarFragment.class.getName()).c();
            }
        }

        @Keep
        class NodeFocusMessage {
            int heading;
            String color;

            @Override
            public @NotNull
            String toString() {
                return "NodeFocusMessage{"
                        + ", heading=" + heading
                        + ", color='" + color + '\''
                        + '}';
            }
        }
    }

    /**
     * Focus moving outside a node resets the toolbar's focus state.
     */
    final class OtherFocusHandler extends WebHandler<Object> {

        @Override
        public void handle(Object msgObj) {
            toolbarManager.resetFocus();
        }
    }

    /**
     * Forwards each save from the page twice: as a saveDocData message on the RN bridge and as a
     * direct DocumentService save.
     */
    final class SaveDocumentHandler implements NativeBridge.NativeHandler<SaveDocumentHandler.SaveDocumentMessage> {

        SaveDocumentHandler() {
        }

        @Override
        public void handle(SaveDocumentMessage msgObj, NativeBridge.Responder responder) {
            ServiceLocator.get(StatisticsService.class);
            Map<String, String> traceContext = new HashMap<>();
            Logger.d("SaveDocumentHandler", "postMessage: msgObj = " + msgObj);
            String definition = msgObj.define;
            String newName = msgObj.name;
            Logger.d("SaveDocumentHandler", "newName.." + newName + "...openName..." + docParams.name);
            final EditorPresenter presenter = (EditorPresenter) getPresenter();
            final String docId = docParams.docId;
            final String openName = docParams.name;
            // openName is the name as opened, already escaped in onBeforeCreate, while newName is
            // the name the page sends now.
            DocumentSaveParam param = new DocumentSaveParam();
            param.docId = docId;
            param.define = definition;
            param.openName = openName;
            param.newName = newName;
            NativeMessage message = new NativeMessage<>("saveDocData", param);
            ((EditorView) presenter.mvpView).getService(RNBridgeService.class).sendNativeMessage(message);
            ServiceLocator.get(DocumentService.class).saveDocument(docParams.docId, definition, newName);
        }

        @Keep
        class SaveDocumentMessage {
            String define;
            String name;

            @NotNull
            @Override
            public String toString() {
                return "SaveDocumentMessage{" +
                        "define='" + define + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }
        }
    }

    /**
     * Passes the page's raw change string to the presenter together with the document id.
     */
    final class ChangeEventHandler implements NativeBridge.NativeHandler<ChangeEventHandler.ChangeEventMessage> {

        @Override
        public void handle(ChangeEventMessage msgObj, NativeBridge.Responder responder) {
            ((EditorPresenter) getPresenter())
                    .onChangeEvent(docParams.docId, msgObj.message);
            Logger.d("ChangeEventHandler", "postMessage: message = " + msgObj.message);
        }

        @Keep
        class ChangeEventMessage {
            String message;
        }
    }

    /**
     * A search started by the page opens the search bar and fills the query; passing true to
     * setQuery also submits it.
     */
    final class SearchEventHandler extends WebHandler<SearchEventHandler.SearchEventMessage> {

        @Override
        public void handle(SearchEventMessage msgObj) {
            String keyword = msgObj.keywords;
            Logger.d("SearchEventHandler", "keyWord..." + keyword);
            EditorTitleBar titleBar = EditorDocumentActivity.this.titleBar;
            titleBar.showSearch();
            if (titleBar.searchView != null) {
                titleBar.searchView.setQuery(keyword, true);
            }
        }

        @Keep
        class SearchEventMessage {
            String keywords;
        }
    }

    /**
     * Hides the search bar when the page cancels the search.
     */
    final class SearchCancelHandler extends WebHandler<Object> {

        @Override
        public void handle(Object msgObj) {
            titleBar.hideSearch();
        }
    }

    /**
     * The page reports the mind view closing as mind state 1, the same value DocumentOpenedHandler
     * sets after a successful open.
     */
    final class MindCloseHandler implements NativeBridge.NativeHandler<Object> {

        MindCloseHandler() {
        }

        @Override
        public void handle(Object msgData, NativeBridge.Responder responder) {
            docViewModel.setMindState(1);
        }
    }

    /**
     * The page reports the mind view opening as mind state 2.
     */
    final class MindOpenHandler implements NativeBridge.NativeHandler<Object> {

        MindOpenHandler() {
        }

        @Override
        public void handle(Object msgData, NativeBridge.Responder responder) {
            docViewModel.setMindState(2);
        }
    }

    /**
     * Successful exports are saved through the export view model's image saver; a failed export
     * changes nothing.
     */
    final class ExportImageHandler extends WebHandler<ExportImageHandler.ExportImageMessage> {

        @Override
        public void handle(ExportImageMessage msgObj) {
            Logger.d("ExportImageHandler", "export-image... image data = " + msgObj.imageData);
            if (msgObj.success) {
                boolean mindOpen = docViewModel.isMindOpen();
                if (mindOpen) {
                    exportViewModel.source = "mindmap";
                    exportViewModel.mode = 1;
                }
                // The toolbar ends up visible exactly when the mind view is open, and only then is
                // the export source set to mindmap with mode 1.
                toolbarManager.setVisible(mindOpen);
                exportViewModel.imageSaver.save(msgObj.imageData);
            }
        }

        @Keep
        class ExportImageMessage {
            boolean success;
            String type;
            String msg;
            String imageData;
        }
    }

    /**
     * Shows a level tip for the message text, unless the user is anonymous.
     */
    final class LevelTipHandler extends WebHandler<LevelTipHandler.LevelTipMessage> {

        @Override
        public void handle(LevelTipMessage msgObj) {
            String level = msgObj.message;
            Logger.i("LevelTipHandler", "postMessage: message = " + level);
            AccountService accountService = ServiceLocator.get(AccountService.class);
            AccountService.Account account = accountService.getAccount();
            // An anonymous account (flag 1) is sent to the bind-account screen with a warning
            // toast instead of the level dialog.
            if (account != null && account.anonymUserFlag == 1L) {
                RouteService routeService = ServiceLocator.get(RouteService.class);
                routeService.build("/anonymousbindaccount/activity")
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withBoolean("anonymous_bind_account_guide_flag", true)
                        .withBoolean("anonymous_bind_account_jump_mainlist", false)
                        .start();
                ToastUtil.showWarning(EditorDocumentActivity.this, getString(EditorResources.string.MubuNative_Editor_PleaseSignUpOrLoginFirst));
                return;
            }
            // The dialog's upgrade action calls openUpgradePage.
            new LevelTipDialog(EditorDocumentActivity.this, level, EditorDocumentActivity.this::openUpgradePage).show();
        }

        @Keep
        class LevelTipMessage {
            String message;
        }
    }

    /**
     * Opens the image viewer for one image and wires its delete and action callbacks to this page.
     */
    final class PreviewImageHandler extends WebHandler<PreviewImageHandler.PreviewImageMessage> {

        @Override
        public void handle(final PreviewImageMessage message) {
            final ImageData data = new ImageData();
            data.url = message.url;
            data.fileId = message.fileId;
            data.nodeId = message.nodeId;
            data.imageId = message.imageId;
            if (imageViewer == null) {
                imageViewer = new ImageViewerManager(EditorDocumentActivity.this, skinService, docParams.isDeleted());
            }
            // The listener is replaced on every preview, so delete always targets the image shown
            // now.
            imageViewer.listener = new ImageViewerManager.Listener() {
                @Override
                public void onDeleteClicked() {
                    CommonDialog.AlertDialogBuilder dialog = new CommonDialog.AlertDialogBuilder(EditorDocumentActivity.this);
                    dialog.title = getString(EditorResources.string.MubuNative_Editor_ConfirmToDeletePic);
                    dialog.cancel = getString(EditorResources.string.MubuNative_Editor_Cancel);
                    dialog.confirm = getString(EditorResources.string.MubuNative_Editor_Confirm);
                    dialog.confirmCallBack = () -> onDeleteImage(data);
                    dialog.build().show();
                }

                @Override
                public void onAction(String action) {
                    ((EditorPresenter) getPresenter()).sendAction(action);
                }
            };
            ImageViewerManager viewer = imageViewer;
            Logger.i("editor->ImageViewerManager", "show..." + data);
            // Removing before adding keeps the viewer view attached once and on top; adding a view
            // that already has a parent would throw.
            viewer.container.removeView(viewer.viewerView);
            viewer.container.addView(viewer.viewerView);
            // Only the previewed URL goes into the adapter, along with its file id.
            List<String> urls = new ArrayList<>(3);
            urls.add(data.url);
            viewer.imageInfo.fileId = data.fileId;
            viewer.imageAdapter.setData(urls, viewer.imageInfo);
            // The status bar and navigation bar are given the same colour with light mode off,
            // then the viewer shows at full opacity.
            StatusBarUtil.setStatusBarColor(viewer.activity, -16777216, false);
            ViewUtils.setNavigationBarColor(viewer.activity, -16777216);
            ViewUtils.setNavigationBarLightMode(viewer.activity, false);
            viewer.setBackgroundAlpha(1.0F);
            viewer.onShow();
        }

        @Keep
        class PreviewImageMessage {
            String url;
            String nodeId;
            String fileId;
            String imageId;
        }
    }

    /**
     * The message text is passed as the link to open through the H5 page jump service.
     */
    final class OpenLinkHandler implements NativeBridge.NativeHandler<OpenLinkHandler.OpenLinkMessage> {

        OpenLinkHandler() {
        }

        @Override
        public void handle(OpenLinkMessage openLinkMessage, NativeBridge.Responder responder) {
            String message = openLinkMessage.message;
            Logger.i("OpenLinkHandler", "open-link..." + message);
            ServiceLocator.get(H5PageJumpService.class).openLink(message);
        }

        @Keep
        class OpenLinkMessage {
            String message;
        }
    }

    final class NodeDrilledHandler extends WebHandler<NodeDrilledHandler.NodeDrilledMessage> {

        @Override
        public void handle(NodeDrilledMessage msgObj) {
            Logger.i("NodeDrilledHandler", "node-drilled()... post message = " + msgObj.toString());
            // A missing dir becomes an empty list, which clears the breadcrumb.
            breadCrumbPresenter.breadCrumb.setData(msgObj.dir != null ? msgObj.dir : new ArrayList<>());
        }

        @Keep
        class NodeDrilledMessage {
            List<BreadCrumbItem> dir;

            @Override
            public @NotNull
            String toString() {
                return "OpenLinkMessage{" +
                        "dir=" + dir +
                        '}';
            }
        }
    }

    /**
     * The page's timeout goes to the presenter and defaults to 0 when the payload leaves it out.
     */
    final class ShowLoadingHandler extends WebHandler<ShowLoadingHandler.LoadingMessage> {

        @Override
        public void handle(EditorDocumentActivity.ShowLoadingHandler.LoadingMessage msgObj) {
            Logger.d(TAG, "show loading :");
            ((EditorPresenter) getPresenter()).showLoading(msgObj.timeout);
        }

        @Keep
        class LoadingMessage {
            String message;
            long timeout = 0L;
        }
    }

    /**
     * Hides the loading layout using the same state 1 as hideLoading.
     */
    final class HideLoadingHandler extends WebHandler<Object> {

        @Override
        public void handle(Object data) {
            Logger.d(TAG, "hide loading ");
            hideLoading();
        }
    }

    final class DocumentRenderSuccessHandler extends WebHandler<DocumentRenderSuccessHandler.DocumentRenderSuccessMessage> {

        @Override
        public void handle(DocumentRenderSuccessMessage msgObj) {
            Logger.i("DocumentRenderSuccessHandler", "documentRenderSuccess " + msgObj.toString());
            long timestamp = msgObj.timeStamp;
            // The page's timestamp is used both for the stage and for the client-0-success event,
            // and the node count from the page replaces the -1 sent when the data loaded.
            openDocAnalytic.setStage(1, msgObj.nodeSize, timestamp);
            openDocAnalytic.trackStage(timestamp, "client-0-success", "success");
        }

        @Keep
        class DocumentRenderSuccessMessage {
            long timeStamp;
            long nodeSize;

            @Override
            public @NotNull
            String toString() {
                return "DocumentRenderSuccessMessage{" +
                        "timeStamp=" + timeStamp +
                        ", nodeSize=" + nodeSize +
                        '}';
            }
        }
    }

    /**
     * Shows the page's alert with a visible cancel button.
     */
    final class ShowAlertHandler extends WebHandler<ShowAlertHandler.AlertData> {

        private ShowAlertHandler() {
        }

        @Override
        public void handle(AlertData msgObj) {
            Logger.d(TAG, "show alert dialog: ");
            CommonDialog.AlertDialogBuilder dialog = new CommonDialog.AlertDialogBuilder(EditorDocumentActivity.this);
            dialog.title = msgObj.title;
            dialog.desc = msgObj.message;
            // An empty or missing action title falls back to the common confirm string.
            dialog.confirm = TextUtils.isEmpty(msgObj.actionTitle) ? getString(EditorResources.string.MubuNative_Common_Confirm) : msgObj.actionTitle;
            dialog.isCancelVisible = true;
            dialog.build().show();
        }

        @Keep
        class AlertData {
            String title;
            String message;
            String actionTitle;
        }
    }
}

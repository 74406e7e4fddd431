/*
 * Drives an editor's top bar over a web-based document editor. It binds its child views after
 * inflation and mirrors four view-model LiveData values through TitleBarObserver instances. Every
 * button click goes through TitleBarClickListener into the static handler methods here. Search
 * text is debounced for 500 ms and sent to the web view over the native bridge; the JSON answer
 * fills searchResults, and currentMatchIndex walks that list for next, previous and replace
 * actions. onFinishInflate must run before any view is touched, and setWebPluginHost before any
 * handler runs, since handlers use pluginHost directly; onDestroy disposes the subscriptions
 * collected in disposables.
 */
package com.evtedor.app.editor.plugin.titlebar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.EditorEventReporter;
import com.evtedor.app.editor.api.DocRequestService;
import bridge.SearchResultCallback;
import app.dialog2.UpgradeTipDialog;
import app.editor.shortcut.NodeAttributeFactory;
import com.evtedor.app.util.keyboard.KeyBoardUtils;
import listener.ReplaceShowListener;
import mindmap.MindClickConsumer;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.transformer.ScheduleTransformer;
import search.SearchTextOnSubscribe;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import app.editor.plugin.WebPlugin;
import app.editor.plugin.WebPluginHost;
import app.widgets.CustomToast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.bean.SearchResultItem;
import com.evtedor.app.editor.bean.SearchWithResult;
import com.evtedor.app.editor.bean.ThemeSetting;
import com.evtedor.app.editor.plugin.titlebar.breadcrumb.BreadCrumb;
import com.evtedor.app.editor.widgets.TemplateEntryView;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.VibrateUtils;
import com.evtedor.app.widgets.skin.CommonSearchReplaceViewContainer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Acts as a WebPlugin, so the host forwards back presses, visibility and destroy to it; click and
 * stream callbacks live in package helper classes and land on the public static methods below,
 * each taking the bar as its first argument.
 */
public class EditorTitleBar extends LinearLayout implements WebPlugin {

    private static final String TAG = "EditorTitleBar";

    /**
     * Holds 0, assigned in the static initializer below; TitleBarClickListener reads it when
     * closing multi-select.
     */
    public static final int defaultFlag;
    WebPluginHost pluginHost;

    private ImageView backButton;

    private ImageView moreMenuButton;
    private ImageView mindButton;
    private ImageView sidebarButton;
    private FrameLayout mindContainer;
    private BreadCrumb breadCrumb;
    private CommonSearchReplaceViewContainer searchReplaceContainer;
    private EditText searchInput;
    private EditText replaceInput;
    private ImageView cancelButton;
    private TextView replaceFirstButton;
    private TextView replaceAllButton;
    private LinearLayout rightViewGroup;
    private LinearLayout multiplyBar;
    private TextView multiplyAllButton;
    private TextView multiplyReverseButton;
    private TextView multiplyExitButton;
    private Disposable searchSubscription;
    /**
     * Matches from the latest search, in the order the web side returned them; onSearchResult
     * replaces the whole list, hideSearchReplace empties it, and currentMatchIndex points into it.
     */
    private final List<SearchResultItem> searchResults = new ArrayList<>();

    /**
     * Reports option and back clicks for the current document; null until setWebPluginHost runs.
     */
    private TitleBarReporter editorAnalytics;
    private TemplateEntryView hideView;

    /**
     * Persists the first-mind-map-click flag, under the key the account stream produces, and
     * supplies the stored default mind style.
     */
    AppSettingsManager keyValueStore = new AppSettingsManager();

    /**
     * Collects the search debounce subscription and the network calls, so onDestroy can cancel all
     * of them at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private DocRequestService mindMapRepository;

    /**
     * Resource ids resolved with findViewById in onFinishInflate.
     */
    @IdRes
    private int searchReplaceContainerId = R.id.sv_search_replace_container;
    @IdRes
    private int moreButtonId = R.id.iv_more;
    @IdRes
    private int backButtonId = R.id.iv_back;
    @IdRes
    private int mindButtonId = R.id.iv_mind;
    @IdRes
    private int mindContainerId = R.id.fl_iv_mind_container;
    @IdRes
    private int rightViewGroupId = R.id.rl_right_view_group;
    @IdRes
    private int multiplyCopyId = R.id.fl_multiply_copy;
    @IdRes
    private int multiplyAllId = R.id.tv_multiply_all;
    @IdRes
    private int multiplyReverseId = R.id.tv_multiply_reverse;
    @IdRes
    private int multiplyExitId = R.id.tv_multiply_exit;
    private EditorEventReporter topBarTracker;
    /**
     * Index into searchResults of the match being shown. It is reset to 0 on each new result list,
     * set to -1 by goToPreviousMatch when the list is empty, and may reach size() while
     * replaceCurrentMatch skips matches.
     */
    private int currentMatchIndex = 0;

    static {
        defaultFlag = 0;
    }

    /**
     * Each observer is tied to the host activity's lifecycle and gets its own type number: 0
     * search showing, 1 right view showing, 2 multi-select open, 3 toolbar active. The two
     * reporters and the request service are built here from the host, so no handler that uses them
     * may run before this call.
     */
    @Override
    public void setWebPluginHost(WebPluginHost webPluginHost) {
        pluginHost = webPluginHost;
        webPluginHost.getEditorViewModel().getSearchShowing().observe(pluginHost.getActivity2(),
            new TitleBarObserver(this, 0));
        pluginHost.getEditorViewModel().getRightViewShowing().observe(pluginHost.getActivity2(),
            new TitleBarObserver(this, 1));
        pluginHost.getEditorViewModel().getMultiSelectOpen().observe(pluginHost.getActivity2(),
            new TitleBarObserver(this, 2));
        pluginHost.getEditorViewModel().getToolbarActive().observe(webPluginHost.getActivity2(),
            new TitleBarObserver(this, 3));
        editorAnalytics = new TitleBarReporter(pluginHost.getEditorViewModel().getDocMeta(),
            pluginHost.getService(StatisticsService.class));
        topBarTracker = new EditorEventReporter(pluginHost.getEditorViewModel().getDocMeta(),
            pluginHost.getService(StatisticsService.class));
        mindMapRepository = pluginHost.getService(EnvironmentProvider.class).createService(DocRequestService.class);
    }

    public EditorTitleBar(Context context) {
        this(context, null);
    }

    public EditorTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children come from XML inflation, not from this constructor, so every view field stays null
     * until onFinishInflate.
     */
    public EditorTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
    }

    public void setSidebarIcon(int resId) {
        sidebarButton.setImageResource(resId);
    }

    public void setBackIcon(int resId) {
        backButton.setImageResource(resId);
    }

    /**
     * Opening hides the right group with INVISIBLE, which keeps its space, then slides the bar
     * from -50 px to its place in 150 ms. Closing slides it back up and waits for the end of the
     * animation before setting it GONE and restoring the right group. The listener is added right
     * after start and still catches the end, because the animation finishes on a later frame.
     */
    public void animateMultiplyBar(final boolean isOpen) {
        if (isOpen) {
            rightViewGroup.setVisibility(INVISIBLE);
            multiplyBar.setVisibility(VISIBLE);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(multiplyBar,
                "translationY", -50f, 0f);
            objectAnimator.setDuration(150);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(multiplyBar,
                "translationY", 0f, -50f);
            objectAnimator.setDuration(150);
            objectAnimator.start();
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    multiplyBar.setVisibility(GONE);
                    EditorTitleBar.showRightViewGroup(EditorTitleBar.this);
                }
            });
        }
    }

    /**
     * Shows the right-hand button group; the closing animation's listener calls this once the bar
     * has slid away.
     */
    static void showRightViewGroup(EditorTitleBar bar) {
        bar.rightViewGroup.setVisibility(VISIBLE);
    }

    public void setCommonSearchReplaceContainerPadding(int bottomPadding) {

    }

    public void setHideView(TemplateEntryView view) {
        hideView = view;
    }

    /**
     * Answers the web page's search message by opening the search bar filled with its keywords; it
     * returns null, so no result data goes back to the page.
     */
    class SearchEventHandler extends NativeBridge.AsyncBridgeHandler<SearchEventHandler.SearchEventMessage> {

        @Override
        public JsonObject buildResult(SearchEventMessage data) {
            String keywords = data.keywords;
            String message = "keywords..." + keywords;
            int level = LogUtil.level;
            Log.i("SearchEventHandler", message);
            showSearchWithText(keywords);
            return null;
        }

        @Keep
        class SearchEventMessage {

            String keywords;
        }
    }

    /**
     * Closes search when the web page asks for it, returning no result.
     */
    class SearchCancelHandler extends NativeBridge.AsyncBridgeHandler<Object> {

        @Override
        public JsonObject buildResult(Object data) {
            hideSearchReplace();
            return null;
        }
    }

    /**
     * Registers both bridge handlers under the names the page uses, search-cancel and search; the
     * bridge is cast to the facade NativeBridge type, which offers registerHandler.
     */
    @Override
    public void onVisible() {
        //搜索
        ((com.evtedor.app.facade.web.NativeBridge) pluginHost.getWebView().getNativeBridge())
            .registerHandler("search-cancel", new SearchCancelHandler());
        ((com.evtedor.app.facade.web.NativeBridge) pluginHost.getWebView().getNativeBridge()).registerHandler("search",
            new SearchEventHandler());
    }

    @NonNull
    public View getMoreMenus() {
        return moreMenuButton;
    }

    @NonNull
    public ImageView getIvMind() {
        return mindButton;
    }

    @NonNull
    public View getSidebar() {
        return sidebarButton;
    }

    public void hideBackButton() {
        backButton.setVisibility(GONE);
    }

    public void showBackButton() {
        backButton.setVisibility(VISIBLE);
    }

    public void hideSidebarButton() {
        sidebarButton.setVisibility(GONE);
    }

    public void showSidebarButton() {
        sidebarButton.setVisibility(VISIBLE);
    }

    /**
     * Consumes the back press only to close an open search; otherwise it returns false so the host
     * goes on handling it.
     */
    @Override
    public boolean onBackPressed() {
        if (isSearchVisible()) {
            hideSearchReplace();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        breadCrumb = findViewById(R.id.editor_bread_crumb);
        // The container must be found before its child getters below are called.
        searchReplaceContainer = findViewById(searchReplaceContainerId);
        searchInput = searchReplaceContainer.getSearchView();
        replaceInput = searchReplaceContainer.getReplaceView();
        cancelButton = searchReplaceContainer.getCancelView();
        replaceFirstButton = searchReplaceContainer.getReplaceFirstView();
        replaceAllButton = searchReplaceContainer.getReplaceAllView();

        backButton = findViewById(backButtonId);
        moreMenuButton = findViewById(moreButtonId);
        mindButton = findViewById(mindButtonId);
        sidebarButton = findViewById(R.id.iv_sidebar);
        rightViewGroup = findViewById(rightViewGroupId);
        multiplyBar = findViewById(multiplyCopyId);
        multiplyAllButton = findViewById(multiplyAllId);
        multiplyReverseButton = findViewById(multiplyReverseId);
        multiplyExitButton = findViewById(multiplyExitId);
        mindContainer = findViewById(mindContainerId);


        searchReplaceContainer.setOnShowReplaceListener(new ReplaceShowListener(this));

        // Each TitleBarClickListener type number selects one handler: 4 sidebar, 5 back, 6 next, 7
        // previous, 8 close search, 9 replace one, 10 replace all, 11 mind map, 0 more menu, 1
        // exit multi-select, 2 reverse, 3 select all.
        sidebarButton.setOnClickListener(new TitleBarClickListener(this,4));
        backButton.setOnClickListener(new TitleBarClickListener(this,5));

        // Text changes of the search input pass through a 500 ms time window before a search runs
        EditText searchText = searchInput;
        // Disposes any earlier text stream before building a new one, so a repeated call does not
        // leave an older stream still emitting.
        Disposable previousSubscription = searchSubscription;
        if (previousSubscription != null && !previousSubscription.isDisposed()) {
            searchSubscription.dispose();
        }
        SearchTextOnSubscribe textSource = new SearchTextOnSubscribe(this, searchText);
        // LATEST keeps only the newest text when the downstream lags behind.
        Flowable<String> textFlowable = Flowable.create(textSource, BackpressureStrategy.LATEST);
        // Debounce emits a value only after 500 ms with no newer text. Typing a, ab, abc within
        // that window yields one value, abc, which is delivered on the main thread to
        // TitleBarConsumer type 1.
        searchSubscription = textFlowable.debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new TitleBarConsumer(this, 1));
        disposables.add(searchSubscription);

        searchReplaceContainer.getGoNextView().setOnClickListener(new TitleBarClickListener(this,6));
        searchReplaceContainer.getGoLastView().setOnClickListener(new TitleBarClickListener(this,7));
        cancelButton.setOnClickListener(new TitleBarClickListener(this,8));
        replaceFirstButton.setOnClickListener(new TitleBarClickListener(this,9));
        replaceAllButton.setOnClickListener(new TitleBarClickListener(this,10));
        // Focusing the search input marks the web view as unfocused through onSearchFocusChanged.
        searchInput.setOnFocusChangeListener(new TitleBarFocusListener(this));
        mindContainer.setOnClickListener(new TitleBarClickListener(this, 11));
        moreMenuButton.setOnClickListener(new TitleBarClickListener(this, 0));
        multiplyExitButton.setOnClickListener(new TitleBarClickListener(this, 1));
        multiplyReverseButton.setOnClickListener(new TitleBarClickListener(this, 2));
        multiplyAllButton.setOnClickListener(new TitleBarClickListener(this, 3));
    }

    /**
     * Adds a SearchTextWatcher that forwards text changes of the input into the given emitter.
     */
    public static void bindSearchTextWatcher(EditorTitleBar bar, EditText searchText,
        final FlowableEmitter<String> onTextChangeEmitter) {
        searchText.addTextChangedListener(new SearchTextWatcher(bar, onTextChangeEmitter));
    }

    /**
     * Does nothing when the web view is gone; otherwise reports the click and replaces the match
     * at currentMatchIndex.
     */
    public static void replaceFirstMatch(EditorTitleBar bar, View view) {
        if (bar.pluginHost.getWebView() != null) {
            bar.editorAnalytics.reportOptClick("replace_item");
            bar.replaceCurrentMatch();
        }
    }

    public static void replaceAllMatches(EditorTitleBar bar, View view) {
        if (bar.pluginHost.getWebView() != null) {
            // Needs at least one match that accepts canReplace(false); otherwise a failure toast
            // is shown.
            if (!bar.searchResults.isEmpty() && !bar.hasNoReplaceableMatches()) {
                bar.editorAnalytics.reportOptClick("replace_all");
                // Walks the matches from last to first, sending one replace call per node with the
                // current search and replace text. It then marks every sub-match of that node as
                // replaced on this side. With three matches, the nodes are sent in the order 2, 1,
                // 0.
                for (int i = bar.searchResults.size() - 1; i >= 0; i--) {
                    SearchResultItem item = bar.searchResults.get(i);
                    JsonObject params = new JsonObject();
                    params.addProperty("oldText", bar.searchInput.getText().toString());
                    params.addProperty("newText", bar.replaceInput.getText().toString());
                    params.addProperty("nodeId", item.getId());
                    bar.pluginHost.getWebView().callBridge(params, "replace");
                    for (int j = 0; j < item.component2().size(); j++) {
                        item.component2().get(j).setReplaced(true);
                    }
                }
            } else {
                CustomToast.showFailed(bar.getContext(), "没有可替换的内容");
            }
        }
    }

    /**
     * Maps the search-showing flag onto showing or hiding the bar; the Boolean is unboxed, so it
     * must not be null.
     */
    public static void onSearchVisibilityChanged(EditorTitleBar bar, Boolean show) {
        if (show) {
            bar.showSearchBar();
        } else {
            bar.hideSearchReplace();
        }
    }

    /**
     * Runs after the server accepts the first-click report; storing FALSE under the key makes
     * reportFirstMindClick skip the call from then on.
     */
    public static void onMindClickReported(EditorTitleBar bar, String key, NetResponse response) {
        int level = LogUtil.level;
        Log.i(TAG, "reportUserFirstClickMindMap()... succeed");
        bar.keyValueStore.put(key, Boolean.FALSE);
    }

    /**
     * Steps back with wrap-around: at index 0 with 3 matches, the index becomes 2. With no matches
     * it becomes -1, the range check below skips the scroll, and a later next press turns it back
     * into 0.
     */
    public static void goToPreviousMatch(EditorTitleBar bar, View view) {
        int previousIndex = bar.currentMatchIndex - 1;
        if (previousIndex >= 0) {
            bar.currentMatchIndex = previousIndex;
        } else {
            bar.currentMatchIndex = bar.searchResults.size() - 1;
        }
        if (bar.currentMatchIndex >= 0 && bar.currentMatchIndex < bar.searchResults.size()) {
            bar.scrollToNode(bar.searchResults.get(bar.currentMatchIndex).getId());
        }
        bar.editorAnalytics.reportOptClick("replace_prev");
    }

    /**
     * Parses the JSON list with Gson into SearchResultItem objects, swaps it in, restarts at the
     * first match and shows how many matches are still unreplaced. Any exception is caught and
     * printed; a parse failure before clear leaves the old list and index untouched.
     */
    public static void onSearchResult(EditorTitleBar bar, String value) {
        String message = "onDoSearch()... value: " + value;
        int level = LogUtil.level;
        Log.e(TAG, message, null);
        try {
            List<SearchResultItem> list = new Gson().fromJson(value, new SearchResultListType(bar).getType());
            bar.searchResults.clear();
            bar.searchResults.addAll(list);
            bar.currentMatchIndex = 0;
            SearchWithResult result = new SearchWithResult(bar.searchResults);
            bar.searchReplaceContainer.setUnReplaceCount(result.getUnReplaceCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An open search is closed first; only a back press with search hidden leaves the document
     * through the activity and is reported as exit_doc.
     */
    public static void onBackClick(EditorTitleBar bar, View view) {
        if (bar.isSearchVisible()) {
            bar.hideSearchReplace();
        } else {
            bar.pluginHost.getActivity2().onBackPressed();
            bar.editorAnalytics.reportTopBarBack("exit_doc", "click");
        }
    }

    /**
     * The stored flag defaults to TRUE when absent, so the server is called until
     * onMindClickReported writes FALSE under the same key. The request runs through
     * ScheduleTransformer, and its subscription joins disposables.
     */
    public static void reportFirstMindClick(EditorTitleBar bar, String key) {
        if (bar.keyValueStore.get(key, Boolean.TRUE).booleanValue()) {
            Disposable disposable = bar.mindMapRepository.reportNewUserFirstClickMindMap()
                .compose(new ScheduleTransformer<>())
                .subscribe(new MindClickConsumer(bar, key), MindMapReportErrorConsumer.INSTANCE);
            bar.disposables.add(disposable);
        }
    }

    /**
     * Only gaining focus matters: it tells the view model the web view no longer holds focus,
     * while losing focus changes nothing.
     */
    public static void onSearchFocusChanged(EditorTitleBar bar, View view, boolean hasFocus) {
        if (hasFocus) {
            bar.pluginHost.getEditorViewModel().setWebFocused(Boolean.FALSE);
        }
    }

    /**
     * Reports click_search with the document id and location file even when no web view exists.
     * The search itself goes to the page as searchWithResult with a fresh random UUID as the
     * callback id, and SearchResultCallback, given this bar, receives the answer.
     */
    public static void doSearch(EditorTitleBar bar, String keywords) {
        int level = LogUtil.level;
        Log.i(TAG, "doSearch()... accept");
        Log.i(TAG, "onDoSearch keywords: " + keywords);
        HashMap params = new HashMap<>();
        params.put("document_id", bar.pluginHost.getEditorViewModel().getDocMeta().getDocId());
        params.put("location", "file");
        bar.pluginHost.getService(StatisticsService.class).report("click_search", params);
        JsonObject searchParams = new JsonObject();
        searchParams.addProperty("keywords", keywords);
        if (bar.pluginHost.getWebView() != null) {
            bar.pluginHost.getWebView().callBridgeWithCallback(searchParams, "searchWithResult", "action",
                UUID.randomUUID().toString(), new SearchResultCallback(bar));
        }
    }

    /**
     * Asks the page to invert the multi-selection; skipped without a web view.
     */
    public static void onMultiSelectReverseClick(EditorTitleBar bar, View view) {
        BaseWebView webView = bar.pluginHost.getWebView();
        if (webView != null) {
            webView.evaluateScript("node-multiSelect-reverse");
        }
    }

    /**
     * Toggles the mind map: when it is closed, this blurs the editor, opens the mind view and
     * reports the tab; when it is open, this runs close-mind.
     */
    public static void openMindMap(EditorTitleBar bar, View view) {
        BaseWebView webView = bar.pluginHost.getWebView();
        int level = LogUtil.level;
        Log.i(TAG, "onOpenMind");
        if (!bar.pluginHost.getEditorViewModel().isMindMapOpen()) {
            webView.evaluateScript("blur");
            webView.evaluateScript("mind");
            bar.editorAnalytics.reportMindMapTab();
            // Only a document opened with source create gets the style check and has the template
            // entry view hidden.
            if (TextUtils.equals((CharSequence) bar.pluginHost.getEditorViewModel().getOpenSource().getValue(), "create")) {
                ThemeSetting setting = bar.keyValueStore.getObject("key_default_mind_style", ThemeSetting.class);
                // The ternary makes the dialog appear only when the stored style contains a VIP
                // style and the account is not VIP; with no stored style, nothing is shown.
                if (setting != null && (setting.containVipStyle()
                    ? !bar.pluginHost.getService(AccountService.class).getAccount().isVip() : false)) {
                    new UpgradeTipDialog(bar.pluginHost.getActivity2(),
                        "\u5f53\u524d\u6837\u5f0f\u4e2d\u5305\u542b\u9ad8\u7ea7\u7248\u6837\u5f0f\uff0c\n\u8bf7\u5728\u5f00\u901a\u9ad8\u7ea7\u7248\u540e\u518d\u4f7f\u7528",
                        new MindStyleCallback(bar, setting)).show();
                }
                TemplateEntryView hideView = bar.hideView;
                if (hideView != null) {
                    hideView.setVisibility(GONE);
                }
            }
        } else {
            webView.evaluateScript("close-mind");
        }
        // Whether the map was opened or closed, the account is fetched and mapped to a key by
        // MindMapClickKeyFunction, then handed to TitleBarConsumer type 0; the subscription joins
        // disposables.
        Disposable disposable = bar.pluginHost.getService(AccountService.class).fetchAccount()
            .map(MindMapClickKeyFunction.INSTANCE).subscribe(new TitleBarConsumer(bar, 0), MindMapClickErrorConsumer.INSTANCE);
        bar.disposables.add(disposable);
    }

    /**
     * Steps forward with wrap-around: at index 2 with 3 matches, the next index 3 is not below the
     * size, so it becomes 0. With no matches it stays 0, and the size check skips the scroll.
     */
    public static void goToNextMatch(EditorTitleBar bar, View view) {
        int size = bar.searchResults.size();
        int nextIndex = bar.currentMatchIndex + 1;
        if (size > nextIndex) {
            bar.currentMatchIndex = nextIndex;
        } else {
            bar.currentMatchIndex = 0;
        }
        if (bar.currentMatchIndex < bar.searchResults.size()) {
            bar.scrollToNode(bar.searchResults.get(bar.currentMatchIndex).getId());
        }
        bar.editorAnalytics.reportOptClick("replace_next");
    }

    /**
     * Closes search and reports it as exit_search, whereas a back press closes it without a
     * report.
     */
    public static void closeSearch(EditorTitleBar bar, View view) {
        bar.hideSearchReplace();
        int level = LogUtil.level;
        Log.i(TAG, "onSearchClose");
        bar.editorAnalytics.reportTopBarBack("exit_search", "click");
    }

    /**
     * Sets the view model's more-menu flag to true and gives short haptic feedback on the menu
     * button.
     */
    public static void showMoreMenu(EditorTitleBar bar, View view) {
        bar.pluginHost.getEditorViewModel().setMoreMenuShowing(Boolean.TRUE);
        VibrateUtils.vibrate(bar.getMoreMenus(), 1, 1);
    }

    /**
     * Reports only when the replace row becomes visible.
     */
    public static void onShowReplace(EditorTitleBar bar, boolean shown) {
        if (shown) {
            bar.editorAnalytics.reportOptClick("replace");
        }
    }

    /**
     * Read-only documents never get the right group shown; hiding uses INVISIBLE, so the bar's
     * layout keeps its width.
     */
    public static void onRightViewVisibilityChanged(EditorTitleBar bar, Boolean show) {
        if (show) {
            if (!bar.pluginHost.getEditorViewModel().getDocMeta().isReadOnly()) {
                bar.rightViewGroup.setVisibility(VISIBLE);
            }
        } else {
            bar.rightViewGroup.setVisibility(INVISIBLE);
        }
    }

    /**
     * Animates the multi-select bar only while multi-select is open: an active toolbar slides it
     * in and an inactive one slides it out. Both checks compare references against the Boolean
     * constants, so a null value matches neither branch.
     */
    public static void onToolbarActiveChanged(EditorTitleBar bar, Boolean active) {
        String message = "toolbar active:" + active;
        int level = LogUtil.level;
        Log.i(TAG, message);
        Object multiSelectOpen = bar.pluginHost.getEditorViewModel().getMultiSelectOpen().getValue();
        Boolean open = Boolean.TRUE;
        if (multiSelectOpen == open) {
            if (active == Boolean.FALSE) {
                bar.animateMultiplyBar(false);
            } else if (active == open) {
                bar.animateMultiplyBar(true);
            }
        }
    }

    /**
     * Opens the sidebar through the view model and reports topbar_m_side_bar_open.
     */
    public static void openSideBar(EditorTitleBar bar, View view) {
        bar.pluginHost.getEditorViewModel().setSidebarOpen(true);
        bar.topBarTracker.reportEditorOpt("topbar_m_side_bar_open", "click", "editor", "");
    }

    /**
     * Asks the page to select every node; skipped without a web view.
     */
    public static void selectMultiAll(EditorTitleBar bar, View view) {
        BaseWebView webView = bar.pluginHost.getWebView();
        if (webView != null) {
            webView.evaluateScript("node-multiSelect-all");
        }
    }

    private void replaceCurrentMatch() {
        // Shows a failure toast when there are no matches, when none accepts canReplace(false), or
        // when the index has run past the end.
        if (searchResults.isEmpty() || hasNoReplaceableMatches()
            || currentMatchIndex >= searchResults.size()) {
            CustomToast.showFailed(getContext(), "没有可替换的内容");
            return;
        }

        // A match that accepts canReplace(true) is sent as replace-first with the search text, the
        // replace text and its node id; with no web view nothing is sent.
        if (searchResults.get(currentMatchIndex).canReplace(true)) {
            JsonObject params = new JsonObject();
            params.addProperty("oldText", searchInput.getText().toString());
            params.addProperty("newText", replaceInput.getText().toString());
            params.addProperty("nodeId", searchResults.get(currentMatchIndex).getId());
            if (pluginHost.getWebView() != null) {
                pluginHost.getWebView()
                    .callBridge(params, "replace-first");
            }
        } else {
            // Otherwise this moves to the next match, scrolls to it and tries again, so the
            // recursion stops at the first match that accepts or when the index reaches the size.
            // With [A, B] where only B accepts, index 0 becomes 1, the view scrolls to B and B is
            // replaced.
            currentMatchIndex++;
            if (currentMatchIndex < searchResults.size()) {
                scrollToNode(searchResults.get(currentMatchIndex).getId());
            }
            replaceCurrentMatch();
        }

    }

    /**
     * Shows the container with focus and the soft keyboard, hides the breadcrumb in its place and
     * records the state in the view model.
     */
    private void showSearchBar() {
        if (null != searchReplaceContainer) {
            searchReplaceContainer.setVisibility(VISIBLE);
            searchInput.requestFocus();
            KeyBoardUtils.showKeyboard(searchInput.getContext());
        }
        if (null != breadCrumb) {
            breadCrumb.setVisibility(GONE);
        }
        pluginHost.getEditorViewModel().setSearchShowing(true);
    }

    public boolean isSearchVisible() {
        return searchReplaceContainer != null && searchReplaceContainer.getVisibility() == VISIBLE;
    }

    /**
     * Opens the bar before filling it; setText notifies any TextWatcher attached to the input.
     */
    public void showSearchWithText(String text) {
        showSearchBar();
        if (searchInput != null) {
            searchInput.setText(text);
        }
    }

    /**
     * Reverses showSearchBar: it hides the keyboard, resets and removes the container, brings back
     * the breadcrumb, clears the results and sets the view-model flag to false. currentMatchIndex
     * is left as is; the next result list resets it.
     */
    public void hideSearchReplace() {
        if (searchInput != null) {
            KeyBoardUtils.hideKeyboard(searchInput);
        }
        if (searchReplaceContainer != null) {
            searchReplaceContainer.resetSearch();
            searchReplaceContainer.setVisibility(GONE);
        }
        if (null != breadCrumb) {
            breadCrumb.setVisibility(VISIBLE);
        }
        searchResults.clear();
        pluginHost.getEditorViewModel().setSearchShowing(false);
    }

    /**
     * Slides the multi-select bar away and tells the page to leave multi-select by sending isOpen
     * false.
     */
    public void closeMultiSelect() {
        animateMultiplyBar(false);
        BaseWebView webView = pluginHost.getWebView();
        JsonObject param = new JsonObject();
        param.addProperty("isOpen", false);
        if (webView != null) {
            webView.callBridge(param, "node-multiSelect");
        }
    }

    /**
     * Returns true for an empty list and stops at the first match that accepts canReplace(false).
     */
    public boolean hasNoReplaceableMatches() {
        for (int i = 0; i < searchResults.size(); i++) {
            if (searchResults.get(i).canReplace(false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the node id to the page's scrollToNode call; skipped without a web view.
     */
    private void scrollToNode(String nodeId) {
        JsonObject param = NodeAttributeFactory.create("nodeId", nodeId);
        if (pluginHost.getWebView() != null) {
            pluginHost.getWebView().callBridge(param, "scrollToNode");
        }
    }

}

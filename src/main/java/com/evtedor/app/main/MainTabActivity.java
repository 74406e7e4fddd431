/*
 * Runs the main tabbed screen. onDoCreate builds one fragment per configured page and a bottom-bar
 * tab for each, in the same order. It then sets up the top bar and the add button, starts meta
 * sync, and sends the account, app-config and price-setting requests. The static helpers take the
 * activity as their first argument and act on its views and fields, so they need onDoCreate to
 * have assigned them first. Most Rx subscriptions go into one CompositeDisposable, which onDestroy
 * disposes. Intents go through handleIntent both at creation and in onNewIntent, for app links,
 * file imports and new-document requests.
 */
package com.evtedor.app.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import animation.Interpolators;
import app.setting.api.AccountApi;
import fragmentanim.DefaultFragmentAnimator;
import anim.FragmentAnimator;
import guide2.GuideDialogs;
import app.locator.ServiceLocator;
import app.main.BooleanConsumer;
import app.main.CoverPreloadErrorLogger;
import app.main.MainTabClickListener;
import app.main.MainTabConsumer;
import app.main.MainTabErrorLogger;
import app.main.MainTabErrorLogger2;
import app.main.MainTabErrorLogger3;
import app.main.MainTabObserver;
import app.main.NotAnonymousFilter;
import app.main.PriceSettingConsumer;
import app.main.PromotionCheckAction;
import app.main.TabStatsHelper;
import app.main.TopBarListener;
import app.navigation.AppLinkNavigator;
import app.newdoc.NewDocHandler;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.app.contract.mainpage.TopBarConfig;
import app.topbar.TopBarViewModel;

import com.google.gson.Gson;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.ConfigService;
import com.evtedor.app.contract.ConnectionService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.NewUserInvitedManager;
import com.evtedor.app.contract.ObserverRegistry;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.ValidationService;
import com.evtedor.app.contract.VipPurchaseService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.document.OpenEditorService;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.setting.AppConfig;
import com.evtedor.app.contract.setting.AppConfigResponse;
import com.evtedor.app.contract.setting.PriceSettingResponse;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.editor.plugin.toolbar.panel.RequestUtils;
import com.evtedor.app.facade.fragmentation.BaseFragmentationActivity;
import com.evtedor.app.main.base.BaseMainFragment;
import com.evtedor.app.main.feedback.FeedbackController;
import com.evtedor.app.main.fileimport.FileImportHandler;
import com.evtedor.app.main.widgets.BottomBar;
import com.evtedor.app.main.widgets.BottomBarTab;
import com.evtedor.app.main.widgets.TopBar;
import com.evtedor.app.util.LaunchTimer;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ThreadUtils;
import com.evtedor.app.util.shortcut.KeyCommandParser;
import com.evtedor.app.util.shortcut.ShortcutCommand;
import com.evtedor.fragmentation.ISupportFragment;
import com.evtedor.setting.account.bindphone.BindPhoneActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Publisher;

import java.util.List;
import java.util.concurrent.TimeUnit;

@AppSkinService.Skinable
public class MainTabActivity extends BaseFragmentationActivity implements BaseMainFragment.OnBackToFirstListener {
    /**
     * The first tab's fragment is looked up to tell whether fragments survived a recreation, and
     * this tab is shown first when the fragments are freshly loaded.
     */
    public static final int DEFAULT_TAB_INDEX = 0;
    private static final String TAG = "MainTabActivity";
    /**
     * Passed to FileImportHandler as its request code; onActivityResult reacts only to results
     * that carry this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_IMPORT_FILE = 257;
    TopBar topBar;
    private View addContainer;
    private ImageView addButton;
    private BottomBar bottomBar;
    /**
     * Holds one entry per configured page, in bottom-bar order. BottomTabSelectListener indexes it
     * by tab position, so its length has to equal the number of tabs.
     */
    ISupportFragment[] fragments;
    private KeyCommandParser shortcutManager;
    /**
     * Collects the subscriptions started here; after onDestroy disposes it, any subscription added
     * later is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Assigned in onDoCreate from the service lookup; the promotion and renew dialogs and the
     * checks in onResume all go through it.
     */
    private VipPurchaseService tabController;
    private TopBarViewModel mainViewModel;
    private FeedbackController feedbackController;
    private FileImportHandler fileImporter;
    /**
     * Stores the serialized price setting under setting_price and the one-shot skip-tutorial flag
     * read in onResume.
     */
    private final AppSettingsManager settingStore = new AppSettingsManager();

    /**
     * Unboxes show, so a null Boolean throws here rather than being treated as false.
     */
    public static void showPromotionIfNeeded(MainTabActivity activity, Boolean show) {
        if (show) {
            activity.tabController.showPromotionDialog(activity, false);
        }
    }

    /**
     * Gson returns null for a null or empty JSON string, and that case shows the close action.
     * Otherwise the action's visibility follows the bind-phone tip closeable setting. Any
     * exception, such as one from a null settings object, is printed and leaves the top bar
     * unchanged.
     */
    public static void onAppConfigLoaded(MainTabActivity activity, AppConfigResponse response) {
        try {
            String appConfig = response.getAppConfig();
            AppConfig config = new Gson().fromJson(appConfig, AppConfig.class);
            if (config != null) {
                activity.topBar.setActionVisible(config.getSettings().isBind_phone_tip_closeable());
            } else {
                activity.topBar.setActionVisible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onBindPhoneTipClosed(MainTabActivity activity, View view) {
        activity.topBar.hideBindPhoneBanner();
    }

    /**
     * Link target types map to tabs: 3 selects tab 2 and 2 selects tab 1; 1002 (create) starts a
     * new document. Any other type leaves the current tab alone.
     */
    public static void onAppLinkHandled(MainTabActivity activity, AppLinkNavigator navigator, Boolean handled) {
        // switch to the tab that the link points to
        int targetType = navigator.getPendingTab();
        if (targetType == 3) {
            activity.bottomBar.setCurrentItem(2);
        } else if (targetType == 2) {
            activity.bottomBar.setCurrentItem(1);
        } else if (targetType == 1002) {
            // A create link starts a new document as the add button does, once the folder list
            // that answers it has started.
            activity.bottomBar.post(activity.getService(ObserverRegistry.class)::notifyCreateNew);
        } else if (targetType == 1001) {
            // A search link opens the search page on the folder list.
            activity.bottomBar.setCurrentItem(0);
            activity.mainViewModel.setShowSearchPage(true);
        }
    }

    /**
     * Over 200 ms, a hidden bar slides the bottom bar and its shadow down by the bar height and
     * sets the container's bottom margin to 0. A shown bar returns both to 0 and sets the margin
     * to the bar height. Example: with a 56 px bar, hiding gives translationY 56 and margin 0, and
     * showing gives translationY 0 and margin 56.
     */
    public static void onBottomBarVisibilityChanged(MainTabActivity activity, Boolean visible) {
        View container = activity.findViewById(R.id.fl_container);
        View shadow = activity.findViewById(R.id.bottom_bar_shadow);
        int bottomBarHeight = activity.getResources().getDimensionPixelOffset(R.dimen.main_bottombar_height);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        activity.bottomBar.animate().translationY(visible.booleanValue() ? 0.0F : bottomBarHeight).setDuration(200L).start();
        shadow.animate().translationY(!visible.booleanValue() ? bottomBarHeight : 0.0F).setDuration(200L).start();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = !visible.booleanValue() ? 0 : bottomBarHeight;
        }
        // The margin was changed in place on the existing params, so setting them back is what
        // makes the container lay out again.
        container.setLayoutParams(layoutParams);
    }

    /**
     * A returned subscription is kept, so the check is disposed along with the activity; a null
     * return is skipped.
     */
    public static void checkNewUserInvited(MainTabActivity activity, NewUserInvitedManager manager) {
        Disposable disposable = manager.checkNewUserInvited(activity);
        if (disposable != null) {
            activity.disposables.add(disposable);
        }
    }

    /**
     * Same pattern as the promotion dialog: nothing happens when show is false, and a null Boolean
     * throws on unboxing.
     */
    public static void showRenewIfNeeded(MainTabActivity activity, Boolean show) {
        if (show) {
            activity.tabController.showRenewDialog(activity, false);
        }
    }

    /**
     * The account argument is not read; onResume calls this only for accounts that pass the
     * anonymity filter, and the returned publisher decides whether the promotion dialog is shown.
     */
    public static Publisher<Boolean> fetchPromotion(MainTabActivity activity, AccountService.Account account) {
        return activity.tabController.checkAppPromotion();
    }

    /**
     * Logs the response as JSON, then stores that same JSON under setting_price, replacing any
     * earlier value.
     */
    public static void onPriceSettingLoaded(MainTabActivity activity, PriceSettingResponse response) {
        String message = "getPriceSetting:" + new Gson().toJson(response);
        LogUtil.e("####", message, null);
        activity.settingStore.put("setting_price", new Gson().toJson(response));
    }

    /**
     * The banner is hidden before the bind-phone screen opens, so it is already gone when the user
     * returns.
     */
    public static void onBindPhoneClicked(MainTabActivity activity, View view) {
        activity.topBar.hideBindPhoneBanner();
        activity.startActivity(BindPhoneActivity.newIntent(activity));
    }

    /**
     * Each config emission redraws the title bar and installs new title and action click listeners
     * in place of the previous ones.
     */
    public static void onTopBarConfigChanged(MainTabActivity activity, TopBarConfig config) {
        LogUtil.i(TAG, "observeTopBarConfig: " + config);
        activity.topBar.updateTitleBar(config);
        activity.topBar.setTitleAndActionListeners(new MainTabClickListener(activity, 2), new MainTabClickListener(activity, 3));
    }

    /**
     * Index 0 grows the add button container to full scale at alpha 0.9 and makes the button
     * clickable. Any other tab shrinks it to scale 0 and alpha 0 and disables clicks, so taps on
     * the hidden button do nothing.
     */
    public static void onSelectedIndexChanged(MainTabActivity activity, Integer index) {
        if (index.intValue() == 0) {
            activity.animateAddButton(1.0F, 0.9F);
            activity.addButton.setClickable(true);
        } else {
            activity.animateAddButton(0.0F, 0.0F);
            activity.addButton.setClickable(false);
        }
    }

    /**
     * Only the height is forwarded; the width is ignored.
     */
    public static void onTopBarSizeChanged(MainTabActivity activity, int width, int height) {
        activity.mainViewModel.setTopBarHeight(height);
    }

    /**
     * Invitation checks run only for non-anonymous accounts, delayed 500 ms. The top bar is
     * updated for every account. The error argument is not read; a null account, as after a
     * failed fetch, is ignored.
     */
    public static void onAccountFetched(MainTabActivity activity, AccountService.Account account, Throwable error) {
        if (account == null) {
            return;
        }
        if (!account.isAnonymUser()) {
            NewUserInvitedManager manager = activity.getService(NewUserInvitedManager.class);
            if (manager != null) {
                // The manager is captured now and used 500 ms later, even if the account changes
                // in the meantime.
                ThreadUtils.postDelayed(() -> checkNewUserInvited(activity, manager), 500L);
            }
        }
        activity.topBar.setAnonymousBannerVisible(
                AccountService.Account.isMubuAnonymUser(activity.getService(InfoProvideService.class), account),
                activity.getService(RouteService.class));
    }

    /**
     * Cancelling first makes a quick tab switch start the new animation from the current scale and
     * alpha instead of finishing the old one.
     */
    private void animateAddButton(float scale, float alpha){
        addContainer.animate().cancel();
        addContainer.animate().scaleX(scale).scaleY(scale).alpha(alpha).setDuration(200).setInterpolator(Interpolators.DEFAULT).start();
    }

    /**
     * Every intent gets its own navigator and new-doc handler. The navigator is captured in the
     * callback, so its pending tab can be read when navigation reports back.
     */
    private void handleIntent(Intent intent) {
        AppLinkNavigator navigator = new AppLinkNavigator(
                getService(RouteService.class),
                getService(H5PageJumpService.class),
                getService(AccountService.class),
                getService(DocMetaService.class),
                getService(OpenEditorService.class)
        );
        disposables.add(navigator.navigate(intent, this)
                .subscribe(handled -> onAppLinkHandled(this, navigator, handled), MainTabErrorLogger3.INSTANCE));
        // The import extras are read whatever the link result is. Without them the uri is null,
        // and handleImportFile then only releases the earlier importer.
        Uri uri = intent.getParcelableExtra("importFilePath");
        String uriHost = intent.getStringExtra("importFileUriHost");
        handleImportFile(uri, uriHost);
        NewDocHandler newDocHandler = new NewDocHandler(getService(StatisticsService.class),
                getService(DocMetaService.class),
                getService(OpenEditorService.class),
                getService(RNBridgeService.class));
        disposables.add(newDocHandler
                .handleNewDocIntent(intent)
                .subscribe(BooleanConsumer.INSTANCE, MainTabErrorLogger2.INSTANCE));
    }

    /**
     * The earlier importer is released before it is replaced, so only one import is tracked at a
     * time. A null uri leaves the released instance in the field.
     */
    private void handleImportFile(Uri uri, String uriHost) {
        if (fileImporter != null) {
            fileImporter.release();
        }
        if (uri != null) {
            fileImporter = new FileImportHandler(this,
                    getService(DocMetaService.class),
                    getService(EnvironmentProvider.class),
                    getService(StatisticsService.class),
                    uri, uriHost, mainViewModel.getTip(), REQUEST_CODE_IMPORT_FILE, "");
            fileImporter.showConfirmDialog2();
        }
    }

    @Override
    protected int getDefaultNavigationBarColor() {
        return R.color.main_bottom_navigationbar_color;
    }

    @Override
    public void onBackToFirstFragment() {
        LogUtil.i(TAG, "onBackToFirstFragment: ");
        bottomBar.setCurrentItem(0);
    }

    @Override
    public void onBackPressedSupport() {
        LogUtil.i(TAG, "onBackPressedSupport: ");
        // More than one back-stack entry means a page is open above the tab fragments, so back
        // pops to the root; otherwise the activity finishes with its exit transition.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            popToRootFragment();
        } else {
            finishAfterTransition();
        }
    }

    @NonNull
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultFragmentAnimator();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed import result goes back through handleImportFile with the returned uri and
        // no host. A null data intent passes a null uri, which only releases the current importer.
        if (requestCode == REQUEST_CODE_IMPORT_FILE && resultCode == RESULT_OK) {
            handleImportFile(data != null ? data.getData() : null, null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bottom bar recomputes its layout for the new size or orientation.
        bottomBar.updateLayout();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Records only the time spent in super.onCreate under this class's simple name; onStart
        // and onResume use the same start and stop pairing.
        LaunchTimer.startRecord(getClass().getSimpleName(), "onCreate");
        super.onCreate(savedInstanceState);
        LaunchTimer.stopRecord(getClass().getSimpleName(), "onCreate");
    }

    @Override
    protected void onDestroy() {
        // This relies on onDoCreate having created feedbackController. The subscriptions are
        // disposed last, which stops pending callbacks from reaching views after teardown.
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy: ");
        getService(RNBridgeService.class).onActivityDestroy(this);
        if (fileImporter != null) {
            fileImporter.release();
        }
        feedbackController.onPageDestroy();
        disposables.dispose();
    }

    @Override
    protected void onDoCreate(@Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onDoCreate: ");
        super.onDoCreate(savedInstanceState);
        /// 0. 设置主界面
        setContentView(R.layout.main_activity_main_tab);
        /// 1.初始化多Fragment
        ConfigService configService = getService(ConfigService.class);
        // Tab order comes from the page list. Index in this list equals bottom bar position
        // and the fragments array index.
        List<PageModel.PageInfo> dataList =
                configService.getConfig(PageModel.TabConfig.class).providePages(getService(NewUserInvitedManager.class));
        //1.1 查找已经存在的fragment
        ISupportFragment firstFragment =
                findFragment(dataList.get(DEFAULT_TAB_INDEX).fragment);
        fragments = new ISupportFragment[dataList.size()];
        // Fragments that already exist in the fragment manager, as after a recreation, are looked
        // up rather than created again, because new instances would be added alongside the
        // restored ones.
        if (firstFragment != null) {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] =
                        findFragment(dataList.get(i).fragment);
            }
        } else {
            //1.2 如果已经存在的fragment为空，新建fragment
            try {
                for (int i = 0; i < fragments.length; i++) {
                    fragments[i] = dataList.get(i).fragment.newInstance();
                }
                // All fragments are added to the container at once and DEFAULT_TAB_INDEX is shown;
                // after that, tab changes only show and hide them.
                loadMultiFragment(R.id.fl_container, DEFAULT_TAB_INDEX, fragments);
            } catch (IllegalAccessException | InstantiationException e) {
                // If a page class can't be instantiated, the loop stops there, the later slots
                // stay null, and loadMultiFragment is not called.
                LogUtil.e(TAG, "onDoCreate: Fragment initialize error ", e);
            }
        }

        ///2.初始化通用主页底部菜单条
        bottomBar = findViewById(R.id.bottomBar);
        // Tabs are added in list order, which keeps each tab position equal to its fragments
        // index.
        for (PageModel.PageInfo dataItem : dataList) {
            String title = getString(dataItem.tabNameId);
            bottomBar.addItem(
                    new BottomBarTab(this, dataItem.iconId, title, dataItem.redDotControlFlag));
        }
        bottomBar.setOnTabSelectedListener(new BottomTabSelectListener(this));

        //// 3. 初始化标题栏区域
        topBar = findViewById(R.id.mTopBar);
        topBar.setupTitleBar(this);
        // The observer is bound to this activity's lifecycle, so network updates stop reaching the
        // top bar once the activity is destroyed.
        getService(ConnectionService.class).getNetworkStateLiveData()
                .observe(this, state -> TopBar.updateNetworkState(topBar, state));
        topBar.setOnTitleDoubleClickListener(new MainTabClickListener(this, 0));
        topBar.setOnSizeChangeListener(new TopBarListener(this, 0));

        // 4. 初始化添加按钮区域
        addContainer = findViewById(R.id.mAddContainer);
        addButton = findViewById(R.id.iv_add);

        addButton.setOnClickListener(new MainTabClickListener(this, 1));

        //初始化购买工具
        tabController = getService(VipPurchaseService.class);

        //开始同步文档列表
        LogUtil.i(TAG, "beginAutoSync");
        getService(DocMetaService.class).startAutoSyncMeta();

        feedbackController = new FeedbackController(this);
        feedbackController.onPageCreate();

        // Because the view model is scoped to this activity, it survives configuration changes. It
        // has to exist before handleIntent runs, since imports read its tip and search links set
        // its search-page flag.
        mainViewModel = new ViewModelProvider(this).get(TopBarViewModel.class);
        mainViewModel.getSelectedIndex().observe(this, new MainTabObserver(this, 2));
        mainViewModel.getTopBarConfig().observe(this, new MainTabObserver(this, 0));
        // The cached account is read synchronously; the fetchAccount call further down updates the
        // top bar again once a fresh account arrives.
        AccountService.Account account = ServiceLocator.get(AccountService.class).getAccount();
        if (account != null) {
            LogUtil.e("MainTabActivity", "observeTopBarConfig: " + account, null);
            // A phone that is empty or the literal text "null" counts as unbound, and the app
            // config is then fetched to decide whether the banner's close action shows. A bound
            // phone hides the banner at once, and a null account skips both branches.
            if (TextUtils.isEmpty(account.phone) || "null".equals(account.phone)) {
                RequestUtils.createSingleRequest(getService(EnvironmentProvider.class).createService(AccountApi.class).getAppConfig())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MainTabConsumer(this, 0),
                        new TopBarErrorHandler(this));
            } else {
                topBar.hideBindPhoneBanner();
            }
        }
        mainViewModel.getVisible().observe(this, new MainTabObserver(this, 1));
        // Fires once, 1000 ms after creation, and is disposed with the activity if that comes
        // first.
        disposables.add(Single.timer(1000, TimeUnit.MILLISECONDS)
                .subscribe(new MainTabConsumer(this, 3),
                                CoverPreloadErrorLogger.INSTANCE));
        // RN离线协作
        LogUtil.i(TAG, "RNOfflineCollaborative is Open");
        // The validity check is called with a null argument; its Boolean result goes to a
        // consumer, and its errors are only logged.
        disposables.add(getService(ValidationService.class)
                .checkValidity(null)
                .subscribe(
                        BooleanConsumer.INSTANCE, MainTabErrorLogger.INSTANCE));

        // Intent handling runs after the views, the view model and the purchase service are
        // assigned, because link and import handling use them.
        handleIntent(getIntent());
        StatisticsService statisticsService = getService(StatisticsService.class);
        AppCloudConfigService appCloudConfigService = getService(AppCloudConfigService.class);
        disposables.add(TabStatsHelper.createSubscription(statisticsService));
        // The fresh account is observed on the main thread, since the top bar may only be updated
        // there.
        disposables.add(getService(AccountService.class).fetchAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TopBarListener(this, 1)));
        //初始化设置价格
        disposables.add(RequestUtils.createSingleRequest(getService(EnvironmentProvider.class)
                        .createService(AccountApi.class)
                        .getPriceSettings())
                .doOnSuccess(new MainTabConsumer(this, 4))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PriceSettingConsumer.INSTANCE, new SilentErrorConsumer(this)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The parser is created on the first key press and reused for later ones.
        if (shortcutManager == null) {
            shortcutManager = new KeyCommandParser();
        }
        ShortcutCommand command = shortcutManager.parse(keyCode, event);
        // Only the new-document shortcut is consumed, and it refreshes the observer registry;
        // every other key falls through to the default handling.
        if (command != null && command == ShortcutCommand.NEW_DOCUMENT) {
            getService(ObserverRegistry.class).refresh();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Links delivered to the running activity take the same path as the intent it was created
        // with.
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        LaunchTimer.startRecord(getClass().getSimpleName(), "onResume");
        super.onResume();
        // The tutorial flag is cleared right after the dialog is shown, so the dialog appears only
        // once.
        if (settingStore.get("key_need_show_skip_tutorial", false)) {
            GuideDialogs.showTutorial(this);
            settingStore.put("key_need_show_skip_tutorial", false);
        }
        getService(RNBridgeService.class).onActivityResume(this);

        feedbackController.onPageResume();
        /// 1. 检测网络
        ConnectionService connectionService = getService(ConnectionService.class);
        // These checks run only when the device is online and the purchase service reports
        // isShowing. Each such resume adds a new pair of subscriptions to the shared container.
        if (connectionService.getNetworkState().isConnected()
                && tabController.isShowing()) {

            //1.1 进行续费升级相关的弹窗逻辑
            disposables.add(getService(AccountService.class)
                .fetchAccount().filter(NotAnonymousFilter.INSTANCE)
                .flatMapPublisher(account -> fetchPromotion(this, (AccountService.Account) account))
                .subscribe(new MainTabConsumer(this, 1), new PromotionErrorHandler(this),
                    PromotionCheckAction.INSTANCE));

            disposables.add(tabController.observeRenewState()
                    .subscribe(new MainTabConsumer(this, 2), new UpdateErrorHandler(this)));
        }
        LaunchTimer.stopRecord(getClass().getSimpleName(), "onResume");
    }

    @Override
    protected void onStart() {
        LaunchTimer.startRecord(getClass().getSimpleName(), "onStart");
        super.onStart();
        LaunchTimer.stopRecord(getClass().getSimpleName(), "onStart");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The launch is reported every time the window gains focus, not only the first time.
        if (hasFocus) {
            LaunchTimer.reportLaunch(getClass().getSimpleName());
        }
    }

    @Override
    public void recreate() {
        super.recreate();
    }
}

/*
 * Drives an editor screen by loading a document, the account and a ready web view in parallel and
 * joining them. The document comes from a local backup, or from checking the name and sending an
 * openFile message over the RN bridge. Each load stage and any failure reason is reported to
 * OpenDocAnalytic. Around loading it also sends requests for AB config, user tags, purchase and
 * pay-interrupt popups, subscription status and document cleanup, most added to the presenter's
 * disposables and observed on the main thread. Many result handlers are static methods that take
 * the presenter first and act on its view, sharing state through preference keys and
 * AbConfigGroup.
 */
package app.editor.document;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.ValidationService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.rnbridge.NativeMessage;
import com.evtedor.app.contract.rnbridge.NativeParam;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.template.bean.CreateFileJSBody;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.PreloadEditWebViewService;
import com.evtedor.app.database.filemeta.model.AbConfig;
import com.evtedor.app.editor.analytic.OpenDocAnalytic;
import com.evtedor.app.editor.bean.CleanDocumentParam;
import com.evtedor.app.editor.bean.CleanDocumentResponse;
import com.evtedor.app.editor.bean.DocumentData;
import com.evtedor.app.editor.bean.UserTagListRequest;
import com.evtedor.app.editor.bean.UserTagResponse;
import com.evtedor.app.editor.bean.UserTagSelected;
import com.evtedor.app.editor.plugin.titlebar.RxCollectUtils;
import com.evtedor.app.editor.plugin.toolbar.panel.RequestUtils;
import com.evtedor.app.editor.pluginhost.EditorDocumentView;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.editor.rn.nativemessage.CloseFileParam;
import com.evtedor.app.editor.rn.nativemessage.OpenFileJSBody;
import com.evtedor.app.editor.rn.nativemessage.OpenFileParam;
import com.evtedor.app.facade.net.AbConfigResponse;
import com.evtedor.app.facade.net.NetBooleanResponse;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.RedDotBiz;
import com.evtedor.app.list.template.preview.WebViewReadyFunction;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.StringUtil;
import com.evtedor.setting.model.PayBackDialogParam;
import com.evtedor.setting.model.PayInterruptResponse;
import com.evtedor.setting.model.PopListResponse;
import com.evtedor.setting.profile.PayType;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;

import abtest.AbConfigGroup;
import app.setting.api.AccountApi;
import app.analytics2.TraceReporter;
import app.network.api.EditorApi;
import app.network.api.UserApi;
import consumers.IgnoringErrorConsumer;
import app.database2.DatabaseManager;
import com.evtedor.app.editor.rn.nativemessage.OpenFileException;
import com.evtedor.app.editor.db.DocumentDataManager;
import app.document2.DocumentTask;
import error.ApiException;
import errorhandling.ErrorConsumer;
import mvp.BasePresenter;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;
import app.settings.AppPreferences;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.app.contract.document.DocumentLocalBackupService;
import com.evtedor.app.contract.document.OpenEditorService;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class EditDocumentPresenter extends BasePresenter<EditorDocumentView> {

    private static final String TAG = "editor->EditDocumentPresenter";

    /**
     * Holds the observer of the latest loadDocument4 call, so that a new call can dispose an
     * unfinished one; it is also added to the presenter's disposables.
     */
    private Disposable loadDisposable;
    private OpenDocAnalytic analytic;
    /**
     * Created in the constructor and never reassigned.
     */
    private final DocumentDataManager documentDataManager;
    /**
     * Holds key_hide_user_tag: submitUserTags writes it and onAbConfigResponse reads it.
     */
    private AppSettingsManager keyValueStore;

    public EditDocumentPresenter(OpenDocAnalytic analytic) {
        this.analytic = analytic;
        documentDataManager = new DocumentDataManager();
        keyValueStore = new AppSettingsManager();
    }

    public static void onLoadDocumentSuccess(EditDocumentPresenter presenter, DocumentData data) {
        Log.i(TAG, "loadDocument()... success, data length: " + StringUtil.getLength(data.getDefinition()));
        presenter.getView().showDocument(data);
    }

    /**
     * Reports web stage 1, then returns the data only when ready is true and null otherwise; used
     * as the final zip function in loadDocument4.
     */
    public static DocumentData onWebViewReady(EditDocumentPresenter presenter, DocumentData data, Boolean ready) {
        presenter.analytic.reportLoadWebStage(1);
        return !ready.booleanValue() ? null : data;
    }

    public static void onWebViewLoaded(EditDocumentPresenter presenter, BaseWebView webView) {
        presenter.getView().setWebBridge(webView);
    }

    /**
     * A null response or null data returns before anything is stored or shown.
     */
    public static void onPayInterruptResponse(EditDocumentPresenter presenter, NetResponse<PayInterruptResponse> response) {
        if (response == null || response.getData() == null) {
            return;
        }
        // Stored before the group check, so the data is saved even when no dialog is shown.
        AppPreferences.getSettingsManager().putObject("key_pay_interrupt", response.getData());
        // AbConfigGroup is cleared and refilled by onAbConfigResponse, so this check depends on AB
        // config having been loaded earlier.
        if (AbConfigGroup.isInGroup("CM_POPUP_PAY_ABORT_RESERVE_B")) {
            Boolean hideEntrance = Boolean.FALSE;
            // The hide flag defaults to false, so the dialog shows when the flag was never written
            // or is false, and not when it is true.
            if (hideEntrance.equals(AppPreferences.getSettingsManager()
                    .get("hide_pay_interrupt_entrance", hideEntrance))) {
                presenter.getView().showPayInterrupt(response.getData());
            }
        }
    }

    private Single<DocumentData> openDocumentSingle(final EditorViewModel.DocumentInfo documentInfo) {
        Single<Boolean> validitySingle = getView().getService(ValidationService.class)
                .checkValidity(documentInfo.getName());
        // Runs only after the validity check emits; a false result short-circuits to an error and
        // no openFile message is sent.
        Function<Boolean, Single<DocumentData>> openFileFunction = new Function<Boolean, Single<DocumentData>>() {
            @Override
            public Single<DocumentData> apply(Boolean state) throws Exception {
                // Example: if the bridge returns code 3, DocumentDataMapper2 throws
                // OpenFileException(3), and getLoadDocumentReason reports "client-3-getDataErr".
                // The "pushChangeEvents fail" RuntimeException matches none of its typed branches
                // and becomes "client-2004-getDataErr". singleOrError makes the stream fail unless
                // the bridge emits exactly one reply.
                return !state.booleanValue() ? Single.error(new RuntimeException("pushChangeEvents fail"))
                        : getView().getService(RNBridgeService.class)
                        .sendMessageWithFlowable(new NativeMessage<>("openFile", new OpenFileParam(documentInfo.getName())),
                                OpenFileJSBody.class)
                        .map(DocumentDataMapper2.INSTANCE)
                        .singleOrError();
            }
        };
        // Equivalent to validitySingle.flatMap(openFileFunction): the name check runs first and
        // the openFile request starts only when it succeeds.
        return new SingleFlatMap<>(validitySingle, openFileFunction);
    }

    public static void onUserTagResponse(EditDocumentPresenter presenter, NetResponse<UserTagResponse> response) {
        // Covers a null response, null data, a missing first page and an empty first page; each
        // case hides instead of showing tags.
        if (response == null || response.getData() == null || response.getData().getPageOne() == null ||
            response.getData().getPageOne().isEmpty()) {
            presenter.getView().hideDocument();
            return;
        }
        presenter.getView().showUserTags(response.getData());
    }

    public static void onDismissError(EditDocumentPresenter presenter, Throwable throwable) {
        presenter.getView().closePage();
    }

    public static void openNewDocument(EditDocumentPresenter presenter, String fileId) {
        Bundle params = new Bundle();
        params.putString("id", fileId);
        params.putString("name", "");
        params.putString("openSource", "create");
        params.putString("mode", "normal");
        params.putBoolean("toSyncDefinition", false);
        presenter.getView().getService(OpenEditorService.class).openEditorPage(params);
    }

    public static void onAccountLoaded(EditDocumentPresenter presenter, AccountService.Account account) {
        Log.i(TAG, "getUserDataSingle()... load data end...  ");
        presenter.getView().onAccountChanged(account);
    }

    public static void onCleanDocumentError(EditDocumentPresenter presenter, Throwable e) {
        // Reports the same reason and "failed" status as onCleanDocumentSuccess; both paths then
        // call onDocumentReady.
        presenter.analytic.reportOpenDocFinish(System.currentTimeMillis(), "web-3000-NodeDupErr", "failed");
        presenter.getView().onDocumentReady();
        Log.e(TAG, "cleanDocument err", e);
    }

    public static void onDocumentDataFetched(EditDocumentPresenter presenter, DocumentData data) {
        Log.i(TAG, "getFetchDataSingle()... load data finish...  ");
        // A null definition is reported as length 0 rather than throwing; the source is always
        // reported as "network".
        presenter.analytic.reportLoadDataStage(1,
                data.getDefinition() != null ? data.getDefinition().length() : 0L, "network");
        BaseWebView webView = presenter.getView().getWebView();
        // When the view has no web view yet, the analytic is told that loading waits for the
        // preloaded one.
        presenter.analytic.setWaitPreload(webView == null);
        presenter.analytic.reportLoadWebStage(0);
    }

    public static void onAbConfigResponse(EditDocumentPresenter presenter, AbConfigResponse response) {
        if (response != null && response.getData() != null) {
            List<AbConfig> abConfigList = response.getData();
            // The shortcut block runs only if the shortcut flag is not already true and the
            // account is verified; it reads the response list directly, not AbConfigGroup.
            if (!Boolean.TRUE.equals(AppPreferences.getSettingsManager().get(
                    "key_has_show_doc_create_shortcut", Boolean.FALSE))
                    && presenter.getView().getService(AccountService.class).isVerified()) {
                // Every config is checked, so a response holding both a B group and a C or D group
                // triggers both view calls, once for each matching entry.
                for (AbConfig abConfig : abConfigList) {
                    if (abConfig.getGroupId().equals("doc_create_shortcut_B")) {
                        presenter.getView().refreshDocument();
                    } else if (abConfig.getGroupId().equals("doc_create_shortcut_C") ||
                            abConfig.getGroupId().equals("doc_create_shortcut_D")) {
                        presenter.getView().showAccountError();
                    }
                }
            }

            List<AbConfig> abConfigs = response.getData();
            // After submitUserTags sets this flag, later responses skip the tag flow and hide
            // instead.
            boolean hideUserTag = Boolean.TRUE.equals(presenter.keyValueStore
                    .get("key_hide_user_tag", Boolean.FALSE));
            if (!hideUserTag) {
                AbConfig targetExp = null;
                long noLoginDays = presenter.getView().getService(AccountService.class)
                        .getLastSyncTime();
                String targetExpId;
                // Example: a value of 3 selects "tag_new_user_g2"; 0, a negative value or 7
                // selects "tag_old_user_g2".
                if (noLoginDays > 0 && noLoginDays <= 6) {
                    targetExpId = "tag_new_user_g2";
                } else {
                    targetExpId = "tag_old_user_g2";
                }
                // Takes the first config whose group id matches; any later duplicates are ignored.
                for (AbConfig abConfig : abConfigs) {
                    if (targetExpId.equals(abConfig.getGroupId())) {
                        targetExp = abConfig;
                        break;
                    }
                }
                if (targetExp != null) {
                    Flowable redDotFlowable = presenter.getView().getService(EnvironmentProvider.class)
                            .createService(UserApi.class)
                            .findRedDot(new RedDotBiz(RedDotBiz.BIZ_USER_TAG));
                    // Red-dot replies that fail the predicate are dropped. Each reply that passes
                    // switches to a new survey request, cancelling any survey request still
                    // running, and errors only reach the logger.
                    presenter.addDisposable(redDotFlowable.filter(SuccessResponsePredicate.INSTANCE)
                            .switchMap(redDot -> fetchUserTagSurvey(presenter, (NetBooleanResponse) redDot))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CallbackDispatcher(presenter, 9), UserTagInfoErrorLogger.INSTANCE));
                } else {
                    // No matching experiment hides the document view, the same outcome as an empty
                    // tag page in onUserTagResponse.
                    presenter.getView().hideDocument();
                }
            } else {
                presenter.getView().hideDocument();
            }
            // Clearing before saving means groups absent from this response are dropped from
            // AbConfigGroup, not merged with older ones.
            AbConfigGroup.clear();
            for (AbConfig abConfig : response.getData()) {
                AbConfigGroup.save(abConfig);
            }
            // The response is also persisted on the database thread. subscribe() passes no error
            // handler, so a failed save is not handled here.
            presenter.addDisposable(DatabaseManager.queryOnDatabaseThread(new AbConfigSaveTransaction(response, 0))
                    .subscribeOn(Schedulers.io())
                    .subscribe());
        }
    }

    /**
     * The red-dot response is not read; it only triggers a fresh survey request.
     */
    public static Publisher fetchUserTagSurvey(EditDocumentPresenter presenter, NetBooleanResponse response) {
        return presenter.getView().getService(EnvironmentProvider.class)
                .createService(UserApi.class)
                .getUserTagSurvey();
    }

    public static void onPopListResponse(EditDocumentPresenter presenter, NetResponse<PopListResponse> response) {
        if (response == null || response.getData() == null) {
            return;
        }
        // Stored before the reminders are checked, so the data is kept even when no dialog is
        // shown.
        AppPreferences.getSettingsManager().putObject("key_pop_list", response.getData());
        PopListResponse popListResponse = response.getData();
        List<PayBackDialogParam> renewalReminder = popListResponse.getRenewalReminder();
        // Each renewal entry with style "renewal_reminder" may open its own dialog. Ali Pay is
        // chosen when selected, otherwise WX Pay if selected, and an entry with neither selected
        // shows nothing.
        if (renewalReminder != null && !popListResponse.getRenewalReminder().isEmpty()) {
            for (int i = 0; i < popListResponse.getRenewalReminder().size(); i++) {
                PayBackDialogParam payBackDialogParam = popListResponse.getRenewalReminder().get(i);
                if (payBackDialogParam.getStyle() != null && payBackDialogParam.getStyle().equals("renewal_reminder")) {
                    if (payBackDialogParam.getAliPay() != null && payBackDialogParam.getAliPay().getSelect()) {
                        presenter.getView().showPayBack("renewalReminder", payBackDialogParam.getAliPay(), PayType.ALI_PAY);
                    } else if (payBackDialogParam.getWxPay() != null && payBackDialogParam.getWxPay().getSelect()) {
                        presenter.getView().showPayBack("renewalReminder", payBackDialogParam.getWxPay(), PayType.WX_PAY);
                    }
                }
            }
        }
        PopListResponse expirationResponse = response.getData();
        // Same rule for expiration entries, which must carry style "expired_reminder"; both lists
        // are handled in one call, so several dialogs may open.
        if (expirationResponse.getExpirationReminder() != null && !expirationResponse.getExpirationReminder().isEmpty()) {
            for (int j = 0; j < expirationResponse.getExpirationReminder().size(); j++) {
                PayBackDialogParam payBackDialogParam = expirationResponse.getExpirationReminder().get(j);
                if (payBackDialogParam.getStyle() != null && payBackDialogParam.getStyle().equals("expired_reminder")) {
                    if (payBackDialogParam.getAliPay() != null && payBackDialogParam.getAliPay().getSelect()) {
                        presenter.getView().showPayBack("expirationReminder", payBackDialogParam.getAliPay(), PayType.ALI_PAY);
                    } else if (payBackDialogParam.getWxPay() != null && payBackDialogParam.getWxPay().getSelect()) {
                        presenter.getView().showPayBack("expirationReminder", payBackDialogParam.getWxPay(), PayType.WX_PAY);
                    }
                }
            }
        }
    }

    public static void onDismissTimer(EditDocumentPresenter presenter, Long aLong) {
        presenter.getView().closePage();
    }

    public static void createDocumentNew(EditDocumentPresenter presenter, CreateFileJSBody createFileJSBody) {
        // An empty or null file id is only logged, and no document metadata is created.
        if (!TextUtils.isEmpty(createFileJSBody.fileId)) {
            String fileId = createFileJSBody.fileId;
            DocMetaService docMetaService = presenter.getView().getService(DocMetaService.class);
            // Errors from createDoc go to the RxJava default error consumer rather than a local
            // handler.
            presenter.addDisposable(docMetaService
                    .createDoc("document",
                            fileId,
                            null,
                            "0",
                            0)
                    .subscribe(new CallbackDispatcher(presenter, 8), Functions.ERROR_CONSUMER));
        } else {
            Log.w(TAG, "createDocumentNew fileId is empty");
        }
    }

    public static void onCleanDocumentSuccess(EditDocumentPresenter presenter, CleanDocumentResponse response) {
        // Success reports the NodeDupErr reason with status "failed", exactly like
        // onCleanDocumentError.
        presenter.analytic.reportOpenDocFinish(System.currentTimeMillis(), "web-3000-NodeDupErr", "failed");
        Log.i(TAG, "cleanDocument suc");
        presenter.getView().onDocumentReady();
    }

    /**
     * AB config is keyed by device id. Errors go to AbConfigErrorLogger, so onAbConfigResponse
     * runs only on success.
     */
    public void checkAbConfig(Context context) {
        // The request runs on the io scheduler, and its result is delivered on the main thread.
        addDisposable(getView().getService(EnvironmentProvider.class).createService(UserApi.class)
                .getAbConfig(getView().getService(StatisticsService.class).deviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, 5), AbConfigErrorLogger.INSTANCE));
    }

    public void loadUserTags() {
        addDisposable(getView().getService(EnvironmentProvider.class)
                .createService(UserApi.class)
                .getPurchaseEntrance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PurchaseEntranceSaver.INSTANCE, PurchaseEntranceErrorLogger.INSTANCE));
    }

    public void checkSubscribe() {
        // When fetching subscription info fails, key_has_subscribe is written as false.
        addDisposable(RequestUtils.createSingleRequest(
                getView().getService(EnvironmentProvider.class).createService(AccountApi.class).getSubscribeInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscribeStatusHandler.INSTANCE, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        AppPreferences.getSettingsManager().put("key_has_subscribe", Boolean.FALSE);
                    }
                }));
    }

    public void cleanDocument(String documentId) {
        CleanDocumentParam param = new CleanDocumentParam(documentId);
        // Success and error use two different dispatcher indices (12 and 11) on the same
        // presenter.
        addDisposable(RxCollectUtils.collectList(getView().getService(EnvironmentProvider.class)
                .createService(EditorApi.class)
                .cleanDocument(param))
                .subscribe(new CallbackDispatcher(this, 12), new CallbackDispatcher(this, 11)));
    }

    /**
     * Tells the backup service first that the document closed. Backups were never opened over
     * the RN bridge, so only non-backup files get a closeFile message. The exit is reported as
     * "mind" or "outline".
     */
    public void closeFile(EditorViewModel.DocumentInfo documentInfo, boolean isMindStyle) {
        getView().getService(DocumentLocalBackupService.class).documentClosed(documentInfo.getName());
        if (!documentInfo.isBackup()) {
            getView().getService(RNBridgeService.class).sendMessage(
                    new NativeMessage<>("closeFile", new CloseFileParam(documentInfo.getName())));
        }
        TraceReporter.INSTANCE.reportDocExit(documentInfo.getName(), isMindStyle ? "mind" : "outline");
    }

    public void createFile() {
        // The createFile message carries an empty NativeParam; the reply is parsed as
        // CreateFileJSBody, and failures only reach the error logger.
        NativeMessage<NativeParam> message = new NativeMessage<>("createFile", new NativeParam());
        addDisposable(getView().getService(RNBridgeService.class).sendMessageWithFlowable(message, CreateFileJSBody.class)
                .subscribe(new CallbackDispatcher(this, 6), EditDocumentErrorLogger.INSTANCE));
    }

    public void fetchPurchaseInfo() {
        // Any error is ignored, so a failed popup request leaves the view unchanged.
        addDisposable(getView().getService(EnvironmentProvider.class)
                .createService(AccountApi.class)
                .getRecallPopups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, 0), IgnoringErrorConsumer.INSTANCE));
    }

    public void requestVipPageInfo() {
        addDisposable(getView().getService(EnvironmentProvider.class)
                .createService(AccountApi.class)
                .getProductList("mine_vip_purchase")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProductListHandler.INSTANCE, PageInfoParseFailReporter.INSTANCE));
        // Reported right after subscribing, so the scene is recorded whether or not the request
        // later succeeds.
        TraceReporter.INSTANCE.reportScene("cm_vip_pageinfo_request");
    }

    /**
     * Loads document data, the account and the web view in parallel, then joins them in
     * onWebViewReady. Backups come from the repository at their timestamp. Other files go
     * through openDocumentSingle, zipped with the lock-keyboard setting. Any failure ends in the
     * error consumer, which still calls onDocumentReady.
     */
    public void loadDocument4(EditorViewModel.DocumentInfo documentInfo, boolean openAndSwitch) {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            // 取消上一次未完成的加载
            loadDisposable.dispose();
        }
        // Stage 0 marks the start with length -1, because no data exists yet;
        // onDocumentDataFetched later reports stage 1 with the real length.
        analytic.reportLoadDataStage(0, -1L, null);
        Single loadDataSingle;
        // A backup is read from local storage by name and backup time, and never touches the RN
        // bridge or the validity check.
        if (documentInfo.isBackup()) {
            Single documentDataSingle = getView().getService(DocumentLocalBackupService.class)
                    .getDocumentSpecificBackupDefinition(documentInfo.getName(), documentInfo.getBackupTime());
            loadDataSingle = documentDataSingle.map(DocumentDataMapper.INSTANCE);
        } else {
            Single<DocumentData> fetchDocumentDataSingle = openDocumentSingle(documentInfo);
            Log.i("editor->DocumentDataManager", "getDocumentLockKeyboardSwitchByDocId");
            // Single.zip subscribes to the open request and the database query together; an error
            // in either fails the whole load.
            loadDataSingle = Single.zip(fetchDocumentDataSingle,
                    (Single) DatabaseManager.queryOnDatabaseThread(new DocumentTask(documentInfo.getName(), 1)),
                    LockKeyboardSwitchCombiner.INSTANCE);
        }

        Log.i(TAG, "getUserDataSingle()... load data start...  ");
        // The account fetch is observed on the main thread, so its success callback runs there.
        Single userDataSingle = getView().getService(AccountService.class)
            .fetchAccount()
            .observeOn(AndroidSchedulers.mainThread());

        // The data and account results are combined only after both succeed; if either fails, the
        // zip ends with that error and disposes the other.
        Single fetchAllDocumentSingle = Single.zip(loadDataSingle,
                userDataSingle.doOnSuccess(new CallbackDispatcher(this, 7)),
                DocumentAccountCombiner.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        Single documentDataSingle = fetchAllDocumentSingle.doOnSuccess(new CallbackDispatcher(this, 3));

        // The preloaded web view is awaited in parallel with the data; its success callback runs
        // on the main thread before being mapped to a ready flag.
        Single webViewSingle = getView().getService(PreloadEditWebViewService.class)
                .getReadyWebView()
                .observeOn(AndroidSchedulers.mainThread());
        Single loadedWebViewSingle = webViewSingle.doOnSuccess(new CallbackDispatcher(this, 4));

        // Joins the data-and-account result with the web view readiness; either side failing sends
        // the error to loadObserver.
        Single allDocumentSingle = Single.zip(documentDataSingle,
                loadedWebViewSingle.map(WebViewReadyFunction.INSTANCE),
                (data, ready) -> onWebViewReady(this, (DocumentData) data, (Boolean) ready)).observeOn(AndroidSchedulers.mainThread());

        // ConsumerSingleObserver is both the subscriber and a Disposable, which lets the same
        // object be stored in loadDisposable and in the disposables.
        ConsumerSingleObserver loadObserver = new ConsumerSingleObserver<>(new CallbackDispatcher(this, 2),
                new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "loadDocument()... error", throwable);
                        // The view is told the document is ready even on failure. The reason built
                        // from the throwable is then reported with status "failed".
                        getView().onDocumentReady();
                        String reason = getLoadDocumentReason(throwable);
                        analytic.reportOpenDocFinish(System.currentTimeMillis(), reason, "failed");
                    }
                });
        allDocumentSingle.subscribe(loadObserver);
        // Stored after subscribing, so the next loadDocument4 call can dispose this load if it has
        // not finished.
        loadDisposable = loadObserver;
        addDisposable(loadObserver);
    }

    /**
     * Only users who are not members fetch pay interruption. Errors are ignored.
     */
    public void onDocumentReadyAfterRefresh() {
        // The code checks only isLogin, and requests pay interruption when it returns false.
        if (!getView().getService(AccountService.class).isLogin()) {
            addDisposable(getView().getService(EnvironmentProvider.class)
                    .createService(AccountApi.class)
                    .getPayInterruption()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackDispatcher(this, 1), IgnoringErrorConsumer.INSTANCE));
        }
    }

    @SuppressLint("CheckResult")
    public void updateDocMetaLock(String docId, boolean lock) {
        // No scheduler is set here, so the update runs wherever setDocumentLockKeyboard's stream
        // emits.
        addDisposable(getView().getService(DocMetaService.class).setDocumentLockKeyboard(docId, lock)
                .subscribe(new LockKeyboardSwitchLogger(lock), LockKeyboardSwitchErrorLogger.INSTANCE));
    }

    public void showLoadingThenDismiss(long second) {
        getView().showLoading();
        // The value is used as milliseconds despite the parameter name. Example: 1500 shows
        // loading and schedules dispatcher 10 after 1.5 s on the main thread; errors go to
        // dispatcher 13.
        addDisposable(Observable.timer(second, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, 10),
                new CallbackDispatcher(this, 13), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public void submitUserTags(List<UserTagSelected> selectedTagList) {
        // The hide flag is set before either request is sent, so later AB config responses hide
        // the tag flow even if the update fails.
        keyValueStore.put("key_hide_user_tag", Boolean.TRUE);
        UserTagListRequest request = new UserTagListRequest(selectedTagList);
        // Both requests run on io with no main-thread observation; results and errors are
        // discarded.
        addDisposable(getView().getService(EnvironmentProvider.class)
                .createService(UserApi.class)
                .updateUserTags(request)
                .subscribeOn(Schedulers.io())
                .subscribe(NoOpNetResponseConsumer.INSTANCE, IgnoringErrorConsumer.INSTANCE));
        addDisposable(getView().getService(EnvironmentProvider.class)
                .createService(AccountApi.class)
                .closeRedDot(new RedDotBiz(RedDotBiz.BIZ_USER_TAG))
                .subscribeOn(Schedulers.io())
                .subscribe(NoOpBooleanResponseConsumer.INSTANCE, IgnoringErrorConsumer.INSTANCE));
    }

    // 将加载失败的异常转换为上报用的错误原因
    private String getLoadDocumentReason(Throwable error) {
        String reason;
        // The ApiException code goes into the reason as is. Example: -2001 gives
        // "client--2001-rnErr", and 500 gives "client-500-rnErr".
        if (error instanceof ApiException) {
            reason = "client-" + ((ApiException) error).errorCode + "-rnErr";
            if (error instanceof ApiException && (((ApiException) error).errorCode == -2001
                                                  || ((ApiException) error).errorCode == -2002)) {
                Log.e(TAG, "getLoadDocumentReason()... loadDocument error",
                        error);
            } else {
                LogUtil.reportException("getLoadDocumentReason()... loadDocument error",
                        error, "");
            }
        } else if (error instanceof TimeoutException) {
            LogUtil.reportException("getLoadDocumentReason()... load webview timeout",
                    error, "");
            // A TimeoutException maps to the fixed code 2005.
            reason = "client-2005-loadWebErr";
        } else if (error instanceof OpenFileException) {
            int code = ((OpenFileException) error).getCode();
            reason = "client-" + code + "-getDataErr";
            // Code 2 is only logged locally; other codes are reported too. Example: code 5 gives
            // "client-5-getDataErr" and is reported.
            if (code == 2) {
                Log.e(TAG, "getLoadDocumentReason()... loadDocument error",
                        error);
            } else {
                LogUtil.reportException("getLoadDocumentReason()... loadDocument error",
                        error, "");
            }
        } else {
            LogUtil.reportException("getLoadDocumentReason()... loadDocument unknown error",
                    error, "");
            // Any other throwable, including the "pushChangeEvents fail" RuntimeException, falls
            // back to code 2004.
            reason = "client-2004-getDataErr";
        }
        return reason;
    }
}

/*
 * Drives opening a document in the editor host: loadDocument zips a data fetch with attaching a
 * ready WebView and hands the result, or a failure, to the view on the main thread. The data comes
 * either from a local backup or from a push of change events followed by an openFile message over
 * the RN bridge, merged with a stored keyboard-lock flag, while the logged-in account is fetched
 * alongside. Each stage reports to the open-doc analytic, and failures are mapped to reason
 * strings. Other methods close a file, persist the keyboard-lock switch, show a timed loading
 * indicator and ask the server to clean document data.
 */
package com.evtedor.app.editor.pluginhost.presenter;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.DocDefinitionService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.document.DocumentLocalBackupService;
import com.evtedor.app.contract.rnbridge.NativeMessage;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.contract.webview.PreloadEditWebViewService;
import com.evtedor.app.editor.analytic.OpenDocAnalytic;
import com.evtedor.app.editor.api.DocRequestService;
import com.evtedor.app.editor.bean.CleanDocumentParam;
import com.evtedor.app.editor.bean.CleanDocumentResponse;
import com.evtedor.app.editor.bean.DocumentData;
import com.evtedor.app.editor.db.DocumentDataManager;
import com.evtedor.app.editor.pluginhost.IEditDocumentHostView;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.editor.rn.nativemessage.CloseFileParam;
import com.evtedor.app.editor.rn.nativemessage.OpenFileException;
import com.evtedor.app.editor.rn.nativemessage.OpenFileJSBody;
import com.evtedor.app.editor.rn.nativemessage.OpenFileParam;
import com.evtedor.app.facade.mvp.BaseMvpPresenter;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.app.facade.rn.RNRutimeException;
import com.evtedor.app.facade.rn.consumer.RNErrorConsumer;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 编辑文档 Presenter 类
 *
 */
public class EditDocumentPresenter extends BaseMvpPresenter<IEditDocumentHostView> {

    /**
     * Created per presenter and used here only to read the per-document keyboard-lock flag.
     */
    private final DocumentDataManager mDocumentDataManager;

    private static final String TAG = "editor->EditDocumentPresenter";

    /**
     * Handle of the current loadDocument chain, kept so a repeated call can dispose the earlier
     * chain before starting another.
     */
    private Disposable mOpenDocDisposable;

    /**
     * Supplied by the caller; the load stages and the failure paths report to it.
     */
    private OpenDocAnalytic mOpenDocAnalytic;

    public EditDocumentPresenter(OpenDocAnalytic openDocAnalytic) {
        mOpenDocAnalytic = openDocAnalytic;
        mDocumentDataManager = new DocumentDataManager();
    }

    /**
     * 获取文档数据
     * @param document 文档信息
     */
    public void loadDocument(EditorViewModel.DocumentInfo document, boolean needToSyncDefinition) {
        // Cancels a load still in flight so two results cannot reach the view; a handle that is
        // already disposed is left alone.
        if (mOpenDocDisposable != null && !mOpenDocDisposable.isDisposed()) {
            mOpenDocDisposable.dispose();
        }
        // Both sources run concurrently and zip emits once data and a WebView are both ready; if
        // either fails, the whole chain errors and goes to the error consumer below.
        add(mOpenDocDisposable = Single.zip(getFetchDataSingle(document, needToSyncDefinition),
                getLoadWebSingle(), (data, isLoadFinish) -> {
            //当确认 web 加载完成之后才会认为真正获取到数据
            mOpenDocAnalytic.reportLoadWebStage(1);
            return isLoadFinish ? data : null;
        }).observeOn(AndroidSchedulers.mainThread())
          .subscribe(data -> {
                Log.i(TAG, "loadDocument()... success, "
                        + "data length: " + StringUtil.getLength(data.getDefinition()));
                // Runs on the main thread because of the observeOn above, so the view can update
                // its UI directly.
                getView().onSetDocumentDataSucceed(data);
            }, new RNErrorConsumer() {
                @Override
                public void acceptError(Throwable throwable) {
                    Log.e(TAG, "loadDocument()... error", throwable);
                    // The view is told first; then the reason is derived and the open is reported
                    // as finished with status failed at the current wall-clock time.
                    getView().onSetDocumentDataFailed();

                    String reason = getLoadDocumentReason(throwable);
                    mOpenDocAnalytic.reportOpenDocFinish(System.currentTimeMillis(), reason, "failed");
                }
            }));
    }

    /**
     * Maps a load failure to an analytic reason string and picks how to log it: some failures go
     * only to the error log, the rest through Log.reportException. For example, an
     * OpenFileException with code 5 gives "client-5-getDataErr" and is reported, while code 2
     * gives "client-2-getDataErr" and is only logged.
     */
    private String getLoadDocumentReason(final Throwable throwable) {
        String reason;
        if (throwable instanceof RNRutimeException) {
            // RN bridge errors keep their own code, so errorCode -2001 gives "client--2001-rnErr";
            // codes accepted by isRnNetError are only logged, all others are reported.
            reason = "client-" + ((RNRutimeException) throwable).errorCode + "-rnErr";
            if (isRnNetError(throwable)) {
                Log.e(TAG, "getLoadDocumentReason()... loadDocument error", throwable);
            }
            else {
                Log.reportException("getLoadDocumentReason()... loadDocument error", throwable);
            }
        }
        else if (throwable instanceof TimeoutException) {
            Log.reportException("getLoadDocumentReason()... load webview timeout", throwable);
            // A timeout gets the fixed code 2005 with the web-load suffix, in line with the log
            // message about the WebView timing out.
            reason = "client-2005-loadWebErr";
        }
        else if (throwable instanceof OpenFileException) {
            int errorCode = ((OpenFileException) throwable).getCode();
            reason = "client-" + errorCode + "-getDataErr";
            if (errorCode == 2) {
                Log.e(TAG, "getLoadDocumentReason()... loadDocument error", throwable);
            }else {
                Log.reportException("getLoadDocumentReason()... loadDocument error", throwable);
            }
        }
        else {
            Log.reportException("getLoadDocumentReason()... loadDocument unknown error", throwable);
            // Any other throwable falls back to code 2004, including the plain RuntimeException
            // raised when pushChangeEvents returns false.
            reason = "client-2004-getDataErr";
        }
        return reason;
    }

    /**
     * Resolves with true once the preload service hands over a ready WebView and it has been
     * attached on the main thread; because attachment happens in doOnSuccess, the WebView is
     * already attached when zip combines the results.
     */
    private Single<Boolean> getLoadWebSingle() {
        // getView() is called here while the chain is being built, not on subscription, so a view
        // must be present when loadDocument runs.
        return getView().getService(PreloadEditWebViewService.class).getReadyWebView()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(webView -> {
                    getView().attachWebView(webView);
                }).map(webView -> true);
    }

    /**
     * 从缓存或者网络获取数据
     */
    private Single<DocumentData> getFetchDataSingle(EditorViewModel.DocumentInfo document,
            boolean needToSyncDefinition) {
        // Stage 0 is reported as soon as the fetch chain is assembled, before anything is
        // subscribed, with length -1 and no source.
        mOpenDocAnalytic.reportLoadDataStage(0, -1, null);
        // The outer zip waits for both the document data and the logged-in account, and the
        // account is dropped from the result. A backup document is read from local backup storage;
        // otherwise the live document is fetched and combined with the stored keyboard-lock flag.
        return Single.zip(document.isBackup()
                    ? getFetchBackupSingle(document, needToSyncDefinition) :
                    Single.zip(getFetchDocumentNewSingle(document)
                    , mDocumentDataManager
                    .getDocumentLockKeyboardSwitchByDocId(document.getDocId()),
                        (data, mapOptional) -> {
                        // The stored flag may be absent; a null value counts as unlocked, so a
                        // document with no entry gets false.
                        Boolean lockKeyboardSwitch = mapOptional.getValue();
                        Log.i(TAG, "setLockKeyboardSwitch ");
                        data.setLockKeyboardSwitch(lockKeyboardSwitch != null
                                && lockKeyboardSwitch);
                        return data;
                    }),
                getUserDataSingle(), (document12, account) -> document12)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(document1 -> {
                    Log.i(TAG, "getFetchDataSingle()... load data finish...  ");
                    // The reported length is the number of characters in the definition, or 0 when
                    // the definition is null; the source label is fixed as network.
                    mOpenDocAnalytic.reportLoadDataStage(1, document1.getDefinition() != null ?
                            document1.getDefinition().length() : 0, "network");
                    //报告 web 加载状态
                    AbstractBridgeWebView webView = getView().getWebView();
                    // If the host has no WebView yet when the data is ready, the analytic records
                    // that the open is waiting on preload, and then the web stage is marked as
                    // started.
                    mOpenDocAnalytic.setWaitPreload(webView == null);
                    mOpenDocAnalytic.reportLoadWebStage(0);
                });
    }

    /**
     * Fetches the logged-in user and passes it to the view on the main thread; the value itself
     * only serves as the second input of the outer zip.
     */
    private Single<AccountService.Account> getUserDataSingle() {
        Log.i(TAG, "getUserDataSingle()... load data start...  ");
        return getView().getService(AccountService.class).findLoginUserSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(account -> {
                    Log.i(TAG, "getUserDataSingle()... load data end...  ");
                    getView().onGetAccountSucceed(account);
                });
    }

    /**
     * The live fetch has two steps: pushChangeEvents must report true before openFile is sent over
     * the RN bridge, and a false result fails the chain with a plain RuntimeException.
     */
    private Single<DocumentData> getFetchDocumentNewSingle(EditorViewModel.DocumentInfo doc) {
        return getView().getService(DocDefinitionService.class).pushChangeEvents(doc.getDocId())
                .flatMap(new Function<Boolean, SingleSource<DocumentData>>() {
                    @Override
                    public SingleSource<DocumentData> apply(Boolean success) throws Exception {
                        if (!success) {
                            return Single.error(new RuntimeException("pushChangeEvents fail"));
                        }
                        return getView().getService(RNBridgeService.class)
                                .sendMessageWithFlowable(new NativeMessage("openFile",
                                        new OpenFileParam(doc.getDocId())), OpenFileJSBody.class)
                                .map(body -> {
                                    Log.d(TAG, "getFetchDocumentNewSingle()... openFile accept"
                                            + String.valueOf(body));
                                    // Any non-zero code from the JS side becomes an
                                    // OpenFileException carrying that code, which
                                    // getLoadDocumentReason later turns into a reason string.
                                    if (body.getCode() != 0) {
                                        throw new OpenFileException(body.getCode());
                                    }
                                    // Only id, definition and version are copied here; the
                                    // keyboard-lock flag is set afterwards by the caller's zip.
                                    DocumentData data = new DocumentData();
                                    data.setId(body.getFileId());
                                    data.setDefinition(body.getDefinition());
                                    data.setVersion(body.getVersion());
                                    return data;
                                })
                                //这里理论上只能返回一个数据，所以用 singleOrError
                                .singleOrError();
                    }}
                );
    }

    /**
     * True only for RN bridge errors with code -2001 or -2002; getLoadDocumentReason logs these
     * locally instead of reporting them as exceptions.
     */
    private boolean isRnNetError(final Throwable throwable) {
        if (throwable instanceof RNRutimeException) {
            int errorCode = ((RNRutimeException) throwable).errorCode;
            if (errorCode == -2001
                    || errorCode == -2002) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds document data from the stored local backup selected by document id and backup time;
     * only the definition and id are set, and the version and keyboard lock are not set here.
     */
    private Single<DocumentData> getFetchBackupSingle(
            EditorViewModel.DocumentInfo doc, boolean needToSyncDefinition) {
        return getView().getService(DocumentLocalBackupService.class)
                .getDocumentSpecificBackupDefinition(doc.getDocId(), doc.getBackupTime())
                .map(documentLocalBackupModel -> {
                    DocumentData data = new DocumentData();
                    data.setDefinition(documentLocalBackupModel.getDefinition());
                    data.setId(documentLocalBackupModel.getDocumentId());
                    return data;
                });
    }

    /**
     * 关闭文档
     * @param doc 文档信息
     */
    public void closeFile(EditorViewModel.DocumentInfo doc) {
        // The backup service is notified on every close, whether the document is a backup or not;
        // only live documents also send closeFile to the RN side.
        getView().getService(DocumentLocalBackupService.class).documentClosed(doc.getDocId());
        //关闭备份不通知文档
        if (!doc.isBackup()) {
            getView().getService(RNBridgeService.class).sendMessage(
                    new NativeMessage("closeFile", new CloseFileParam(doc.getDocId())));
        }
    }

    /**
     * 设置专注键盘开关
     */
    public void setDocumentLockKeyboardSwitch(String docId, boolean lockKeyboardSwitch) {
        // Persists the flag through the meta service; the result and any error are only logged, so
        // the view gets no feedback.
        add(getView().getService(DocMetaService.class)
                        .setDocumentLockKeyboard(docId,lockKeyboardSwitch)
                        .subscribe(result -> Log.i(TAG, "setDocumentLockKeyboardSwitch()... "
                                        + "result: " + result
                                        + ", lockKeyboardSwitch = " + lockKeyboardSwitch),
                                throwable -> Log.e(TAG, "setDocumentLockKeyboardSwitch()... error",
                                        throwable)));
    }

    /**
     * Shows the loading indicator and schedules hiding it after timeOut milliseconds on the main
     * thread, hiding it on a timer error as well; for example, 3000 hides it after three seconds.
     * Nothing here cancels the timer, so the hide call runs at the deadline even if loading ended
     * earlier.
     */
    public void showLoadingWithTimeOut(long timeOut) {
        getView().showLoading();
        add(Observable.timer(timeOut, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            //数据 timeOut ms 还没返回，则隐藏 loading
            getView().hideLoading();
        }, throwable ->  getView().hideLoading()));
    }

    /**
     * 清除文档数据
     * @param docId 文档Id
     * */
    public void cleanDocument(String docId) {
        CleanDocumentParam cleanDocumentParam = new CleanDocumentParam(docId);
       // Asks the server to clean the document's data. On success and on failure alike, the open
       // is reported as failed with the duplicate-node reason and the view is shown the failure,
       // so the open ends as failed either way.
       add(getView().getService(NetService.class).createApi(DocRequestService.class)
               .cleanDocumentData(cleanDocumentParam)
               .compose(new NetDataTransformer<>())
               .subscribe(new Consumer<CleanDocumentResponse>() {
                   @Override
                   public void accept(CleanDocumentResponse cleanDocumentResponse)
                           throws Exception {
                       mOpenDocAnalytic.reportOpenDocFinish(System.currentTimeMillis(),
                               "web-3000-NodeDupErr", "failed");
                       Log.i(TAG, "cleanDocument suc");
                       getView().onSetDocumentDataFailed();
                   }
               }, new Consumer<Throwable>() {
                   @Override
                   public void accept(Throwable throwable) throws Exception {
                       mOpenDocAnalytic.reportOpenDocFinish(System.currentTimeMillis(),
                               "web-3000-NodeDupErr", "failed");
                       getView().onSetDocumentDataFailed();
                       Log.e(TAG, "cleanDocument err", throwable);
                   }
               }));
    }

}

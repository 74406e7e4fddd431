/*
 * Drives a document export download for the export file view. downloadFile asks the RN bridge for
 * the document definition, posts it with the title, node and type to the export endpoint, and
 * writes the response to the export directory. It then reports success with a toast and share
 * sheet, or reports failure. Progress shown to the view is partly simulated: a 200 ms ticker
 * creeps toward 90 until the response arrives, then bytes written move it from 90 to at most 99.
 * attachView has to run before downloadFile, since it supplies the bridge and network services.
 */
package com.evtedor.app.editor.plugin.export.filetype;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.rnbridge.NativeMessage;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.template.bean.GetDefJSBody;
import com.evtedor.app.contract.template.bean.GetDefParam;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.export.constant.ExportConstant.EXPORT_TYPE;
import com.evtedor.app.facade.mvp.BaseMvpPresenter;
import com.evtedor.app.util.ExportUtils;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.ShareUtils;
import com.evtedor.app.widgets.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public class ExportFilePresenter extends BaseMvpPresenter<IExportFileView> {

    private static final String TAG = "ExportFilePresenter";
    private static final int MAX_PROGRESS = 100;
    private CompositeDisposable mCompositeDisposable;
    private RNBridgeService mRNBridgeService;
    private FragmentActivity mContext;
    private NetService mNetService;
    /**
     * Shared by the ticker, the response handler and the IO write loop; each update is pushed to
     * the view on the main thread.
     */
    private int mProgress;

    public ExportFilePresenter(FragmentActivity context) {
        mCompositeDisposable = new CompositeDisposable();
        mContext = context;
    }

    @Override
    public void attachView(IExportFileView view) {
        super.attachView(view);
        mRNBridgeService = view.getService(RNBridgeService.class);
        mNetService = view.getService(NetService.class);
    }

    /**
     * 下载导出文档
     *
     * @param type  导出类型
     * @param docId doc id
     * @param name  doc title
     * @param nodeId nodeId
     */
    public void downloadFile(@EXPORT_TYPE String type, String docId, String name,
            String nodeId) {
        Log.i(TAG, "downloadFile()...");
        mProgress = 0;
        // Registered through the base presenter's add rather than mCompositeDisposable, so
        // cancelExport does not stop it; handleResponseBody or handleError dispose it.
        Disposable updateProgressDispose = Observable.interval(200, 200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::onTick)
                .subscribe(progress -> onUpdateProgress());
        add(updateProgressDispose);

        NativeMessage nativeMessage = new NativeMessage<>("getData",
                new GetDefParam(docId));
        Disposable downloadDispose = mRNBridgeService.sendMessageWithFlowable(nativeMessage,
                GetDefJSBody.class)
                .observeOn(Schedulers.io())
                .map(getDefJsBody -> {
                    Log.i(TAG, "downloadFile() get doc definition");
                    return getDefJsBody.content;
                })
                .observeOn(Schedulers.io())
                .flatMap(definition -> {
                    ExportFileParams exportParams = new ExportFileParams();
                    exportParams.docId = docId;
                    exportParams.definition = definition;
                    exportParams.nodeId = nodeId;
                    exportParams.title = name;
                    exportParams.type = type;
                    return mNetService.createApi(ExportFileNetApi.class)
                            .exportFile(mNetService.getConfig().getWebHost()
                                    + ExportFileNetApi.EXPORT_PATH, exportParams);
                }).observeOn(AndroidSchedulers.mainThread()).map(responseBody -> {
                    handleResponseBody(updateProgressDispose, responseBody);
                    return responseBody;
                }).observeOn(Schedulers.io())
                .map(responseBody -> onGetFileDownloadResponse(responseBody, name, type)).                // 以下由 AndroidSchedule 切换到 Main
                        observeOn(AndroidSchedulers.mainThread())
                .doOnCancel(() -> {
                    Log.i(TAG, "do on cancel download");
                    getView().onDownloadCancel();
                })
                .subscribe(file -> saveFile(type, file),
                        throwable -> handleError(updateProgressDispose, throwable));
        // Once cancelExport has disposed the composite, RxJava disposes any chain added later
        // immediately.
        mCompositeDisposable.add(downloadDispose);
    }


    /**
     * Adds 0 or 1 per tick and caps at 90; at five ticks per second, ten seconds averages about
     * 25.
     */
    public int onTick(Long increment) {
        Random random = new Random();
        mProgress += random.nextInt(2);
        mProgress = Math.min(mProgress, 90);
        return mProgress;
    }

    public void handleResponseBody(Disposable updateProgressDispose, ResponseBody responseBody) {
        updateProgressDispose.dispose();
        mProgress = 90;
        onUpdateProgress();
    }

    /**
     * A null file stands for a failed write in onGetFileDownloadResponse, so it is reported as
     * failure.
     */
    public void saveFile(String type, File file) {
        if (file != null && file.exists()) {
            Log.i(TAG, "download and save file success");
            onFileDownloadSuccess(type, file);
        } else {
            Log.i(TAG, "something wrong");
            onFileDownloadFail();
        }
    }

    public void handleError(Disposable updateProgressDispose, Throwable throwable) {
        Log.e(TAG, "downloadFile()", throwable);
        updateProgressDispose.dispose();
        onFileDownloadFail();
    }

    /**
     * 导出文件下载请求成功
     */
    public File onGetFileDownloadResponse(final ResponseBody responseBody, final String name,
            final String type) {
        Log.i(TAG, "onGetFileDownloadResponse");
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            is = responseBody.byteStream();
            String fileName = name;
            // A title containing any character from this class is replaced by a timestamp plus a
            // random number from 0 to 99999.
            Pattern illegalFileName = Pattern.compile("[/\\\\\\\\:?*\\\"<>|]");
            Matcher matcher = illegalFileName.matcher(name);
            // 标题中有非法字符，文件名设置随机数
            if (matcher.find()) {
                fileName = "mubu_" + System.currentTimeMillis() + (int) (Math.random() * 100000);
            }

            // Only DOC and PDF get an extension; other types keep the bare name.
            if (TextUtils.equals(type, EXPORT_TYPE.DOC)) {
                fileName = fileName + ".docx";
            } else if (TextUtils.equals(type, EXPORT_TYPE.PDF)) {
                fileName = fileName + ".pdf";
            }
            File dir = ExportUtils.getExportSaveDir(mContext);
            File file = new File(dir.getAbsolutePath(), fileName);
            // An earlier export with the same name is deleted, so the new file replaces it.
            if (file.exists()) {
                file.delete();
            }
            //noinspection ResultOfMethodCallIgnored
            file.createNewFile();

            fos = new FileOutputStream(file);
            len = is.read(buf);
            int bytesRead = 0;
            long contentLength = responseBody.contentLength();
            while (len != -1) {
                bytesRead += len;

                // Write progress maps onto 90 to 100 and is capped at 99; for example, 1024 of
                // 2048 bytes gives 1024*10/2048 + 90 = 95.
                mProgress = (int) (bytesRead * 10 / contentLength + 90);
                mProgress =
                        Math.min(mProgress, 99);

                // The loop runs on an IO thread, so each update is posted to the main thread for
                // the view.
                AndroidSchedulers.mainThread().scheduleDirect(this::onUpdateProgress);
                fos.write(buf, 0, len);
                len = is.read(buf);
            }
            fos.flush();
            // 下载完成,通知系统扫描文件
            FileUtil.notifySystemScanFile(mContext, file.getAbsolutePath());
            return file;
        } catch (Exception e) {
            Log.e(TAG, "onGetFileDownloadResponse()", e);
            return null;
        } finally {
            FileUtil.closeSilently(is, fos);
        }
    }

    /**
     * With no attached view the update is only logged, so progress arriving after detach is
     * dropped.
     */
    public void onUpdateProgress() {
        IExportFileView view = getView();
        if (view != null) {
            view.onUpdateProgress(mProgress);
        } else {
            Log.w("IExportFileView == null",
                    new NullPointerException("onUpdateProgress IExportFileView == null"));
        }
    }

    /**
     * 文档下载成功,通知 view 提示用户,触发分享
     *
     * @param type 导出类型
     * @param file 导出文件
     */
    private void onFileDownloadSuccess(String type, File file) {
        Log.i(TAG, "onFileDownloadSuccess()");

        // An empty path is shown when the file has no parent.
        String path = "";
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            path = parentFile.getPath();
        }

        // 提示用户下载文档保存路径,导出文件即将被分享
        Toast.showSuccessText(
                mContext,
                mContext.getString(R.string.MubuNative_ImportAndExport_SavedToLocal) + path);
        getView().onDownloadSuccess();
        // Sharing is scheduled on an IO thread after the view is told of success; other types are
        // saved without sharing.
        if (TextUtils.equals(type, EXPORT_TYPE.PDF)) {
            Schedulers.io()
                    .scheduleDirect(
                            () -> ShareUtils.sharePDF(mContext, file,
                                    mContext.getString(R.string.MubuNative_Common_Share)));
        } else if (TextUtils.equals(type, EXPORT_TYPE.DOC)) {
            Schedulers.io().scheduleDirect(
                    () -> ShareUtils.shareDoc(mContext, file,
                            mContext.getString(R.string.MubuNative_Common_Share)));
        }
    }

    private void onFileDownloadFail() {
        Log.i(TAG, "onFileDownloadFail()");
        getView().onDownloadFailed();
    }

    void cancelExport() {
        Log.i(TAG, "cancelExport()...");
        mCompositeDisposable.dispose();
    }
}

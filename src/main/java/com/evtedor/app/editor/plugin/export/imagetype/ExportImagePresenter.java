/*
 * Drives image export from the editor web view. It tells the page when an export starts and ends,
 * then either captures the web view as a long screenshot or collects Base64 segments into one PNG,
 * and finally saves, shares or wraps the result as a PDF. Results reach the attached
 * ExportImageView through notifyImageFile, notifyScreenShotFailed and notifySaveFailed. Background
 * work runs on RxJava's io scheduler and is observed on the main thread, with disposables held by
 * the base presenter. The static methods that take a presenter are the bodies of the small
 * callback classes in this package, and attachView must run first because it supplies the
 * permission and cloud config services.
 */
package com.evtedor.app.editor.plugin.export.imagetype;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.export.EditorExportConfig;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.export.ExportAnalytic;
import com.evtedor.app.facade.common.BaseActivity;
import com.evtedor.app.util.ExportUtils;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.ShareUtils;
import com.evtedor.turbopng.TurboPngWriteHelper;

import androidx.core.content.ContextCompat;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import mvp.BasePresenter;
import mvp.MvpView;
import com.evtedor.app.contract.permission.PermissionCheckService;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import app.screenshot.ScreenshotController;
import app.widgets.CustomToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * 导出图片逻辑层
 */
public class ExportImagePresenter extends BasePresenter {

    private static final String TAG = "EditorExportPresenter";

    /**
     * Set in attachView and read by startScreenShot2 to decide whether turbo PNG long-image mode
     * is on.
     */
    private AppCloudConfigService cloudConfigService;
    private FragmentActivity activity;
    /**
     * The controller built by the latest startScreenShot2 call, kept so that cancelExport2 can
     * stop a capture in progress.
     */
    private ScreenshotController screenShotHelper;
    /**
     * Created lazily by the first segmented mind map chunk and reused for every later chunk;
     * detachView cancels it.
     */
    private TurboPngWriteHelper turboPngHelper;
    /**
     * Permission service obtained in attachView; saveImages2 and shareImages2 dereference it, so
     * they need an attached view first.
     */
    private PermissionCheckService shareController;

    /**
     * Written by notifyJsExportPrepare and read by exportTypeOf, so the end notification reports
     * the same mind map variant as the prepare notification did.
     */
    private boolean mindMapSegmented;
    /**
     * Set by cancelExport2 and never cleared in this class. Once it is true, startScreenShot2,
     * saveTemporaryMindMapSegmentedImage2 and ScreenShotListener.onCaptured return early.
     */
    boolean cancelled =  false;

    /**
     * Read by ScreenShotListener with a null check, but TurboPngCallback.onWriteFinished uses it
     * without one, so it must be set before a segmented write finishes.
     */
    ExportAnalytic exportAnalytic;

    public ExportImagePresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 创建导出文件对象
     */
    private File createExportFile(String fileName, String type) {
        File targetFile = null;
        try {
            // If the name contains any of / \ : ? * " < > |, it is replaced by a prefix, the
            // current time in milliseconds and a random number below 100000.
            fileName = Pattern.compile("[/\\\\\\\\:?*\\\"<>|]").matcher(fileName).find() ?
                    "mubu_" + System.currentTimeMillis() + (int) (Math.random() * 100000) : fileName;
            // Only "docx" and "pdf" receive an extension; any other type keeps the bare name.
            if (TextUtils.equals(type, "docx")) {
                fileName += ".docx";
            } else if (TextUtils.equals(type, "pdf")) {
                fileName += ".pdf";
            }
            targetFile = new File(ExportUtils.getExportDir(activity).getAbsolutePath(),
                    fileName);
            // An older file with the same name is deleted first, so the export always starts from
            // an empty file.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            targetFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            // When the file system rejects the name as too long, the method recurses once with a
            // short generated name; any other exception leaves the result null.
            if (e instanceof IOException && e.getMessage().contains("File name too long")) {
                targetFile = createExportFile(
                        "mubu_" + System.currentTimeMillis() + (int) (Math.random() * 100000), type);
                int errorCode = LogUtil.noErrorCode;
                Log.e(TAG, "getExportedFile() IOException", e);
            }
        }
        return targetFile;
    }

    /**
     * 根据导出图片的API确定导出类型
     */
    private String exportTypeOf(String type) {
        // Maps the native export API type to the type string sent to the page. Both outline
        // variants become "outline", mind map image and PDF become "mindmap" or
        // "mindmapSegmented", and anything else becomes an empty string.
        String exportType;
        if (TextUtils.equals(type, "outline_long_image")
                || TextUtils.equals(type, "outline_segmented_image")) {
            exportType = "outline";
        } else if (TextUtils.equals(type, "mind_map_image") || TextUtils.equals(type, "mind_map_pdf")) {
            if (mindMapSegmented) {
                exportType = "mindmapSegmented";
                int errorCode = LogUtil.noErrorCode;
                Log.i(TAG, "use mindmap segmented export image");
            } else {
                exportType = "mindmap";
                int errorCode = LogUtil.noErrorCode;
                Log.i(TAG, "use mindmap export image");
            }
        } else {
            exportType = "";
        }
        return exportType;
    }

    /**
     * Hands the finished image, the per-screen file list and the scale ratio to the view; if no
     * view is attached, the result is only logged.
     */
    final void notifyImageFile(final File imageFile, final List<File> imageFileList, final float ratio) {
        final ExportImageView view = (ExportImageView) getView();
        if (view != null) {
            view.onExportFinished(imageFile, imageFileList, ratio);
        } else {
            int errorCode = LogUtil.noErrorCode;
            Log.w("", "IExportFileView == null", new NullPointerException(
                    "onGetImageFile IExportFileView == null"));
        }
    }

    /**
     * Save failures are reported to the view as onCancel; no error code is passed.
     */
    private void notifySaveFailed() {
        final ExportImageView view = (ExportImageView) getView();
        if (view != null) {
            view.onCancel();
        } else {
            int errorCode = LogUtil.noErrorCode;
            Log.w("", "IExportFileView == null", new NullPointerException(
                    "onSaveFailed IExportFileView == null"));
        }
    }

    /**
     * Forwards a screenshot error code and message to the view's showError; codes "300", "301",
     * "307", "308" and "310" come from this package.
     */
    final void notifyScreenShotFailed(String errorCode, String errorMessage) {
        int logCode = LogUtil.noErrorCode;
        Log.i(TAG, "onScreenShotFailed()...");
        final ExportImageView view = (ExportImageView) getView();
        if (view != null) {
            view.showError(errorCode, errorMessage);
        } else {
            Log.w("", "IExportFileView == null", new NullPointerException(
                    "onScreenShotFailed IExportFileView == null"));
        }
    }

    /**
     * Creates a .png file in the temporary images folder and emits it, but only while the
     * subscriber is still active.
     */
    public static void createImageFile(ExportImagePresenter exportImagePresenter, String name, ObservableEmitter emitter) {
        FragmentActivity activity = exportImagePresenter.activity;
        String dir = ExportUtils.getImagesDir(activity);
        File imageFile = FileUtil.generateFile(activity, name, dir, ".png");

        if (!emitter.isDisposed()) {
            emitter.onNext(imageFile);
            emitter.onComplete();
        }
    }

    /**
     * Runs as the permission callback of saveImages2. It first hides the explanation toast, and
     * when permission is granted it writes the images on the io thread and sends the boolean
     * result to onSaveResult, or the throwable to onSaveError, through ExportResultConsumer kinds
     * 1 and 2.
     */
    public static void saveImagesAfterPermission(ExportImagePresenter exportImagePresenter, List imageFiles, boolean isGranted) {
        int errorCode = LogUtil.noErrorCode;
        Log.i(TAG, "saveImages()... handlePermissionResult()... isGrant = " + isGranted);

        FragmentActivity activity = exportImagePresenter.activity;
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideTopToast();
        }

        // If permission is denied, nothing more happens after the toast is hidden.
        if (isGranted) {
            ObservableCreate<Boolean> observable = new ObservableCreate<>(new ExportPermissionCallback(exportImagePresenter, imageFiles, 1));
            exportImagePresenter.addDisposable(observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ExportResultConsumer(exportImagePresenter, 1),
                            new ExportResultConsumer(exportImagePresenter, 2), Functions.EMPTY_ACTION,
                            Functions.emptyConsumer()));
        }
    }

    /**
     * Error path of the save observable: logs the throwable, then tells the view the save failed.
     */
    public static void onSaveError(ExportImagePresenter exportImagePresenter, Throwable throwable) {
        int errorCode = LogUtil.noErrorCode;
        Log.e(TAG, "saveImages()...", throwable);
        exportImagePresenter.notifySaveFailed();
    }

    /**
     * Success path of saveTemporaryMindMapImage2: passes the single decoted file with an empty
     * list, because a mind map image is one file rather than several screens.
     */
    public static void onTemporaryMindMapSaved(ExportImagePresenter exportImagePresenter, float ratio, File imageFile) {
        int errorCode = LogUtil.noErrorCode;
        Log.i(TAG, "saveTemporaryMindMapImage()... accept");
        exportImagePresenter.notifyImageFile(imageFile, new ArrayList<>(0), ratio);
    }

    /**
     * Despite its name, this runs ExportUtils.saveImages3 on the subscribing thread and emits the
     * boolean it returns as the save result.
     */
    public static void checkStoragePermission(ExportImagePresenter exportImagePresenter, List imageFiles, ObservableEmitter emitter) {
        boolean permissionGranted = ExportUtils.saveImages3(exportImagePresenter.activity, imageFiles);
        if (!emitter.isDisposed()) {
            emitter.onNext(permissionGranted);
            emitter.onComplete();
        }
    }

    /**
     * Permission result handler of shareImages2: hides the explanation toast, and only when
     * permission is granted opens the system share sheet for the files.
     */
    public static void shareAfterPermission(ExportImagePresenter exportImagePresenter, List imageFiles, Boolean isGranted) {
        int errorCode = LogUtil.noErrorCode;
        Log.i(TAG, "shareImages()... isGrant = " + isGranted);

        FragmentActivity activity = exportImagePresenter.activity;
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideTopToast();
        }

        if (isGranted) {
            ShareUtils.shareFiles(activity, imageFiles, activity.getString(R.string.MubuNative_Common_Share));
        }
    }

    /**
     * A successful save calls the view's onRetry; a false result goes through notifySaveFailed.
     */
    public static void onSaveResult(ExportImagePresenter exportImagePresenter, Boolean isSaveSuccess) {
        int errorCode = LogUtil.noErrorCode;
        Log.i(TAG, "saveImages()... isSaveSuccess = " + isSaveSuccess);
        if (isSaveSuccess) {
            final ExportImageView view = (ExportImageView) exportImagePresenter.getView();
            if (view != null) {
                view.onRetry();
            } else {
                Log.w("", "IExportFileView == null", new NullPointerException(
                        "onSaveSucceed IExportFileView == null"));
            }

        } else {
            exportImagePresenter.notifySaveFailed();
        }
    }

    /**
     * Clears the temporary images folder; failures are reported rather than thrown, so the
     * background task in cancelExport2 cannot crash on them.
     */
    public static void cleanTemporaryDirectory(ExportImagePresenter exportImagePresenter) {
        try {
            FileUtil.clearDirectory(ExportUtils.getImagesDir(exportImagePresenter.activity));
        } catch (Exception e) {
            LogUtil.reportException("temporary export directory can not clean!", e, "");
        }
    }

    /**
     * Writes the image the page sent (Base64 data) into a new file of the temporary images folder.
     */
    public static void emitImage(ExportImagePresenter exportImagePresenter, String imageData, ObservableEmitter<File> emitter) throws IOException {
        File imageFile = new File(ExportUtils.newImageFilePath(exportImagePresenter.activity));
        // The stream is closed by try-with-resources before the file is emitted. A decode or write
        // error propagates out and reaches onTemporaryMindMapError as code "307".
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            out.write(Base64.decode(imageData, Base64.DEFAULT));
        }
        if (!emitter.isDisposed()) {
            emitter.onNext(imageFile);
            emitter.onComplete();
        }
    }

    /**
     * Error path of saveTemporaryMindMapImage2; every throwable is reported to the view as "307"
     * "save file error".
     */
    public static void onTemporaryMindMapError(ExportImagePresenter exportImagePresenter, Throwable throwable) {
        LogUtil.reportException("saveTemporaryMindMapImage()... ", throwable, "");
        exportImagePresenter.notifyScreenShotFailed("307", "save file error");
    }

    /**
     * 取消导出，并在后台删除临时图片
     */
    void cancelExport2() {
        int errorCode = LogUtil.noErrorCode;
        Log.i(TAG, "cancelExport()...");
        // The flag is set before the helper is stopped, so a capture callback that arrives
        // afterwards is dropped by ScreenShotListener.
        cancelled = true;
        if (screenShotHelper != null) {
            screenShotHelper.stop();
        }
        Log.i(TAG, "deleteTemporaryImages()...");
        // Deleting the temporary images runs on the io scheduler so that cancelling does not block
        // the main thread.
        Schedulers.io().scheduleDirect(() -> cleanTemporaryDirectory(this));
    }

    /**
     * Sends "export-image-end" to the page; the type string depends on mindMapSegmented as last
     * set by notifyJsExportPrepare.
     */
    void notifyJsExportEnd(BaseWebView webView, String type) {
        int errorCode = LogUtil.noErrorCode;
        Log.i(TAG, "notifyJSExportEnd()...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", exportTypeOf(type));
        webView.callBridge(jsonObject, "export-image-end");
    }

    /**
     * The flag has to be stored before exportTypeOf runs, because exportTypeOf picks the mind map
     * variant from it.
     */
    void notifyJsExportPrepare(BaseWebView webView, String type, boolean hasMindMapSegmentedFeature) {
        mindMapSegmented = hasMindMapSegmentedFeature;
        int errorCode = LogUtil.noErrorCode;
        Log.i(TAG, "notifyJSExportPrepare()...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", exportTypeOf(type));
        webView.callBridge(jsonObject, "export-image-prepare");
    }

    /**
     * Wraps one image in a single-page PDF, writes it to the export folder and opens a share
     * chooser for it. When the image cannot be decoded, a failure toast is shown and the method
     * returns.
     */
    void sharePdf(File file, String fileName) {
        PdfDocument document = new PdfDocument();
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.showFailed(activity, "文件过大，导出失败，请收缩部分节点后再尝试");
            return;
        }
        if (bitmap == null) {
            CustomToast.showFailed(activity, "文件过大，导出失败，请收缩部分节点后再尝试");
            return;
        }
        //正则判断是否包含下述字符
        fileName = Pattern.compile("[/\\\\\\\\:?*\\\"<>|]").matcher(fileName).find() ?
                "mubu_" + System.currentTimeMillis() + (int) (Math.random() * 100000) : fileName;
        // The page is 100 px wider and taller than the bitmap, and the bitmap is drawn at (50,
        // 50), which leaves a 50 px margin on every side; a 1000 x 3000 image gives an 1100 x 3100
        // page.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth() + 100
                , bitmap.getHeight() + 100, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        canvas.drawBitmap(bitmap, 50, 50, new Paint());
        document.finishPage(page);
        ExportUtils.getExportDir(activity).getAbsolutePath();
        String separator = File.separator;

        File targetFile = createExportFile(fileName, "pdf");
        try {
            document.writeTo(new FileOutputStream(targetFile));
        } catch (IOException e) {
            e.printStackTrace();
        }
        document.close();

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The content URI authority is the package name plus ".provider", and the read grant flag
        // lets the receiving app open the file.
        String authority = activity.getPackageName() + ".provider";
        int errorCode = LogUtil.noErrorCode;
        Log.e("####", targetFile.getAbsolutePath());
        Uri contentUri = FileProvider.getUriForFile(activity, authority, targetFile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        activity.startActivity(Intent.createChooser(intent, "分享文件"));
    }

    /**
     * Starts saving images to the gallery. The outcome arrives through
     * ExportPermissionCallback.onResult, which calls saveImagesAfterPermission.
     */
    void saveImages2(List<File> fileParams) {
        int errorCode = LogUtil.noErrorCode;
        Log.d(TAG, "saveImages()...");
        // The explanation toast is shown only when read storage permission is missing and the host
        // is a BaseActivity; saveImagesAfterPermission hides it again.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTopToast("存储权限使用说明", "帮助用户导出图片到相册");
        }
        shareController.checkPermission(this.activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                activity.getString(R.string.MubuNative_Common_PermissionStorage),
                new ExportPermissionCallback(this, fileParams, 0)::onResult);
    }

    /**
     * The argument named imagePath carries the Base64 image data that emitImage decodes and writes
     * on the io thread; the result is delivered on the main thread.
     */
    void saveTemporaryMindMapImage2(String imagePath, float ratio) {
        ObservableCreate<File> observable = new ObservableCreate<>(emitter -> emitImage(this, imagePath, emitter));
        addDisposable(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> { // onNext
                    onTemporaryMindMapSaved(ExportImagePresenter.this, ratio, file);
                }, new ExportResultConsumer(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Feeds one Base64 chunk of a segmented mind map into the turbo PNG writer; the writer reports
     * completion through TurboPngCallback.
     */
    void saveTemporaryMindMapSegmentedImage2(String imageData, int width, int height, float ratio) {
        if (cancelled) {
            int errorCode = LogUtil.noErrorCode;
            Log.i(TAG, "saveTemporaryMindMapSegmentedImage()... but cancel");
            return;
        }
        // Width, height and ratio are taken only from the first chunk, which builds the helper;
        // later chunks just enqueue bitmaps into it.
        if (turboPngHelper == null) {
            turboPngHelper = new TurboPngWriteHelper(ExportUtils.newImageFilePath(activity), width, height, new TurboPngCallback(this, ratio));
        }
        byte[] bytes = Base64.decode(imageData, Base64.DEFAULT);
        turboPngHelper.enqueueBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    public void setExportAnalytic(@NotNull ExportAnalytic analytic) {
        exportAnalytic = analytic;
    }

    /**
     * Asks for write storage permission through the observable form of the service and shares the
     * files when it is granted; errors are only logged by ShareErrorConsumer.
     */
    void shareImages2(List<File> fileParams) {
        int errorCode = LogUtil.noErrorCode;
        Log.i(TAG, "shareImages()...");
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTopToast("存储权限使用说明", "帮助用户导出图片到相册");
        }
        addDisposable(shareController.checkPermission(this.activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                activity.getString(R.string.MubuNative_Common_PermissionStorage))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> shareAfterPermission(this, fileParams, granted), ShareErrorConsumer.INSTANCE, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()));
    }

    /**
     * Captures the full web view content as a long screenshot after checking that it has a usable
     * size. Code "300" is reported when the size is zero and "301" when the view is null.
     */
    void startScreenShot2(WebView webView) {
        if (cancelled) {
            int errorCode = LogUtil.noErrorCode;
            Log.i(TAG, "startScreenShot()... but cancel");
            return;
        }
        int screenWidth = ScreenUtil.getActivityScreenWidth(activity);

        if (webView != null) {
            // Measuring with (0, 0) passes unspecified specs, so the measured height is the full
            // content height rather than the visible height.
            webView.measure(0, 0);

            final int webViewHeight = webView.getMeasuredHeight();
            final int webViewWidth = webView.getMeasuredWidth();
            // Content width is the smaller of the measured width and the screen width, minus the
            // clip dimension reserved on the right.
            final int contentWidth =
                    (webViewWidth <= screenWidth ? webViewWidth : screenWidth) - activity.getResources()
                            .getDimensionPixelSize(R.dimen.editor_export_clip_right_width);

            int errorCode = LogUtil.noErrorCode;
            Log.i(TAG, "webView contentWidth = " + contentWidth + ", webView contentHeight = "
                    + webViewHeight);

            if (webViewHeight > 0 && contentWidth > 0) {
                final int webViewVisibleHeight = webView.getHeight();
                // Integer division of content height by visible height gives the number of
                // screens; for example 40000 / 800 = 50.
                final int screenShotCount = webViewHeight / webViewVisibleHeight;
                Log.i(TAG, "captureWebView()... screenShotCount = " + screenShotCount
                        + ", webViewHeight = " + webViewVisibleHeight);


                float screenShotScale = 1.f;
                // Down-scaling applies only when turbo PNG is off: 20 to 39 screens use 0.9 and 40
                // to 99 use 0.8, so 50 screens are captured at 0.8.
                boolean enableTurboPng = ((EditorExportConfig.ConfigValue) cloudConfigService.getConfig(new EditorExportConfig())).isEnableTurboPng;
                if (!enableTurboPng) {
                    if (screenShotCount >= 20 && screenShotCount < 40) {
                        screenShotScale = 0.9f;
                    } else if (screenShotCount >= 40 && screenShotCount < 100) {
                        screenShotScale = 0.8f;
                    } else if (screenShotCount > 100) {
                        screenShotScale = 0.6f;
                    }
                }

                final ScreenshotController.ScreenshotControllerBuilder builder =
                        new ScreenshotController.ScreenshotControllerBuilder(activity);
                // Long-image mode follows the same cloud flag. The starting scroll offset and a
                // fresh output path are passed so that the controller can scroll through the
                // content.
                builder.setLongImage(enableTurboPng);
                builder.setScrollView(webView);
                builder.setScale(screenShotScale);
                builder.setContentWidth(contentWidth);
                builder.setContentHeight(webViewHeight);
                builder.setViewHeight(webViewVisibleHeight);
                builder.setScrollY(webView.getScrollY());
                builder.setOutputPath(ExportUtils.newImageFilePath(activity));
                builder.setListener(new ScreenShotListener(this));
                screenShotHelper = builder.build();
                screenShotHelper.start();

                // After capture starts, the view receives the screen count and the content size to
                // set up its progress display.
                final ExportImageView exportImageView = (ExportImageView) getView();
                exportImageView.onFormatChanged(screenShotCount);
                ((ExportImageView) getView()).updateProgress(contentWidth, webViewHeight);

            } else {
                Log.e(TAG, "webView size is 0, contentWidth = " + contentWidth + ", contentHeight = "
                        + webViewHeight, null);
                notifyScreenShotFailed("300", "webView size zero error");
            }
        } else {
            int errorCode = LogUtil.noErrorCode;
            Log.e(TAG, "captureWebView()... but webView is null", null);
            notifyScreenShotFailed("301", "webView null error");
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // The turbo PNG writer is cancelled when the view detaches, so no further segments are
        // written for a view that is gone.
        if (turboPngHelper != null) {
            turboPngHelper.cancel();
        }
    }

    @Override
    public void attachView(@NonNull MvpView mvpView) {
        // The cast means the view must be an ExportImageView, otherwise a ClassCastException is
        // thrown before any service is obtained.
        super.attachView((ExportImageView) mvpView);
        final MvpView view = mvpView;
        shareController = view.getService(PermissionCheckService.class);
        cloudConfigService = view.getService(AppCloudConfigService.class);
    }
}

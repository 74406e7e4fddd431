/*
 * Inserts picked image files into a web-based editor and uploads them, telling the page about each
 * stage through named bridge calls. insertImages checks connectivity, then reuses STS credentials
 * cached in MMKV if they outlive a margin of one minute per file, or fetches new ones; either way
 * the work is queued on a single-thread executor. startTosUpload compresses the files, converts
 * them to beans, records placeholder rows in the offline database, announces the placeholders to
 * the page, and then starts a separate upload chain per bean. Progress, success, cancel and
 * failure are sent to the page and to the transfer reporter. doUploadNetImages runs a second path
 * that posts the beans through the editor API instead. Every subscription is held in one
 * CompositeDisposable that clear() disposes.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evtedor.app.contract.ConnectionService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.bean.ImageUpLoadResponse;
import com.evtedor.app.editor.bean.ResourceDataBean;
import com.evtedor.app.editor.bean.TosStsResponse;
import com.evtedor.app.facade.web.resource.offline.OfflineDatabase;
import com.evtedor.app.util.LogUtil;
import com.tencent.mmkv.MMKV;
import com.volcengine.tos.TOSClientConfiguration;
import com.volcengine.tos.TOSV2;
import com.volcengine.tos.TOSV2ClientBuilder;
import com.volcengine.tos.auth.StaticCredentials;
import com.volcengine.tos.model.object.PutObjectFromFileInput;
import com.volcengine.tos.transport.TransportConfig;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import analytics.MediaTransferReporter;
import app.network.api.EditorApi;
import kotlin.Pair;
import app.resource.dao.ResourceModel;
import com.evtedor.app.editor.plugin.toolbar.imageInsert.mapFuns.ConvertImageUpParamsFun;
import com.evtedor.app.editor.plugin.toolbar.imageInsert.mapFuns.ConvertResourceFun;
import com.evtedor.app.editor.plugin.toolbar.imageInsert.mapFuns.LunbanCompressFun;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import app.widgets.CustomToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class ImageInsertDelegate {

    private static final String TAG = "editor->ImageInsertDelegate";

    /**
     * Each upload chain subscribes on uploadScheduler, which wraps this executor, so work queued
     * there runs one item at a time in submission order.
     */
    final ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Disposing this container cancels every running chain, which fires their doOnCancel
     * reporters.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Context context;
    private final BaseWebView webViewBridge;
    final ConnectionService connectionService;
    final StatisticsService statisticsTracker;
    private final EnvironmentProvider apiProvider;

    private final Scheduler uploadScheduler = Schedulers.from(uploadExecutor);

    /**
     * Start time in elapsedRealtime milliseconds, shared by every upload this delegate runs, so
     * the latest write wins. Cancel handlers reset it to 0, and 0 is read as "no upload started".
     */
    final AtomicLong uploadStartTime = new AtomicLong();
    private final String docId;

    /**
     * Bound to docId, so every result it reports is attributed to this document.
     */
    final MediaTransferReporter uploadReporter;

    public ImageInsertDelegate(Context context, StatisticsService statisticsService,
                               BaseWebView webViewBridge,
                               ConnectionService connectionService,
                               EnvironmentProvider environmentProvider, String docId) {
        this.context = context;
        this.statisticsTracker = statisticsService;
        this.webViewBridge = webViewBridge;
        this.connectionService = connectionService;
        this.apiProvider = environmentProvider;
        this.docId = docId;
        this.uploadReporter = new MediaTransferReporter(statisticsService, docId);
    }

    /**
     * Builds the database row for a bean. The bean's current fileId becomes the row's localId,
     * which the success handlers later pass to getByLocalId to find this row again.
     */
    private ResourceModel convertResourceModel(ResourceDataBean imageInserBean) {
        Log.i(TAG, "convertResourceModel : " + imageInserBean.toString());
        ResourceModel resourceModel = new ResourceModel();
        resourceModel.setResSize(imageInserBean.getResSize());
        resourceModel.setLocalId(imageInserBean.getFileId());
        resourceModel.setResType(imageInserBean.getResType());
        resourceModel.setLocalPath(imageInserBean.getLocalPath());
        resourceModel.setDocId(docId);
        resourceModel.setCreateTime(System.currentTimeMillis());
        return resourceModel;
    }

    /**
     * Adds up resSize over the list; an empty list gives 0.
     */
    final long getTotalSize(List<ResourceDataBean> resourceDataBeans) {
        long totalImageSize = 0L;
        for (ResourceDataBean bean : resourceDataBeans) {
            totalImageSize += bean.getResSize();
        }
        return totalImageSize;
    }

    /**
     * Builds a TOS client from the temporary key, secret and session token, using a fixed region
     * and endpoint, 30-second timeouts and CRC checks off. It then runs the conversion pipeline
     * that feeds uploadNetImage.
     */
    private void startTosUpload(List<Pair<File, Boolean>> fileItems, Context context, TosStsResponse.Credentials credentials) {
        String ak = credentials.getAccessKeyId();
        String sk = credentials.secretAccessKey;
        String token = credentials.sessionToken;

        TransportConfig config = TransportConfig.builder()
                .dnsCacheTimeMinutes(10)
                .readTimeoutMills(30000)
                .writeTimeoutMills(30000)
                .connectTimeoutMills(30000)
                .enableVerifySSL(true)
                .build();

        TOSClientConfiguration clientConfig = TOSClientConfiguration.builder()
                .transportConfig(config)
                .enableCrc(false)
                .region("cn-shanghai")
                .endpoint("tos-cn-shanghai.volces.com")
                .credentials(new StaticCredentials(ak, sk).withSecurityToken(token))
                .build();

        // 创建TOSV2对象
        final TOSV2 client = new TOSV2ClientBuilder().build(clientConfig);

        // Start of the conversion stage; the cancel and error reports measure their duration from
        // here.
        final long netImageConvertTimes = SystemClock.elapsedRealtime();

        // Flowable.just emits the whole list once. The two maps turn it into beans, and
        // insertResourceDB splits it into one emission per bean, so each bean opens its own upload
        // subscription. A failure in any stage, including a failed database insert, reaches the
        // error lambda instead.
        Disposable subscribe =
                Flowable.just(fileItems)
                        .subscribeOn(Schedulers.io())
                        .map(new LunbanCompressFun(context, statisticsTracker))
                        //文件转资源
                        .map(new ConvertResourceFun())
                        .flatMap(this::insertResourceDB)
                        .doOnCancel(() -> onConvertCancel(fileItems, netImageConvertTimes))
                        .subscribe(bean -> uploadNetImage(client, bean), throwable -> {
                            // The "size" reported here is the file count, not bytes: three files
                            // are reported as 3.
                            long totalSize = fileItems.size();
                            LogUtil.e("editor insertImages error", "filesSize: " + totalSize, throwable);
                            uploadReporter.reportUploadImagesResult("failed", "convertResourceErr",
                                    throwable.getMessage(), "",
                                    connectionService.getNetworkState().getTypeStr(), totalSize,
                                    SystemClock.elapsedRealtime() - netImageConvertTimes);
                        });
        // Kept so that clear() can cancel the pipeline, which triggers onConvertCancel.
        disposables.add(subscribe);
    }

    // Records the placeholders in the database and tells the editor, then emits the beans one by one
    Flowable<ResourceDataBean> insertResourceDB(List<ResourceDataBean> resourceDataBeans) {
        ArrayList<ResourceModel> resourceModels = new ArrayList<>(resourceDataBeans.size());
        for (ResourceDataBean bean : resourceDataBeans) {
            resourceModels.add(convertResourceModel(bean));
        }
        Log.i(TAG, "insertResourceDB resourceDataBeans size:" + resourceDataBeans.size());
        // insertAll must return one id per bean. For example, with 3 beans and 3 ids the page gets
        // one "insert-uploading-image" call with 3 entries. With only 2 ids the chain errors with
        // "insert db failed", and the page is not told about any placeholder.
        if (OfflineDatabase.Companion.getDatabase(context).getResourceDao().insertAll(resourceModels).size()
                == resourceDataBeans.size()) {
            Log.i(TAG, "uploadNetImagesBegin size: " + resourceDataBeans.size());
            JsonObject response = new JsonObject();
            JsonArray images = new JsonArray();
            for (ResourceDataBean bean : resourceDataBeans) {
                JsonObject item = new JsonObject();
                // The same id and fileId keys are sent again in the later upload-image and
                // insert-image calls for this image.
                item.addProperty("id", bean.getId());
                item.addProperty("fileId", bean.getFileId());
                item.addProperty("ow", bean.getResWidth());
                item.addProperty("oh", bean.getResHeight());
                images.add(item);
            }
            response.add("images", images);
            webViewBridge.callBridge(response, "insert-uploading-image");
            return Flowable.fromIterable(resourceDataBeans);
        } else {
            return Flowable.error(new IllegalStateException("insert db failed"));
        }
    }

    /**
     * Stores the credentials as JSON under "Credentials" so that the next insertImages call can
     * reuse them, then starts the upload with them right away.
     */
    void onStsResponse(List<Pair<File, Boolean>> fileItems, Context context, TosStsResponse response) {
        MMKV.defaultMMKV().putString("Credentials", new Gson().toJson(response.credentials));
        startTosUpload(fileItems, context, response.credentials);
    }

    /**
     * A failed credential request is only logged. No toast, report or bridge call follows, and
     * nothing is uploaded.
     */
    private void fetchStsAndUpload(List<Pair<File, Boolean>> fileItems, Context context) {
        Disposable disposable = apiProvider.createService(EditorApi.class).getTosSts().compose(new NetDataTransformer<>(false))
                .subscribe(response -> onStsResponse(fileItems, context, response),
                        throwable -> LogUtil.e("editor fetchSts error", "filesSize: " + fileItems.size(), throwable));
        disposables.add(disposable);
    }

    /**
     * Percentage of bytes sent: 512 of 2048 gives 25.0. With total 0 the double division gives
     * Infinity, or NaN when current is also 0. The same value is attached to every bean in the
     * list, and only values above 98 are logged.
     */
    void onTosUploadProgress(List<ResourceDataBean> resourceDataBeans, long current, long total) {
        double progress = current * 100.0 / total;
        if (progress > 98.0) {
            Log.i(TAG, "progress: " + progress);
        }
        JsonObject response = new JsonObject();
        JsonArray images = new JsonArray();
        for (ResourceDataBean bean : resourceDataBeans) {
            JsonObject item = new JsonObject();
            item.addProperty("id", bean.getId());
            item.addProperty("fileId", bean.getFileId());
            item.addProperty("ow", bean.getResWidth());
            item.addProperty("oh", bean.getResHeight());
            item.addProperty("uploadProgress", progress);
            images.add(item);
        }
        response.add("images", images);
        webViewBridge.callBridge(response, "upload-image");
    }

    /**
     * Same message as the TOS progress handler, used by the API upload path.
     */
    void onUploadProgress(List<ResourceDataBean> resourceDataBeans, long current, long total) {
        double progress = current * 100.0 / total;
        if (progress > 98.0) {
            Log.i(TAG, "progress: " + progress);
        }
        JsonObject response = new JsonObject();
        JsonArray images = new JsonArray();
        for (ResourceDataBean bean : resourceDataBeans) {
            JsonObject item = new JsonObject();
            item.addProperty("id", bean.getId());
            item.addProperty("fileId", bean.getFileId());
            item.addProperty("ow", bean.getResWidth());
            item.addProperty("oh", bean.getResHeight());
            item.addProperty("uploadProgress", progress);
            images.add(item);
        }
        response.add("images", images);
        webViewBridge.callBridge(response, "upload-image");
    }

    /**
     * Sets the shared start time before the request, so onUploadSuccess and onUploadCancel can
     * measure from it.
     */
    Flowable<ImageUpLoadResponse> uploadRemoteImages(List params) {
        long startUploadRemoteTimes = SystemClock.elapsedRealtime();
        Log.i(TAG, "start upload remote images startUploadRemoteTimes: " + startUploadRemoteTimes);
        uploadStartTime.set(startUploadRemoteTimes);
        return apiProvider.createService(EditorApi.class).uploadRemoteImages(params)
                .compose(new NetDataTransformer<>(false));
    }

    /**
     * Called with a single put input, so the loop runs exactly once and pairs it with the first
     * bean. uploadNetImage always passes a one-element list.
     */
    void onTosUploadSuccess(List<ResourceDataBean> resourceDataBeans, PutObjectFromFileInput object) {
        long costTime = SystemClock.elapsedRealtime() - uploadStartTime.get();
        long totalSize = getTotalSize(resourceDataBeans);
        Log.i(TAG, "upload success costTime: " + costTime + " startTimes: "
                + uploadStartTime.get() + " fileSize: " + totalSize);
        ArrayList<PutObjectFromFileInput> imageItems = new ArrayList<>();
        imageItems.add(object);
        Log.i(TAG, "insertImageSuccess start: " +
                "resourceDataBeans size" + resourceDataBeans.size() +
                " imageItems size:" + imageItems.size());
        final JsonObject response = new JsonObject();
        final JsonArray images = new JsonArray();
        for (int i = 0; i < imageItems.size(); i++) {
            final JsonObject item = new JsonObject();
            ResourceDataBean resourceDataBean = resourceDataBeans.get(i);
            PutObjectFromFileInput responceItem = imageItems.get(i);
            final String fileId = resourceDataBean.getFileId();
            final String imageUrl = "https://api.app.example/v3/" + responceItem.getKey();
            // The old fileId was saved just above, because the database row is keyed by it and is
            // looked up after this overwrite.
            resourceDataBean.setFileId(imageUrl);
            item.addProperty("id", resourceDataBean.getId());
            item.addProperty("fileId", resourceDataBean.getFileId());
            item.addProperty("ow", resourceDataBean.getResWidth());
            item.addProperty("oh", resourceDataBean.getResHeight());
            images.add(item);
            response.add("images", images);
            // A missing row is skipped silently. The page still receives the new URL.
            ResourceModel model = OfflineDatabase.Companion.getDatabase(context).getResourceDao().getByLocalId(fileId);
            if (model != null) {
                model.setNetUrl(imageUrl);
                model.setFileId(imageUrl);
                OfflineDatabase.Companion.getDatabase(context).getResourceDao().update(model);
            }
        }
        webViewBridge.callBridge(response, "insert-image");
        Log.i(TAG, "insertImageSuccess end:");
        statisticsTracker.trackPage("upload_tos_image_success", new HashMap<>());

        // imageItems always holds one entry here, so this sync request always runs. Its result is
        // ignored, and its errors go to NoOpErrorHandler.
        if (!imageItems.isEmpty()) { //请求后台上报插入的图片
            ImageKeyList converImages = new ImageKeyList(this, imageItems);
            final HashMap<String, List<String>> reqBody = new HashMap<>();
            // The request body maps "imageIdList" to the list built from the uploaded inputs.
            reqBody.put("imageIdList", converImages);
            final Disposable disposable = apiProvider.createService(EditorApi.class).syncRecentlyUsedImages(reqBody)
                    .compose(new NetDataTransformer<>(false))
                    .subscribe(IgnoreResultConsumer.instance, new NoOpErrorHandler(this));
            disposables.add(disposable);
        }
    }

    /**
     * Pairs response items with beans by index, so the server must answer in request order, with
     * no more items than beans. The success report uses the first item's fileId, so at least one
     * item is expected.
     */
    void onUploadSuccess(List<ResourceDataBean> resourceDataBeans, ImageUpLoadResponse uploadResponse) {
        long costTime = SystemClock.elapsedRealtime() - uploadStartTime.get();
        long totalSize = getTotalSize(resourceDataBeans);
        Log.i(TAG, "upload success costTime: " + costTime + " startTimes: "
                + uploadStartTime.get() + " fileSize: " + totalSize);
        List<ImageUpLoadResponse.ImageItem> imageItems = uploadResponse.images;
        uploadReporter.reportUploadImagesResult("success", "", "", imageItems.get(0).fileId,
                connectionService.getNetworkState().getTypeStr(), totalSize, costTime);
        Log.i(TAG, "insertImageSuccess start: " +
                "resourceDataBeans size" + resourceDataBeans.size() +
                " imageItems size:" + imageItems.size());
        final JsonObject response = new JsonObject();
        final JsonArray images = new JsonArray();
        for (int i = 0; i < imageItems.size(); i++) {
            final JsonObject item = new JsonObject();
            ResourceDataBean resourceDataBean = resourceDataBeans.get(i);
            ImageUpLoadResponse.ImageItem responceItem = imageItems.get(i);
            final String fileId = resourceDataBean.getFileId();
            resourceDataBean.setFileId(responceItem.uri);
            item.addProperty("id", resourceDataBean.getId());
            item.addProperty("fileId", resourceDataBean.getFileId());
            item.addProperty("ow", resourceDataBean.getResWidth());
            item.addProperty("oh", resourceDataBean.getResHeight());
            images.add(item);
            response.add("images", images);
            ResourceModel model = OfflineDatabase.Companion.getDatabase(context).getResourceDao().getByLocalId(fileId);
            if (model != null) {
                // The row keeps the bare uri as fileId and the host-prefixed uri as netUrl.
                model.setNetUrl(apiProvider.getConfig().getHost() + responceItem.uri);
                model.setFileId(responceItem.uri);
                OfflineDatabase.Companion.getDatabase(context).getResourceDao().update(model);
            }
        }
        webViewBridge.callBridge(response, "insert-image");
        Log.i(TAG, "insertImageSuccess end:");
        statisticsTracker.trackPage("upload_base64_image_success", new HashMap<>());
    }

    /**
     * Duration runs from the shared start time, which is then reset. If the start is at 10000 and
     * the cancel comes at 12500, it reports 2500; a second cancel afterwards reports 0.
     */
    void onTosUploadCancel(List<ResourceDataBean> resourceDataBeans) {
        long costTime;
        if (uploadStartTime.get() > 0L) {
            costTime = SystemClock.elapsedRealtime() - uploadStartTime.get();
            uploadStartTime.set(0L);
        } else {
            costTime = 0L;
        }
        long totalSize = getTotalSize(resourceDataBeans);
        Log.i(TAG, "uploadNetImages cancel costTime: " + costTime + " fileSize: " + totalSize);
        uploadReporter.reportUploadImagesResult("cancel", "", "", "",
                connectionService.getNetworkState().getTypeStr(), totalSize, costTime);
    }

    /**
     * Same duration and reset rule as the TOS cancel, for the API upload path.
     */
    void onUploadCancel(List<ResourceDataBean> resourceDataBeans) {
        long costTime;
        if (uploadStartTime.get() > 0L) {
            costTime = SystemClock.elapsedRealtime() - uploadStartTime.get();
            uploadStartTime.set(0L);
        } else {
            costTime = 0L;
        }
        long totalSize = getTotalSize(resourceDataBeans);
        Log.i(TAG, "uploadNetImages cancel costTime: " + costTime + " fileSize: " + totalSize);
        uploadReporter.reportUploadImagesResult("cancel", "", "", "",
                connectionService.getNetworkState().getTypeStr(), totalSize, costTime);
    }

    /**
     * Wraps one bean in a list and runs its upload on the single upload thread. The param
     * conversion reports byte progress to onTosUploadProgress. The put itself comes from
     * TosUploadSource, built from the list and client, with backpressure DROP. Success and failure
     * go to the TOS handlers.
     */
    void uploadNetImage(TOSV2 client, ResourceDataBean bean) {
        ArrayList<ResourceDataBean> resourceDataBeans = new ArrayList<>();
        resourceDataBeans.add(bean);
        Log.i(TAG, "doUploadNetImages size: " + resourceDataBeans.size());
        Disposable disposable = Flowable.just(resourceDataBeans)
                .subscribeOn(uploadScheduler)
                .map(new ConvertImageUpParamsFun((current, total) ->
                        onTosUploadProgress(resourceDataBeans, current, total)))
                .flatMap(params -> Flowable.create(new TosUploadSource(this, resourceDataBeans, client),
                        BackpressureStrategy.DROP))
                .doOnCancel(() -> onTosUploadCancel(resourceDataBeans))
                .subscribe(object -> onTosUploadSuccess(resourceDataBeans, object),
                        new UploadImageErrorHandler(this, context, resourceDataBeans));
        disposables.add(disposable);
    }

    /**
     * Reports the file count and the time since conversion began when the pipeline is disposed
     * before finishing.
     */
    private void onConvertCancel(List<Pair<File, Boolean>> fileItems, long netImageConvertTimes) {
        long totalSize = fileItems.size();
        Log.i(TAG, "convert resource cancel filesSize: " + totalSize);
        uploadReporter.reportUploadImagesResult("cancel", "", "", "",
                connectionService.getNetworkState().getTypeStr(), totalSize,
                SystemClock.elapsedRealtime() - netImageConvertTimes);
    }

    /**
     * The toast is shown on the passed context, but its text is resolved from the delegate's own
     * context. The failure is reported as "notConnectedErr", with the time since insertImages
     * started.
     */
    private void onInsertError(List<Pair<File, Boolean>> fileItems, Context context, long insertImagesTime,
                               Throwable throwable) {
        long totalSize = fileItems.size();
        Log.e(TAG, "error  " + totalSize, throwable);
        CustomToast.showFailed(context,
                this.context.getString(R.string.MubuNative_Editor_PleaseCheckNetworkOrTryLater));
        uploadReporter.reportUploadImagesResult("failed", "notConnectedErr", throwable.getMessage(), "",
                connectionService.getNetworkState().getTypeStr(), totalSize,
                SystemClock.elapsedRealtime() - insertImagesTime);
    }

    /**
     * API path: the whole bean list goes up in one request. Errors go to Base64UploadErrorHandler.
     */
    void doUploadNetImages(List<ResourceDataBean> resourceDataBeans) {
        Log.i(TAG, "doUploadNetImages size: " + resourceDataBeans.size());
        Disposable disposable = Flowable.just(resourceDataBeans)
                .subscribeOn(uploadScheduler)
                .map(new ConvertImageUpParamsFun((current, total) ->
                        onUploadProgress(resourceDataBeans, current, total)))
                .flatMap(this::uploadRemoteImages)
                .doOnCancel(() -> onUploadCancel(resourceDataBeans))
                .subscribe(response -> onUploadSuccess(resourceDataBeans, response),
                        new Base64UploadErrorHandler(this, context, resourceDataBeans));
        disposables.add(disposable);
    }

    /**
     * Asks the page to drop the placeholders for these bean ids.
     */
    void insertImagesFailed(List<ResourceDataBean> resourceDataBeans) {
        Log.i(TAG, "insertImagesFailed resourceDataBeans size: " + resourceDataBeans.size());
        JsonArray ids = new JsonArray();
        JsonObject response = new JsonObject();
        for (ResourceDataBean bean : resourceDataBeans) {
            ids.add(bean.getId());
        }
        response.add("ids", ids);
        webViewBridge.callBridge(response, "remove-uploading-image");
    }

    /**
     * Rebuilds rows from the beans with convertResourceModel and returns the count the DAO reports
     * as deleted.
     */
    long deleteResourceDB(List<ResourceDataBean> resourceDataBeans) {
        ArrayList<ResourceModel> resourceModels = new ArrayList<>(resourceDataBeans.size());
        for (ResourceDataBean bean : resourceDataBeans) {
            resourceModels.add(convertResourceModel(bean));
        }
        Log.i(TAG, "deleteResourceDB resourceDataBeans size:" + resourceDataBeans.size());
        return OfflineDatabase.Companion.getDatabase(context).getResourceDao().deleteAll(resourceModels).intValue();
    }

    @SuppressLint("CheckResult")
    public void insertImages(List<Pair<File, Boolean>> fileItems, Context context) {
        // Resets the bridge before any placeholder message for this batch is sent.
        webViewBridge.reset();

        long insertImagesTime = SystemClock.elapsedRealtime();
        if (!connectionService.getNetworkState().isConnected()) {
            // The connectivity failure is routed through an error Flowable on the main thread, so
            // the toast in onInsertError is shown from that thread.
            Disposable disposable = Flowable.error(new IllegalStateException("NetworkState is not connected!"))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> {
                    }, throwable -> onInsertError(fileItems, context, insertImagesTime, throwable));
            disposables.add(disposable);
        } else {
            // The empty default means nothing is cached, which leads to a fresh credential fetch.
            final String credentialCache = MMKV.defaultMMKV().getString("Credentials", "");
            Log.e("####", "cached credentials present: " + !TextUtils.isEmpty(credentialCache), null);

            TosStsResponse.Credentials credentialResponse;
            if (!TextUtils.isEmpty(credentialCache)) {
                credentialResponse = new Gson().fromJson(credentialCache, TosStsResponse.Credentials.class);
            } else {
                credentialResponse = null;
            }

            // Starts as expired, so a missing cache or any parsing exception below falls through
            // to a fresh credential fetch.
            boolean isTokenFailure = true; //tos token 是否过期
            if (credentialResponse != null) {
                try {
                    String expiredTime = credentialResponse.getExpiredTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    // The first 19 characters are a local date-time, and the rest is the offset
                    // appended to "GMT". A suffix of "+08:00", for example, gives the zone
                    // GMT+08:00.
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT" + expiredTime.substring(19)));
                    Date newDate = sdf.parse(expiredTime.substring(0, 19)); // 截取字符串，以下的处理不考虑毫秒，所以去掉
                    // Margin example: for 5 files the cached token must stay valid for at least
                    // another 300000 ms, or new credentials are fetched.
                    long now = new Date().getTime(); // 当前时间
                    // The token has to stay valid for about a minute per file
                    if (fileItems.size() * 60000L + now > newDate.getTime()) {
                        //失效
                        isTokenFailure = true;
                        Log.e("####", "tos token过期", null);
                    } else {
                        //有效
                        isTokenFailure = false;
                        Log.e("####", "tos 未过期", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both branches only dispatch on the upload executor. startTosUpload then moves the
            // conversion itself onto the io scheduler.
            if (credentialResponse != null && !isTokenFailure) {
                uploadExecutor.execute(() -> startTosUpload(fileItems, context, credentialResponse));
            } else {
                uploadExecutor.execute(() -> fetchStsAndUpload(fileItems, context));
            }
        }
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later, so after clear() new
     * chains started by this delegate are cancelled as soon as they are added.
     */
    public void clear() {
        Log.i(TAG, "clear");
        if (disposables != null) {
            disposables.dispose();
        }
    }
}

/*
 * Inserts picked image files into a document shown in a bridged web view. Each batch is
 * compressed, turned into resource beans and stored as offline resource rows. The page then gets
 * uploading placeholders, and each image is uploaded on its own, after which the page gets the
 * final file ids. insertImages uploads through the TOS client using temporary credentials cached
 * in MMKV, and fetches new credentials when none are cached or they expire too soon; if a TOS
 * upload fails, that image falls back to the server upload that insertImagesBase64 uses. All
 * subscriptions share one composite disposable and all upload work shares one single-thread
 * executor, and clear() tears both down.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.ConnectionService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.analytic.ImageServiceAnalytic;
import com.evtedor.app.editor.api.DocRequestService;
import com.evtedor.app.editor.bean.ImageUpLoadResponse;
import com.evtedor.app.editor.bean.ResourceDataBean;
import com.evtedor.app.editor.bean.TosStsResponse;
import com.evtedor.app.editor.plugin.toolbar.imageInsert.mapFuns.ConvertImageUpParamsFun;
import com.evtedor.app.editor.plugin.toolbar.imageInsert.mapFuns.ConvertResourceFun;
import com.evtedor.app.editor.plugin.toolbar.imageInsert.mapFuns.LunbanCompressFun;
import com.evtedor.app.facade.net.consumer.NetToastErrorConsumer;
import com.evtedor.app.facade.net.exception.NetServerException;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.app.facade.web.resource.offline.OfflineDatabase;
import app.resource.dao.ResourceModel;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.NetErrorCode;
import com.evtedor.app.widgets.Toast;
import com.tencent.mmkv.MMKV;
import com.volcengine.tos.TOSClientConfiguration;
import com.volcengine.tos.TOSV2;
import com.volcengine.tos.TOSV2ClientBuilder;
import com.volcengine.tos.auth.StaticCredentials;
import com.volcengine.tos.model.object.PutObjectFromFileInput;
import com.volcengine.tos.model.object.PutObjectFromFileOutput;
import com.volcengine.tos.transport.TransportConfig;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TimeZone;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;

public class ImageInsertExecutor {

    private static final String TAG = "editor->ImageInsertDelegate";
    /**
     * Error code reported when compression, conversion or the resource-row insert fails before any
     * upload starts.
     */
    private static final String CONVERT_RESOURCE_ERR = "convertResourceErr";
    /**
     * Error code reported when the device has no network at the moment insertion is requested.
     */
    private static final String NOT_CONNECTED = "notConnectedErr";
    /**
     * Collects every subscription started here so clear() can cancel them together; any pending
     * cancel handlers then report a "cancel" outcome.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private String                mDocId;
    private Context               mContext;
    private AnalyticService       mAnalyticService;
    private AbstractBridgeWebView mBridgeWebView;
    private ConnectionService     mConnectionService;
    private NetService mNetService;
    private ImageServiceAnalytic mImageServiceAnalytic;
    /**
     * Elapsed-real-time start of the latest server upload, written only in doUploadNetImagesBase64
     * and shared by all uploads. Success, failure and cancel handlers subtract it from the current
     * time to get a cost, and the cancel handlers reset it to 0.
     */
    private AtomicLong           mUpLoadNetStartTimes      = new AtomicLong();

    /**
     * One worker thread, so credential requests, TOS uploads and parameter conversion run strictly
     * one at a time in submission order.
     */
    private ExecutorService      mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Scheduler backed by the same single thread, so observeOn(mScheduler) steps and
     * mExecutor.execute tasks wait in one queue.
     */
    private Scheduler            mScheduler = Schedulers.from(mExecutor);

    public ImageInsertExecutor(Context context, AnalyticService analyticService,
                               AbstractBridgeWebView bridgeWebView,
                               ConnectionService connectionService,
                               NetService netService,
                               String docId) {
        mContext = context;
        mAnalyticService = analyticService;
        mBridgeWebView = bridgeWebView;
        mConnectionService = connectionService;
        mNetService = netService;
        mDocId = docId;
        // The analytics helper is bound to this document id, so every report from this instance
        // carries it.
        mImageServiceAnalytic = new ImageServiceAnalytic(analyticService, docId);
    }

    /**
     * 通过TOS上传图片，token缓存在MMKV中，失效时先重新请求
     * @param files
     * @param context
     */
    public void insertImages(List<Pair<File, Boolean>> files, Context context) {
        mBridgeWebView.clearWebFocus();

        // Elapsed real time is monotonic, so reported durations are not thrown off by wall-clock
        // changes.
        long startRealTime = SystemClock.elapsedRealtime();

        // When offline, nothing is compressed or stored; the failure goes through a Flowable only
        // so that the toast and the report run on the main thread.
        if (!mConnectionService.getNetworkState().isConnected()) {
            Disposable disposable = Flowable.error(new IllegalStateException("NetworkState is not connected!"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {

                            },
                            throwable -> {
                                // Here the reported size is the number of files, not a byte count
                                // as in the upload reports.
                                long fileSize = files.size();
                                Log.e(TAG, "error  " + fileSize, throwable);
                                Toast.showFailureText(context, mContext.getString(R.string.MubuNative_Editor_PleaseCheckNetworkOrTryLater));
                                mImageServiceAnalytic.reportUpLoadNetImages("failed",
                                        NOT_CONNECTED, throwable.getMessage(),
                                        "", mConnectionService.getNetworkState().getTypeStr(),
                                        fileSize, SystemClock.elapsedRealtime() - startRealTime
                                );
                            });
            mCompositeDisposable.add(disposable);
            return;
        }

        // Cached credentials are kept as JSON under the "Credentials" key; the empty default means
        // nothing is cached.
        String tosJsonStr = MMKV.defaultMMKV().getString("Credentials", "");
        // Logs only whether a cache exists, never its content.
        Log.e("####", "tos credentials cached: " + !TextUtils.isEmpty(tosJsonStr));
        TosStsResponse.Credentials bucketToken = null;
        // Starts as invalid, so any path that cannot prove the token still valid, including a
        // parse exception below, requests fresh credentials.
        boolean isTokenInvalid = true; // token是否失效
        if (!TextUtils.isEmpty(tosJsonStr)) {
            bucketToken = new Gson().fromJson(tosJsonStr, TosStsResponse.Credentials.class);
        }
        if (bucketToken != null) {
            try {
                // The expiry text is read as a 19-character local date-time followed by a zone
                // suffix.
                final String expirationString =bucketToken.getExpiredTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                // A suffix such as "+08:00" becomes the zone "GMT+08:00". TimeZone.getTimeZone
                // falls back to GMT for any id it does not recognise.
                format.setTimeZone(TimeZone.getTimeZone("GMT" + expirationString.substring(19)));
                // Text shorter than 19 characters throws here, and the catch below then leaves the
                // token marked invalid.
                Date expireDate = format.parse(expirationString.substring(0, 19));
                // 每个文件预留一分钟上传时间，剩余有效期不足则视为失效
                long expiredEstimatedTime = expireDate.getTime();
                Date now = new Date();
                // Reserves one minute per file. For 3 files the deadline becomes now plus 180000
                // ms, and the token must still be valid then. The product is computed in int, so
                // it stays exact up to 35791 files.
                long nowTimestamp = now.getTime() + files.size() * 60 * 1000;
                if (nowTimestamp > expiredEstimatedTime) {
                    Log.e("####", "tos token过期");
                    isTokenInvalid = true;
                } else {
                    Log.e("####", "tos 未过期");
                    isTokenInvalid = false;
                }
            } catch (Exception e) {
                // Parse problems are only printed; isTokenInvalid is still true, so new
                // credentials are fetched.
                e.printStackTrace();
            }
        }


        // With usable cached credentials, client setup and the upload are queued on the worker
        // thread instead of running on the caller's thread.
        if (bucketToken != null && !isTokenInvalid) {
            // Effectively final copy so the lambda can capture it.
            TosStsResponse.Credentials finalBucketToken = bucketToken;

            mExecutor.execute(() -> {
                tosPrepare(files, context, finalBucketToken);
            });

        } else {
            // 先请求token，再进行上传
            mExecutor.execute(() -> {
                // The credential request is started from the worker thread. Its success callback
                // stores the new credentials and then runs the upload on whatever thread delivers
                // the result.
                Disposable stsDisposable = mNetService.createApi(DocRequestService.class).requestTosSts()
                        .compose(new NetDataTransformer<>(false))
                        .subscribe(stsData -> {
                            Gson gson =new Gson();
                            // The new credentials are cached before the upload starts, so the next
                            // insertion can reuse them while they remain valid.
                            MMKV.defaultMMKV().putString("Credentials", gson.toJson(stsData.credentials));
                            tosPrepare(files, context, stsData.credentials);
                        }, throwable -> Log.e(TAG, "request tos sts failed", throwable));
                // A failed credential request is only logged; no toast or analytics report is
                // sent, and the page has not yet been told about any image.
                mCompositeDisposable.add(stsDisposable);
            });
        }
    }

    /**
     * Same flow as insertImages, but every image is posted to the server upload API, so no
     * object-storage credentials are involved.
     */
    public void insertImagesBase64(List<Pair<File, Boolean>> files, Context context) {
        mBridgeWebView.clearWebFocus();

        long startRealTime = SystemClock.elapsedRealtime();

        if (!mConnectionService.getNetworkState().isConnected()) {
            Disposable disposable = Flowable.error(new IllegalStateException("NetworkState is not connected!"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {

                            },
                            throwable -> {
                                long fileSize = files.size();
                                Log.e(TAG, "error  " + fileSize, throwable);
                                Toast.showFailureText(context, mContext.getString(R.string.MubuNative_Editor_PleaseCheckNetworkOrTryLater));
                                mImageServiceAnalytic.reportUpLoadNetImages("failed",
                                        NOT_CONNECTED, throwable.getMessage(),
                                        "", mConnectionService.getNetworkState().getTypeStr(),
                                        fileSize, SystemClock.elapsedRealtime() - startRealTime
                                );
                            });
            mCompositeDisposable.add(disposable);
            return;
        }

        // Compression and conversion run on the io scheduler, away from the calling thread. The
        // flatMap stores resource rows and shows placeholders before anything is uploaded.
        Disposable disposable =  Flowable.just(files)
                .observeOn(Schedulers.io())
                .map(new LunbanCompressFun(context, mAnalyticService))
                .map(new ConvertResourceFun())
                .flatMap(resourceDataBeans -> {
                    List<Long> ids = insertResourceDB(resourceDataBeans);
                    // insertAll returns one row id per model. A null result or a count mismatch
                    // aborts before the page shows placeholders, so nothing needs removing on this
                    // path.
                    if (ids == null || ids.size() != resourceDataBeans.size()) {
                        return Flowable.error(new IllegalStateException("insert db failed"));
                    }
                    //开始上传压缩图片
                    uploadNetImagesBegin(resourceDataBeans);
                    // Splits the batch so each image gets its own upload request and its own
                    // success or failure.
                    return Flowable.fromIterable(resourceDataBeans);
                })
                .doOnCancel(() -> {
                    long fileSize = files.size();
                    Log.i(TAG, "convert resource cancel filesSize: " + fileSize);
                    mImageServiceAnalytic.reportUpLoadNetImages("cancel",
                            "", "",
                            "", mConnectionService.getNetworkState().getTypeStr(),
                            fileSize, SystemClock.elapsedRealtime() - startRealTime);
                })
                .subscribe(bean -> {
                            // Wrapped in a one-element list because the upload helpers take lists;
                            // each upload carries exactly one image.
                            List<ResourceDataBean> beans = new ArrayList<>();
                            beans.add(bean);
                            doUploadNetImagesBase64(beans);
                        },
                        throwable -> {
                            // Any error before upload lands here, including the database count
                            // check, and is reported with CONVERT_RESOURCE_ERR whatever its cause.
                            long fileSize = files.size();
                            Log.reportException("editor insertImages error", throwable, "filesSize: " + fileSize);
                            mImageServiceAnalytic.reportUpLoadNetImages("failed",
                                    CONVERT_RESOURCE_ERR, throwable.getMessage(),
                                    "", mConnectionService.getNetworkState().getTypeStr(),
                                    fileSize, SystemClock.elapsedRealtime() - startRealTime
                            );
                        });
        mCompositeDisposable.add(disposable);

    }

    /**
     * Runs either on the worker thread or on the thread that delivered fresh credentials. It
     * builds a TOS client from the access key, secret and session token, then starts the upload
     * pipeline.
     */
    private void tosPrepare(List<Pair<File, Boolean>> files, Context context, TosStsResponse.Credentials finalBucketToken) {
        String ak = finalBucketToken.getAccessKeyId();
        String sk = finalBucketToken.secretAccessKey;
        String st = finalBucketToken.sessionToken;

        // Read, write and connect timeouts are each 3000 ms; SSL verification is on.
        TransportConfig config = TransportConfig.builder()
                .dnsCacheTimeMinutes(10)
                .readTimeoutMills(3000)
                .writeTimeoutMills(3000)
                .connectTimeoutMills(3000)
                .maxRetryCount(-1)
                .enableVerifySSL(true)
                .build();
        // CRC checking is turned off in this client configuration, so the CRC the upload returns
        // is only logged.
        TOSClientConfiguration clientConfig;
        clientConfig =
                TOSClientConfiguration.builder().transportConfig(config)
                        .enableCrc(false) //不开启crc校验
                        .region("cn-shanghai") //桶所在的region
                        .endpoint("tos-cn-shanghai.volces.com") //endpoint域名
                        .credentials(new StaticCredentials(ak, sk).withSecurityToken(st))
                        .build();

        // A new client is built for each insertImages call, and it keeps these credentials for its
        // whole life.
        TOSV2 tos = new TOSV2ClientBuilder().build(clientConfig);
        // The pipeline is kept in the composite so clear() can cancel it.
        Disposable disposable = createUploadDisposable(files, context, tos);
        mCompositeDisposable.add(disposable);

    }

    /**
     * Mirrors the pipeline in insertImagesBase64, except each image goes to doUploadNetImages with
     * the given client. The start time is taken here, after any credential request, so cancel and
     * failure durations leave that request out.
     */
    private Disposable createUploadDisposable(List<Pair<File, Boolean>> files, Context context, TOSV2 tos) {
        long startRealTime = SystemClock.elapsedRealtime();
        return Flowable.just(files)
                .observeOn(Schedulers.io())
                .map(new LunbanCompressFun(context, mAnalyticService))
                .map(new ConvertResourceFun())
                .flatMap(resourceDataBeans -> {
                    List<Long> ids = insertResourceDB(resourceDataBeans);
                    if (ids == null || ids.size() != resourceDataBeans.size()) {
                        return Flowable.error(new IllegalStateException("insert db failed"));
                    }
                    //开始上传压缩图片
                    uploadNetImagesBegin(resourceDataBeans);
                    return Flowable.fromIterable(resourceDataBeans);
                })
                .doOnCancel(() -> {
                    long fileSize = files.size();
                    Log.i(TAG, "convert resource cancel filesSize: " + fileSize);
                    mImageServiceAnalytic.reportUpLoadNetImages("cancel",
                            "", "",
                            "", mConnectionService.getNetworkState().getTypeStr(),
                            fileSize, SystemClock.elapsedRealtime() - startRealTime);
                })
                .subscribe(bean -> {
                            List<ResourceDataBean> beans = new ArrayList<>();
                            beans.add(bean);
                            // Passes the single-image list and the client captured for this batch.
                            doUploadNetImages(files, beans, tos);
                        },
                        throwable -> {
                            long fileSize = files.size();
                            Log.reportException("editor insertImages error", throwable, "filesSize: " + fileSize);
                            mImageServiceAnalytic.reportUpLoadNetImages("failed",
                                    CONVERT_RESOURCE_ERR, throwable.getMessage(),
                                    "", mConnectionService.getNetworkState().getTypeStr(),
                                    fileSize, SystemClock.elapsedRealtime() - startRealTime
                            );
                        });
    }



    /**
     * 释放所有订阅并关闭上传线程。
     */
    public void clear() {
        // Disposal comes first so cancel handlers can still report; afterwards the scheduler and
        // executor stop taking work.
        Log.i(TAG, "clear");
        if (mCompositeDisposable != null) {
            // Disposing the composite also disposes anything added to it later, so no new upload
            // can be tracked after clear().
            mCompositeDisposable.dispose();
        }
        if( mScheduler!=null){
            // After shutdown, already queued tasks still run, but any later mExecutor.execute
            // throws RejectedExecutionException, so this instance cannot be reused.
            mScheduler.shutdown();
        }
        if(mExecutor!=null){
            mExecutor.shutdown();
        }
    }

    /**
     * Sends {"images":[{id,fileId,ow,oh},...]} with the action "insert-uploading-image" so the
     * page shows a placeholder for each image. The id sent here is the key used by the later
     * "upload-image", "insert-image" and "remove-uploading-image" messages.
     */
    private void uploadNetImagesBegin(List<ResourceDataBean> resourceDataBeans) {
        Log.i(TAG, "uploadNetImagesBegin size: " + resourceDataBeans.size());
        // fileId at this stage is whatever the bean held before upload; success handlers replace
        // it later.
        JsonObject root = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (ResourceDataBean bean : resourceDataBeans) {
            JsonObject png = new JsonObject();
            png.addProperty("id", bean.getId());
            png.addProperty("fileId", bean.getFileId());
            png.addProperty("ow", bean.getResWidth());
            png.addProperty("oh", bean.getResHeight());
            jsonArray.add(png);
        }
        root.add("images", jsonArray);
        // Called from the io scheduler thread; execJSWithAction decides how the script reaches the
        // page.
        mBridgeWebView.execJSWithAction(root, "insert-uploading-image");
    }

    private void doUploadNetImages(final List<Pair<File, Boolean>> files, final List<ResourceDataBean> resourceDataBeans, TOSV2 tos) {
        // Conversion and the progress callback run on mScheduler. The flatMap then does a blocking
        // TOS upload, and the result either inserts the final image or falls back to the server
        // upload.
        Log.i(TAG, "doUploadNetImages size: " + resourceDataBeans.size());
// 1.转参
        Disposable disposable = Flowable.just(resourceDataBeans)
                .observeOn(mScheduler)
                .map(new ConvertImageUpParamsFun((progress, max) -> {

                    // Percent of progress over max in double arithmetic. For example, 512 of 1024
                    // gives 50.0. A max of 0 gives Infinity, or NaN when progress is also 0,
                    // rather than an exception.
                    double ratio = (double) progress * 100 / max;
                    // Only ratios above 98 are logged, keeping the log short while still showing
                    // near-complete uploads.
                    if (ratio > 98) {
                        Log.i(TAG, "progress: " + ratio);
                    }
                    JsonObject root = new JsonObject();
                    JsonArray jsonArray = new JsonArray();
                    for (ResourceDataBean bean : resourceDataBeans) {
                        JsonObject png = new JsonObject();
                        png.addProperty("id", bean.getId());
                        png.addProperty("fileId", bean.getFileId());
                        png.addProperty("ow", bean.getResWidth());
                        png.addProperty("oh", bean.getResHeight());
                        png.addProperty("uploadProgress", ratio);
                        jsonArray.add(png);
                    }
                    root.add("images", jsonArray);
                    // Every progress callback sends the same ratio for every bean in the list,
                    // which here holds one image.
                    mBridgeWebView.execJSWithAction(root, "upload-image");
                }))
                .flatMap(beans -> {
                    // Wraps the blocking upload in a Flowable. The flatMap subscribes on the
                    // worker thread, and execute only queues the upload behind the current task,
                    // which then returns, so the single thread does not wait on itself.
                    return Flowable.create(new FlowableOnSubscribe<PutObjectFromFileInput>() {
                        @Override
                        public void subscribe(FlowableEmitter<PutObjectFromFileInput> emitter) throws Exception {
                            // Queued on the same executor that backs mScheduler, so this upload
                            // waits behind any conversion already in the queue.
                            mExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses the first bean's local path; createUploadDisposable
                                    // always passes a one-element list.
                                    final String path = resourceDataBeans.get(0).getLocalPath();
                                    int pos = path.lastIndexOf(".");
                                    String ext = "jpg";
                                    // The extension is taken after the last dot, so "/a/img.png"
                                    // gives "png". A path with no dot, or a dot only at index 0,
                                    // keeps "jpg".
                                    if (pos > 0) {
                                        ext = path.substring(pos+1);
                                    }
                                    // The key is a random UUID plus the extension under a fixed
                                    // prefix, so keys from separate uploads do not clash.
                                    PutObjectFromFileInput inputFile =
                                            PutObjectFromFileInput
                                                    .builder()
                                                    .bucket("mubu-img")
                                                    .key("document_image/" + UUID.randomUUID().toString() + "." + ext)
                                                    .filePath(path)
                                                    .build();

                                    try {
                                        // Blocking call on the worker thread; the returned etag
                                        // and CRC are only logged.
                                        PutObjectFromFileOutput output = tos.putObjectFromFile(inputFile);
                                        Log.e("putObject", "object's etag is " + output.getEtag());
                                        Log.e("putObject", "object's crc64 is " + output.getHashCrc64ecma());

                                        // Emits the input rather than the output because the
                                        // success handler needs the object key to build the file
                                        // URL.
                                        emitter.onNext(inputFile);
                                        emitter.onComplete();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Any exception from the upload goes to the error consumer
                                        // below, which retries through the server upload.
                                        emitter.onError(e);
                                    }
                                }
                            });
                        }
                    }, BackpressureStrategy.DROP);
                })
                .doOnCancel(() -> {
                    // The elapsed time is reported only if a server upload start was recorded,
                    // that is, a value above 0.
                    final long uploadNetCurStartTimes =  mUpLoadNetStartTimes.get();
                    long duration = 0;
                    // Resets the start to 0 so a second cancel does not count the same interval
                    // again.
                    if (uploadNetCurStartTimes > 0) {
                        duration = SystemClock.elapsedRealtime() - uploadNetCurStartTimes;
                        mUpLoadNetStartTimes.set(0);
                    }
                    long fileSize = getResourcesSize(resourceDataBeans);
                    Log.i(TAG, "uploadNetImages cancel costTime: " + duration + " fileSize: " + fileSize);
                    mImageServiceAnalytic.reportUpLoadNetImages("cancel",
                            "",
                            "",
                            "",
                            mConnectionService.getNetworkState().getTypeStr(), fileSize, duration);
                })
                .subscribe(response -> {
                            // mUpLoadNetStartTimes is written only by the server upload path, so
                            // this cost reflects the latest value set there, or 0.
                            long costTime = SystemClock.elapsedRealtime() - mUpLoadNetStartTimes.get();
                            long fileSize = getResourcesSize(resourceDataBeans);
                            Log.i(TAG, "upload success costTime: " + costTime
                                + " startTimes: " + mUpLoadNetStartTimes.get()
                                + " fileSize: " + fileSize);
                            // Paired by index with resourceDataBeans in insertImagesSuccess; both
                            // lists hold one element.
                            List<PutObjectFromFileInput> beans = new ArrayList<>();
                            beans.add(response);
                            insertImagesSuccess(resourceDataBeans, beans);
                        },
                        new NetToastErrorConsumer(mContext) {
                            @Override
                            public void acceptError(Throwable throwable) {
                                // The failure report uses the same cost and size values as
                                // success, worked out from the shared start time and the summed
                                // resource sizes.
                                long costTime = SystemClock.elapsedRealtime() - mUpLoadNetStartTimes.get();
                                long fileSize = getResourcesSize(resourceDataBeans);
                                String msg = "";
                                String errorCode = "";
                                // Server errors are labelled "serverErr-<code>" with their own
                                // message. Other errors are mapped through NetErrorCode and
                                // labelled "httpErr-<code>", and only code -3 goes to exception
                                // reporting while the rest are just logged.
                                if (throwable instanceof NetServerException) {
                                    msg = ((NetServerException) throwable).errorMessage;
                                    errorCode = String.format("serverErr-%d",
                                            ((NetServerException) throwable).errorCode);
                                    Log.e(TAG, "upload failed costTime: " + costTime
                                        + " startTimes: " + mUpLoadNetStartTimes.get()
                                        + " fileSize: " + fileSize,
                                        throwable);
                                } else {
                                    int code = NetErrorCode.exceptionToCode(throwable);
                                    msg = throwable.getMessage();
                                    // Only code -3 is sent to exception reporting; every other
                                    // mapped code is just logged.
                                    boolean reportError = code == -3;
                                    errorCode = String.format("httpErr-%d", code);
                                    if (reportError) {
                                        Log.reportException("editor upload image failed",
                                                throwable, "costTime: " + costTime
                                                + " startTimes: " + mUpLoadNetStartTimes.get()
                                                + " fileSize: " + fileSize);
                                    } else {
                                        Log.e(TAG, "upload failed costTime: " + costTime
                                            + " startTimes: " + mUpLoadNetStartTimes.get()
                                            + " fileSize: " + fileSize,
                                            throwable);
                                    }
                                }
                                // After reporting and tracking the failure, the same beans go to
                                // the server upload. Their placeholder ids stay the same, so the
                                // page keeps them until that upload succeeds or removes them.
                                mImageServiceAnalytic.reportUpLoadNetImages("failed",
                                        errorCode, msg, "",
                                        mConnectionService.getNetworkState().getTypeStr(), fileSize, costTime);
                                //失败埋点
                                mAnalyticService.trackEventExt("upload_tos_image_fail",
                                                new HashMap<>());

                                // 上传失败 使用base64上传
                                doUploadNetImagesBase64(resourceDataBeans);
                            }
                        });
        // Kept in the composite so clear() cancels an upload that is still queued or running.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Pairs beans and uploaded objects by index over imageItems' length, so resourceDataBeans must
     * have at least that many entries. Each bean's fileId becomes a fixed URL prefix plus the
     * object key, and its offline row is updated to match. One "insert-image" message then carries
     * all items.
     */
    private void insertImagesSuccess(List<ResourceDataBean> resourceDataBeans, List<PutObjectFromFileInput> imageItems) {
        Log.i(TAG, "insertImageSuccess start: "
                + "resourceDataBeans size" + resourceDataBeans.size()
                + " imageItems size:" + imageItems.size());
        // The message has the same shape as the placeholder message, so the page can match entries
        // by id.
        JsonObject root = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < imageItems.size(); i++) {
            JsonObject png = new JsonObject();
            ResourceDataBean bean = resourceDataBeans.get(i);
            PutObjectFromFileInput imageItem = imageItems.get(i);
            // The old id is captured before it is overwritten because the offline row is still
            // stored under it.
            String oldFileId = bean.getFileId();
            String w = "https://files.example/v3/";
            // The new fileId is the full URL, not just the key.
            String newName = w + imageItem.getKey();
            bean.setFileId(newName);
            png.addProperty("id", bean.getId());
            png.addProperty("fileId", bean.getFileId());
            png.addProperty("ow", bean.getResWidth());
            png.addProperty("oh", bean.getResHeight());
            jsonArray.add(png);
            // Re-adding the array under the same key inside the loop only replaces it, so the
            // final message holds the full array.
            root.add("images", jsonArray);

            //同步更新到资源离线表里
            ResourceModel model =
                    OfflineDatabase.Companion.getDatabase(mContext).getResourceDao()
                            .getByFileId(oldFileId);
            // If no row matches the old id, the database step is skipped without error, but the
            // page still gets the new id.
            if (model != null) {
                // The stored net URL is the new fileId, which is already a full URL. The row's
                // fileId is updated too, so later lookups use the new id.
                model.setNetUrl(newName);
                // Both netUrl and fileId hold the full URL, so later lookups by fileId must use
                // that URL.
                model.setFileId(newName);
                OfflineDatabase.Companion.getDatabase(mContext).getResourceDao().update(model);
            }

        }
        // Sent once after the loop, so the page gets all inserted images in one message.
        mBridgeWebView.execJSWithAction(root, "insert-image");
        Log.i(TAG, "insertImageSuccess end:");
        //成功埋点
        mAnalyticService.trackEventExt("upload_tos_image_success", new HashMap<>());
    }

    /**
     * Sends {"ids":[...]} with "remove-uploading-image" so the page drops the placeholders. Only
     * the server-upload failure path calls this.
     */
    private void insertImagesFailed(List<ResourceDataBean> resourceDataBeans) {
        Log.i(TAG, "insertImagesFailed resourceDataBeans size: " + resourceDataBeans.size());
        JsonArray jsonArray = new JsonArray();
        JsonObject root = new JsonObject();
        for (ResourceDataBean bean : resourceDataBeans) {
            jsonArray.add(bean.getId());
        }
        root.add("ids", jsonArray);
        mBridgeWebView.execJSWithAction(root, "remove-uploading-image");
    }
    /**
     * Called on the io scheduler before placeholders are shown. Returns insertAll's ids, which
     * callers compare with the bean count to detect a failed insert.
     */
    private List<Long> insertResourceDB(List<ResourceDataBean> resourceDataBeans) {
        List<ResourceModel> models = new ArrayList<>(resourceDataBeans.size());
        for (ResourceDataBean bean : resourceDataBeans) {
            models.add(convertResourceModel(bean));
        }
        Log.i(TAG, "insertResourceDB resourceDataBeans size:" + resourceDataBeans.size());
        // getDatabase is called with the stored context on each use, and the same pattern repeats
        // in every database helper here.
        return OfflineDatabase.Companion.getDatabase(mContext).getResourceDao().insertAll(models);
    }

    /**
     * Builds fresh models from the beans and passes them to deleteAll; which rows match is decided
     * by deleteAll. Returns the deleted count as a long.
     */
    private long deleteResourceDB(List<ResourceDataBean> resourceDataBeans) {
        List<ResourceModel> models = new ArrayList<>(resourceDataBeans.size());
        for (ResourceDataBean bean : resourceDataBeans) {
            models.add(convertResourceModel(bean));
        }
        Log.i(TAG, "deleteResourceDB resourceDataBeans size:" + resourceDataBeans.size());
        // The count is unboxed, so a null from deleteAll would throw here.
        Integer deleteCount =OfflineDatabase.Companion.getDatabase(mContext).getResourceDao().deleteAll(models);
        return deleteCount.intValue();
    }

    /**
     * Copies size, fileId, type and local path, then tags the row with this document's id; the
     * bean's id, width and height are not stored.
     */
    private ResourceModel convertResourceModel(ResourceDataBean resourceDataBean) {
        Log.i(TAG, "convertResourceModel : " +  resourceDataBean.toString());
        ResourceModel resourceModel = new ResourceModel();
        resourceModel.setResSize(resourceDataBean.getResSize());
        resourceModel.setFileId(resourceDataBean.getFileId());
        resourceModel.setResType(resourceDataBean.getResType());
        resourceModel.setLocalPath(resourceDataBean.getLocalPath());
        resourceModel.setDocId(mDocId);
        // Creation time is wall-clock milliseconds, taken each time a model is built, deletion
        // included.
        resourceModel.setCreateTime(System.currentTimeMillis());
        return resourceModel;
    }

    /**
     * Sums getResSize over the beans, giving 0 for an empty list; this sum is the size reported
     * for upload outcomes.
     */
    private long getResourcesSize(List<ResourceDataBean> resourceDataBeans) {
        long fileSize = 0;
        for (ResourceDataBean bean : resourceDataBeans) {
            fileSize += bean.getResSize();
        }
        return fileSize;
    }

    /**
     * 将压缩后的图片上传至服务器。
     */
    private void doUploadNetImagesBase64(final List<ResourceDataBean> resourceDataBeans) {
        // Runs conversion with progress on mScheduler, then posts the converted parameters to the
        // upload API. On success the page and offline row get the server uri; on failure the
        // placeholders are removed and the rows deleted.
        Log.i(TAG, "doUploadNetImages size: " + resourceDataBeans.size());
// 1.转参
        Disposable disposable = Flowable.just(resourceDataBeans)
                .observeOn(mScheduler)
                .map(new ConvertImageUpParamsFun((progress, max) -> {

                    // Same percent calculation as the TOS path, so 256 of 1024 gives 25.0 and a
                    // max of 0 gives Infinity or NaN.
                    double ratio = (double) progress * 100 / max;
                    if (ratio > 98) {
                        Log.i(TAG, "progress: " + ratio);
                    }
                    JsonObject root = new JsonObject();
                    JsonArray jsonArray = new JsonArray();
                    for (ResourceDataBean bean : resourceDataBeans) {
                        JsonObject png = new JsonObject();
                        png.addProperty("id", bean.getId());
                        png.addProperty("fileId", bean.getFileId());
                        png.addProperty("ow", bean.getResWidth());
                        png.addProperty("oh", bean.getResHeight());
                        png.addProperty("uploadProgress", ratio);
                        jsonArray.add(png);
                    }
                    root.add("images", jsonArray);
                    mBridgeWebView.execJSWithAction(root, "upload-image");
                }))
                .flatMap(beans -> {
                    // The start time is taken just before the request, so the cost excludes
                    // compression and parameter conversion.
                    long startUploadRemoteTimes = SystemClock.elapsedRealtime();
                    Log.i(TAG, "start upload remote images " + "startUploadRemoteTimes: " + startUploadRemoteTimes);
                    // Stored in the shared field that all success, failure and cancel handlers
                    // read.
                    mUpLoadNetStartTimes.set(startUploadRemoteTimes);
                    // NetDataTransformer is built with false, as in the credential request.
                    return mNetService.createApi(DocRequestService.class)
                            .upLoadImage(beans)
                            .compose(new NetDataTransformer<>(false));
                })
                .doOnCancel(() -> {
                    final long uploadNetCurStartTimes =  mUpLoadNetStartTimes.get();
                    long duration = 0;
                    if (uploadNetCurStartTimes > 0) {
                        duration = SystemClock.elapsedRealtime() - uploadNetCurStartTimes;
                        mUpLoadNetStartTimes.set(0);
                    }
                    long fileSize = getResourcesSize(resourceDataBeans);
                    Log.i(TAG, "uploadNetImages cancel costTime: " + duration + " fileSize: " + fileSize);
                    mImageServiceAnalytic.reportUpLoadNetImages("cancel",
                            "",
                            "",
                            "",
                            mConnectionService.getNetworkState().getTypeStr(), fileSize, duration);
                })
                .subscribe(response -> {
                            // Cost is measured from the start time this upload stored just before
                            // its request.
                            long costTime = SystemClock.elapsedRealtime() - mUpLoadNetStartTimes.get();
                            long fileSize = getResourcesSize(resourceDataBeans);
                            Log.i(TAG, "upload success costTime: " + costTime
                                + " startTimes: " + mUpLoadNetStartTimes.get()
                                + " fileSize: " + fileSize);
                            // The first returned image's fileId is reported as the uploaded id;
                            // with one bean per call, one image is expected.
                            mImageServiceAnalytic.reportUpLoadNetImages("success",
                                    "",
                                    "",
                                    response.images.get(0).fileId,
                                    mConnectionService.getNetworkState().getTypeStr(), fileSize, costTime);
                            // Returned images are paired with beans by index.
                            insertImagesSuccessBase64(resourceDataBeans, response.images);
                        },
                        new NetToastErrorConsumer(mContext) {
                            @Override
                            public void acceptError(Throwable throwable) {
                                // Cost and size are computed as on success, so failure reports can
                                // be compared with it.
                                long costTime = SystemClock.elapsedRealtime() - mUpLoadNetStartTimes.get();
                                long fileSize = getResourcesSize(resourceDataBeans);
                                String msg = "";
                                String errorCode = "";
                                if (throwable instanceof NetServerException) {
                                    msg = ((NetServerException) throwable).errorMessage;
                                    errorCode = String.format("serverErr-%d",
                                            ((NetServerException) throwable).errorCode);
                                    Log.e(TAG, "upload failed costTime: " + costTime
                                        + " startTimes: " + mUpLoadNetStartTimes.get()
                                        + " fileSize: " + fileSize,
                                        throwable);
                                } else {
                                    int code = NetErrorCode.exceptionToCode(throwable);
                                    msg = throwable.getMessage();
                                    boolean reportError = code == -3;
                                    errorCode = String.format("httpErr-%d", code);
                                    if (reportError) {
                                        Log.reportException("editor upload image failed",
                                                throwable, "costTime: " + costTime
                                                + " startTimes: " + mUpLoadNetStartTimes.get()
                                                + " fileSize: " + fileSize);
                                    } else {
                                        Log.e(TAG, "upload failed costTime: " + costTime
                                            + " startTimes: " + mUpLoadNetStartTimes.get()
                                            + " fileSize: " + fileSize,
                                            throwable);
                                    }
                                }
                                // Error codes follow the same "serverErr-<code>" and
                                // "httpErr-<code>" labels as the TOS path.
                                mImageServiceAnalytic.reportUpLoadNetImages("failed",
                                        errorCode, msg, "",
                                        mConnectionService.getNetworkState().getTypeStr(), fileSize, costTime);

                                // Placeholders are removed first so the page stops showing images
                                // that will not arrive.
                                insertImagesFailed(resourceDataBeans);
                                // Then the rows stored before upload are deleted, so the offline
                                // table keeps no entry for a failed image.
                                deleteResourceDB(resourceDataBeans);
                                //失败埋点
                                mAnalyticService.trackEventExt("upload_base64_image_fail",
                                        new HashMap<>());
                            }
                        });
        // Kept in the composite, so clear() cancels it and its cancel handler reports the outcome.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Like insertImagesSuccess, but the new fileId is the server's relative uri, and the offline
     * row's netUrl is the configured host followed by that uri.
     */
    private void insertImagesSuccessBase64(List<ResourceDataBean> resourceDataBeans, List<ImageUpLoadResponse.ImageItem> imageItems) {
        Log.i(TAG, "insertImageSuccess start: "
                + "resourceDataBeans size" + resourceDataBeans.size()
                + " imageItems size:" + imageItems.size());
        JsonObject root = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < imageItems.size(); i++) {
            JsonObject png = new JsonObject();
            ResourceDataBean bean = resourceDataBeans.get(i);
            ImageUpLoadResponse.ImageItem imageItem = imageItems.get(i);
            String oldFileId = bean.getFileId();
            // The bean and the message carry the relative uri, not a full URL.
            bean.setFileId(imageItem.uri);
            png.addProperty("id", bean.getId());
            png.addProperty("fileId", bean.getFileId());
            png.addProperty("ow", bean.getResWidth());
            png.addProperty("oh", bean.getResHeight());
            jsonArray.add(png);
            // Re-adding under "images" just replaces the entry with the same growing array.
            root.add("images", jsonArray);

            //同步更新到资源离线表里
            ResourceModel model =
                    OfflineDatabase.Companion.getDatabase(mContext).getResourceDao()
                            .getByFileId(oldFileId);
            // Rows are looked up by the id they were stored with before upload; a missing row is
            // skipped.
            if (model != null) {
                // With host "h/" and uri "x" the stored netUrl is "h/x"; the two are joined with
                // no separator added.
                model.setNetUrl(mNetService.getConfig().getHost() + imageItem.uri);
                // The row's fileId becomes the relative uri, matching what the page now holds.
                model.setFileId(imageItem.uri);
                OfflineDatabase.Companion.getDatabase(mContext).getResourceDao().update(model);
            }

        }
        // One "insert-image" message for all paired items, sent after the offline rows are
        // updated.
        mBridgeWebView.execJSWithAction(root, "insert-image");
        Log.i(TAG, "insertImageSuccess end:");
        //成功埋点
        mAnalyticService.trackEventExt("upload_base64_image_success", new HashMap<>());
    }

}

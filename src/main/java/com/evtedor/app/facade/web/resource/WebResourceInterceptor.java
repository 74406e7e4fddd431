/*
 * Intercepts WebView resource requests for images and answers them with locally produced image
 * bytes. It takes the file from an offline Room record, a Glide download or, for HEIC URLs, a
 * plain URL stream. Each file is then decoded at a power-of-two sample size based on the screen
 * width, re-encoded as PNG and wrapped in a WebResourceResponse whose MIME type comes from the URL
 * path. shouldInterceptRequest is the entry point, and buildThumbnailResponse handles URLs
 * carrying a width parameter. Downloads block the calling thread until Glide's future completes.
 * Returning null at any step leaves the request to the WebView.
 */
package com.evtedor.app.facade.web.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.ConnectionService;
import com.evtedor.app.facade.web.resource.offline.OfflineDatabase;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.Luban;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.ImageTypeUtil;
import com.evtedor.app.util.LogUtil;

import app.glide.CustomGlideUrl;
import app.locator.ServiceLocator;
import app.resource.dao.ResourceDao;
import app.resource.dao.ResourceModel;
import com.evtedor.app.facade.web.utils.WebDataUtils;

import analytics.MediaTransferReporter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

import com.evtedor.app.util.NetErrorCode;

public class WebResourceInterceptor {

    /**
     * May be null; only shouldInterceptRequest uses it, after a null check, to report cache hits.
     */
    private MediaTransferReporter reporter;
    private final static String TAG = "WebResourceInterceptor";
    /**
     * Platform default charset, read once at class load and passed to every response built here.
     */
    private static final String DEFAULT_CHARSET = Charset.defaultCharset().name();
    private Context context;
    private AccountService accountService;
    private ConnectionService connectionService;
    private Headers requestHeaders;

    /**
     * Both services are looked up once here and later called without null checks, so
     * ServiceLocator must already provide them when the interceptor is constructed.
     */
    public WebResourceInterceptor(Context context, MediaTransferReporter reporter) {
        this.context = context;
        accountService = ServiceLocator.get(AccountService.class);
        connectionService = ServiceLocator.get(ConnectionService.class);
        this.reporter = reporter;
        LogUtil.d("WebResourceInterceptor","WebResourceInterceptor()...");
    }

    //加载图片的inputStream
    private InputStream getDownSampleImageStream(File file, double imageSampleSize) {
        LogUtil.i(TAG, "getDownSampleImageForScreenByFile imageSampleSizeForWebview: " + imageSampleSize);
        // This is a full decode, not a bounds-only one. The double sample size is truncated to
        // int, and BitmapFactory treats values below 1 as 1, so a -1 from getImageSampleSize
        // decodes at full size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = (int) imageSampleSize;

        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // When BitmapFactory returns null for a format it cannot read, ImageDecoder retries the
        // same file; that retry decodes at full resolution and ignores the sample size.
        if (bitmap == null) {
            try {
                BitmapFactory.Options fallbackOptions = new BitmapFactory.Options();
                fallbackOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                ImageDecoder.Source source = ImageDecoder.createSource(file);
                bitmap = ImageDecoder.decodeBitmap(source);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap=null;
            }
        }
        LogUtil.i(TAG, "compress bitmap size:"+bitmap.getAllocationByteCount() +" getByteCount:"+bitmap.getByteCount());
        LogUtil.i(TAG, "compress bitmap getWidth:"+bitmap.getWidth()+" getHeight:"+bitmap.getHeight());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so Bitmap.compress ignores the quality argument; the whole encoded
        // image is held in memory and returned as a ByteArrayInputStream.
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
        // The pixels are no longer needed once the bytes are encoded, so the bitmap is released
        // before returning.
        bitmap.recycle();
        byte[] ar = out.toByteArray();
        LogUtil.i(TAG, "compress jpg   size:"+ar.length);
        return new ByteArrayInputStream(ar);
    }

    private double getImageSampleSize(File file) {
        try {
            if (file != null && file.exists()) {
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int sourceWidth = options.outWidth;
                int sourceHeight = options.outHeight;
                // The width ratio's base-2 logarithm is truncated toward zero and raised back to a
                // power of two. For example, 4000/1080 ≈ 3.70 gives log2 ≈ 1.89, so 2; 800/1080
                // gives log2 ≈ -0.43, so 1; 400/1080 gives log2 ≈ -1.43, so 0.5.
                int screenWidth = ScreenUtil.getScreenWidth(context);
                //按图片宽度与屏幕宽度之比取 2 的幂作为采样率
                double sampleSize = Math.pow(2, (int) (Math.log((float) sourceWidth / (float) screenWidth) / Math.log(2)));
                LogUtil.i(TAG, "sourceWidth: " + sourceWidth + " sourceHeight: " + sourceHeight
                        + " sampleSize: " + sampleSize + " screenWidth: " + screenWidth);
                // Ratios below one half give a sample size under 1 and are raised to 1. The
                // tall-image check uses integer division, so a 1000×12000 image gives 12 and only
                // logs a warning.
                if (sampleSize < 1) {
                    sampleSize = 1;
                } else if (sourceHeight / sourceWidth > 10) {
                    LogUtil.w(TAG, "Image is too long, maybe crash");
                }
                return sampleSize;
            }
        } catch (Throwable e) {
            LogUtil.e(TAG,"getImageSampleSizeForWebview e",e);
        }
        // -1 means the file was null or missing, or something during measuring threw.
        return -1;
    }


    //构建缩略图返回
    private WebResourceResponse buildThumbnailResponse(String url, Map<String, String> headers, String thumWidth) {
        // The "w" parameter is removed and a resize directive carrying thumWidth is appended, with
        // '?' or '&' chosen by whether any query remains. For example, "/a.jpg?w=300" becomes
        // "/a.jpg?x-tos-process=image/resize,w_300". If parsing throws, the URL keeps no resize
        // directive.
        String originUrl = WebDataUtils.removeQueryParameter(url, "w");
        LogUtil.i(TAG, "originUrl: " +originUrl);
        String widthQuery="x-tos-process=image/resize,w_"+thumWidth;
        try {
            if (TextUtils.isEmpty(Uri.parse(originUrl).getQuery())) {
                originUrl=originUrl+"?"+widthQuery;
            } else {
                originUrl=originUrl+"&"+widthQuery;
            }
        } catch (Exception e) {
            LogUtil.e("WebDataUtils", "addQuery:", e);
        }
        LogUtil.i(TAG,"thumbnailUrl: "+originUrl);
        // The resized URL is tried first; when it yields no file, the untouched original URL,
        // still carrying "w", is downloaded instead.
        File file = downloadImageFile(originUrl, headers);
        if (file == null) {
            file = downloadImageFile(url, headers);
            LogUtil.e(TAG, "thumbnail fail, download origin file");
        }else{
            LogUtil.e(TAG, "thumbnail file size: "+file.length());
        }
        LogUtil.d(TAG,"image type :"+ImageTypeUtil.getImageType(file));

        // The MIME type is derived from the original url, not the resized one.
        return buildWebResponse(url,
                getDownSampleImageStream(file,getImageSampleSize(file)),
                headers);
    }

    private WebResourceResponse buildWebResponse(String url, InputStream inputStream, Map<String, String> headers) {

        String mimeType;
        String str = Uri.parse(url).getPath();
        if (null != str) {
            if (str.endsWith(".css")) {
                mimeType = "text/css";
            } else if (str.endsWith(".js")) {
                mimeType = "application/x-javascript";
            } else if (str.endsWith(".jpg") || str.endsWith(".gif")
                || str.endsWith(".png") || str.endsWith(".jpeg")
                || str.endsWith(".webp") || str.endsWith(".bmp")

                || str.endsWith(".heic") || str.endsWith(".heif")
            ) {
                mimeType = "image/*";
            } else {
                mimeType = "text/html";
            }
        } else {
            mimeType = "text/html";
        }
        try {
            // For the ByteArrayInputStream built here, available() is the remaining byte count, so
            // an empty encoding yields null instead of an empty response.
            if (inputStream.available() > 0) {
                final WebResourceResponse response = new WebResourceResponse(mimeType, DEFAULT_CHARSET,inputStream);
                if (null != headers) {
                    // The caller's header map is changed in place, gaining CORS entries and losing
                    // "ttweb_adblock", and is then reused as the response headers.
                    headers.put("access-control-allow-credentials", "true");
                    headers.put("access-control-allow-methods", "POST, GET, OPTIONS, PUT, DELETE");
                    headers.put("access-control-allow-origin", "*");
                }
                if (null != headers) {
                    headers.remove("ttweb_adblock");
                }
                LogUtil.i(TAG, "response header :"+response.getResponseHeaders());
                response.setResponseHeaders(headers);
                return response;
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "  internalGetImageResponse()", e);
        }
        return null;
    }


    private File downloadImageFile(String url, @Nullable Map<String, String> headers) {
        try {
            // Caller headers are forwarded only while the account is valid. Entries with empty
            // values are skipped, and Headers.DEFAULT is used otherwise.
            Headers headersForRequest = Headers.DEFAULT;
            if (accountService.isAccountValid()) {
                LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
                if (null != headers && !headers.isEmpty()) {
                    for (String key : headers.keySet()) {
                        String headerValue = headers.get(key);
                        if (!TextUtils.isEmpty(headerValue)) {
                            headersBuilder.addHeader(key, headerValue);
                        }
                    }
                } else {
                    LogUtil.w(TAG, "initHeaders: headers is null");
                }
                headersForRequest = headersBuilder.build();
            }
            LogUtil.i(TAG, "internalGetNetImageFile start");
            long startTime = SystemClock.elapsedRealtime();
            // This is a substring test on the whole URL, so "heic" anywhere, including host or
            // query, takes the HEIC path, which sends none of the headers built above.
            if (url.contains("heic")){
                return downloadHeicFile(url);
            }
            RequestBuilder<File> fileRequestBuilder = Glide.with(context).asFile()
                    .load(new CustomGlideUrl(url, headersForRequest))
                    .addListener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<File> target,
                                                    boolean isFirstResource) {
                            long costTime = SystemClock.elapsedRealtime() - startTime;
                            String netType = connectionService.getNetworkState().getNetTypeName();
                            if (null != e) {
                                boolean isOnline = true;
                                for (Throwable throwable : e.getRootCauses()) {
                                    int code = NetErrorCode.exceptionToCode(throwable);
                                    if (isOnline && code != -3) {
                                        isOnline = false;
                                    }
                                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                                        throwable.getMessage();
                                    }
                                }
                                // A failure carrying an exception is reported with the elapsed
                                // time and network type; a failure without one is only logged.
                                LogUtil.reportException("Glide onLoadFailed error ", e,
                                    "isFirstResource: " + isFirstResource
                                        + " costTime: " + costTime + " netType: " + netType + " error: " +
                                        e.getMessage());
                            } else {
                                LogUtil.e(TAG, "onLoadFailed error isFirstResource: " + isFirstResource
                                    + " costTime: " + costTime + " netType: " + netType);
                            }
                            // Returning false leaves Glide's normal handling in place, so the
                            // future fails, get() throws and the method returns null.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File file,
                                                       Object model,
                                                       Target<File> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            long costTime = SystemClock.elapsedRealtime() - startTime;
                            String netType = connectionService.getNetworkState().getNetTypeName();
                            LogUtil.i(TAG, "onResourceReady success "
                                + " fileSize: " + FileUtil.getFileSize(file)
                                + " isFirstResource: " + isFirstResource
                                + " dataSource from: " + dataSource
                                + " costTime: " + costTime + " netType: " + netType);
                            // Returning false lets the file reach the future returned by submit().
                            return false;
                        }
                    });
            // get() blocks until Glide has the file in its disk cache and returns that cached
            // file; Glide requires this call to run off the main thread.
            return fileRequestBuilder.submit().get();
        } catch (Throwable e) {
            LogUtil.e(TAG, "internalGetNetImageFile e", e);
        }
        return null;
    }

    /**
     * Files are stored under the external cache's "heic" folder, keyed only by the last path
     * segment, so URLs with the same file name share one entry. A non-empty existing file is
     * returned without any network access.
     */
    public File downloadHeicFile(String url) throws IOException {
        URL urlObj = new URL(url);
        String path = urlObj.getPath();
        int lastSlashIndex = path.lastIndexOf('/');
        if (lastSlashIndex != -1) {
            path = path.substring(lastSlashIndex + 1);
        }
        File localFolder = new File(context.getExternalCacheDir()+"/heic");
        if (!localFolder.exists()) {
            localFolder.mkdirs();
        }
        File localFile = new File(context.getExternalCacheDir()+"/heic/"+path);

        if (localFile.exists()&&localFile.length()>0) {
            return localFile;
        }

        // The stream is copied in 1 KB chunks.
        try (InputStream in = urlObj.openStream();
             FileOutputStream out = new FileOutputStream(localFile)) {
            int count;
            byte[] buffer = new byte[1024];
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            // A partial file is deleted before rethrowing, so a truncated download never passes
            // the non-empty cache check on a later call.
            localFile.delete();
            throw e;
        }
        return localFile;
    }





    public WebResourceResponse shouldInterceptRequest(String url, final Map<String,String> headers) {
        try {
            InterceptParams params = WebDataUtils.getInterceptParams(url);
            // Images flagged as intercepted, and any URL mentioning heic or heif, go through the
            // cache-or-download path; other URLs with a width parameter get a thumbnail;
            // everything else returns null.
            if ((TextUtils.equals(params.fileType, "image") && params.intercepted)
                    ||url.contains("heic")||url.contains("heif")) {
                LogUtil.i(TAG, "shouldInterceptRequest url :" + url);
                //加载图片
                String thumbnailUrl = url;
                if (params.intercepted){
                    // Only intercepted URLs have the intercept query removed; a HEIC URL without
                    // the flag is used as given.
                    thumbnailUrl = WebDataUtils.removeInterceptQuery(url);
                }
                long roomStart = SystemClock.elapsedRealtime();
                ResourceDao resourceDao = OfflineDatabase.Companion.getDatabase(context).getResourceDao();
                ResourceModel fileModel = resourceDao.getByFileId(params.fileId);
                if (fileModel == null){
                    // The id is tried first as a file id, then as a local id.
                    fileModel = resourceDao.getByLocalId(params.fileId);
                }
                // This is the lookup time whether or not a record was found; on a cache hit it is
                // reported as the cost.
                long roomMiss = SystemClock.elapsedRealtime()-roomStart;
                File imgFile = null;
                boolean roomExists = false;
                if (null != fileModel && !TextUtils.isEmpty(fileModel.getLocalPath())) {
                    LogUtil.i(TAG, "fileModel path:"+ fileModel.getLocalPath()+" costTimes: "+roomMiss);
                    // A cached file from Luban is preferred over the recorded local path.
                    imgFile = Luban.getCacheFile(context, fileModel.getLocalPath());
                    if (imgFile == null) {
                        imgFile = new File(fileModel.getLocalPath());
                    }
                    roomExists = imgFile.exists()&& imgFile.canRead();
                    if (roomExists) {
                        LogUtil.i(TAG, "room exits valid");
                        long length = FileUtil.getFileSize(imgFile);

                        if (reporter!=null) {
                            reporter.reportDownloadImagesResult("success", "room_cache", "", "", thumbnailUrl,
                                    connectionService.getNetworkState().getNetTypeName(), length,roomMiss);
                        }
                    } else {
                        LogUtil.i(TAG, "room not found or not valid");
                    }
                }

                if (!roomExists) {
                    imgFile = downloadImageFile(thumbnailUrl, headers);
                    if(fileModel!=null) {
                        // The record is deleted whenever its file was missing or unreadable, even
                        // if the download that follows fails.
                        OfflineDatabase.Companion.getDatabase(context)
                            .getResourceDao().delete(fileModel);
                    }
                }

                if (null != imgFile && imgFile.exists()&&imgFile.canRead()) {
                    LogUtil.d(TAG,"image type :"+ImageTypeUtil.getImageType(imgFile));
                    // The sample size is computed from the file actually chosen, whether cached or
                    // downloaded.
                    double imageSampleSize= getImageSampleSize(imgFile);
                    LogUtil.i(TAG,"Image is too large,to compress");
                    return buildWebResponse(thumbnailUrl,
                        getDownSampleImageStream(imgFile,imageSampleSize),headers);
                }
                LogUtil.e(TAG, "file is not valid from glide");
                return null;
            } else if (!TextUtils.isEmpty(params.w)) {
                // Reached only for URLs that did not take the image path and carry a non-empty "w"
                // parameter.
                return buildThumbnailResponse(url,headers, params.w);
            }
        } catch (Throwable e) {
            // Any throwable is reported and the method falls through to null, so the WebView loads
            // the resource itself.
            LogUtil.reportException("shouldInterceptRequest e",e,"");
        }
        return null;
    }



}

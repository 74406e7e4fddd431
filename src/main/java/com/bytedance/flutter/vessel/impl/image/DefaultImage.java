/*
 * Answers image requests from a caller through Calls.RCallBack maps, using Fresco to fetch and
 * cache images. Network images are prefetched into Fresco's disk cache, and the caller gets the
 * cached file's path. If that file cannot be found yet, the callback is parked in mPendingResults,
 * and the disk-cache listener registered in the constructor completes it later. Decoded images
 * come back as a Bitmap or an animated-image codec, and static bitmaps stay referenced in a
 * counted map until releaseNativeCache drops them. Pipeline callbacks and cache events run on the
 * main thread, so the pending list is only touched there, while getFrame decodes on a lazily
 * created decode executor.
 */
package com.bytedance.flutter.vessel.impl.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.bytedance.transbridgefluimpl.util.Calls;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.internal.Supplier;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.datasource.FirstAvailableDataSourceSupplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.PriorityThreadFactory;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonObject;
import com.ss.android.image.TTCacheEventListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultImage {

  private static final String HTTP = "http";
  private static final String HTTPS = "https";
  private static final String FILE = "file";
  private static final String SCHEMA = "://";
  private static final String TAG= "ImagePlugin";

  /**
   * Application context taken in the constructor, used for resource lookups and for codec setup in
   * loadByNative.
   */
  private Context mContext;
  /**
   * Main-looper handler: cache-write events and decoded frames are posted through it, so
   * mPendingResults and the getFrame callbacks are handled on the main thread.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());

  /**
   * Registering the listener here is what lets requests parked in mPendingResults finish once
   * their file has been written to disk.
   */
  public DefaultImage(Context context) {
    mContext = context.getApplicationContext();
    TTCacheEventListener.getInstance().registerOnDiskCacheListener(mOnDiskCacheListener);
  }

  /**
   * Shared by every instance; Fresco data sources deliver subscriber callbacks through it, which
   * puts them on the main thread.
   */
  private static final MainThreadExecutor sMainThreadExecutor = new MainThreadExecutor();

  /**
   * Null until the first getFrame call fills it through initDecodeExecutor.
   */
  private Executor mDecodeExecutor = null;

  /**
   * Reads the pipeline factory's private mConfig field to borrow its decode executor. Any
   * reflection failure is only logged, and a null result falls back to a two-thread background
   * pool, so mDecodeExecutor is non-null when this returns.
   */
  private void initDecodeExecutor() {
    // 通过反射复用 Fresco 配置中的解码线程池
    try {
      Field mConfigField = Fresco.getImagePipelineFactory().getClass().getDeclaredField("mConfig");
      mConfigField.setAccessible(true);
      ImagePipelineConfig config = (ImagePipelineConfig) mConfigField.get(Fresco.getImagePipelineFactory());
      mDecodeExecutor = config.getExecutorSupplier().forDecode();
    } catch (Exception e) {
      Log.d("devtag", "exceptin: ", e);
    }
    if (mDecodeExecutor == null) {
      mDecodeExecutor = Executors.newFixedThreadPool(2, new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND, "BDFrescoDecodeExecutor", true));
    }
  }

  /**
   * Posts each non-null runnable to the main looper; a null command is dropped without error.
   */
  static class MainThreadExecutor implements Executor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
      if (command != null) {
        handler.post(command);
      }
    }

  }

  /**
   * Pairs the encoded disk-cache key of a fetched image with the callback waiting for that key's
   * file to show up on disk.
   */
  private static class PendingResult {

    CacheKey mCacheKey;
    Calls.RCallBack<Map> mCallBack;

    PendingResult(CacheKey cacheKey, Calls.RCallBack<Map> callBack) {
      mCacheKey = cacheKey;
      mCallBack = callBack;
    }

  }

  /**
   * Requests whose image finished prefetching before its cache file could be found. Entries are
   * added from main-thread subscriber callbacks and removed in the listener's main-thread
   * runnables.
   */
  private LinkedList<PendingResult> mPendingResults = new LinkedList<>();

  /**
   * Both handlers post to the main thread before reading mPendingResults, whatever thread the
   * cache reports the write on.
   */
  private TTCacheEventListener.OnDiskCacheListener mOnDiskCacheListener = new TTCacheEventListener.OnDiskCacheListener() {

    @Override
    public void onWriteSuccess(final CacheKey cacheKey) {
      final Map<String, Object> res = new HashMap<>();
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          if (mPendingResults.isEmpty()) {
            return;
          }
          List<PendingResult> completed = new LinkedList<>();
          for (PendingResult pendingResult : mPendingResults) {
            if (pendingResult.mCacheKey.hashCode() == cacheKey.hashCode()) {
              // The lookup uses the event's key, not the pending entry's own key.
              File path = getCachedImageOnDisk(cacheKey);
              if (path != null) {
                res.put("filePath", path.getAbsolutePath());
                pendingResult.mCallBack.onResult(res);
              } else {
                pendingResult.mCallBack.onError(new IllegalStateException("can not get cached image file"));
              }
              completed.add(pendingResult);
            }
          }
          // Removal waits until after the loop because removing inside a for-each over a
          // LinkedList would throw ConcurrentModificationException.
          mPendingResults.removeAll(completed);
        }
      });
    }

    @Override
    public void onWriteException(final CacheKey cacheKey) {
      final Map<String, Object> res = new HashMap<>();
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          if (mPendingResults.isEmpty()) {
            return;
          }
          List<PendingResult> completed = new LinkedList<>();
          for (PendingResult pendingResult : mPendingResults) {
            if (pendingResult.mCacheKey.equals(cacheKey)) {
              pendingResult.mCallBack.onError(new IllegalStateException("can not handle image cache"));
              completed.add(pendingResult);
            }
          }
          mPendingResults.removeAll(completed);
        }
      });
    }
  };

  /**
   * Always builds a one-element array; an empty url gives an array holding a single null rather
   * than an empty array.
   */
  private static ImageRequest[] createImageRequests(String url) {
    return new ImageRequest[]{
        TextUtils.isEmpty(url) ? null : ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
    };
  }

  /**
   * Derives the encoded cache key Fresco uses for this request and looks that key up on disk; a
   * null request yields null.
   */
  private static File getCachedImageOnDisk(ImageRequest imageRequest) {
    if (imageRequest != null) {
      return getCachedImageOnDisk(Fresco.getImagePipeline().getCacheKeyFactory().getEncodedCacheKey(imageRequest, null));
    }
    return null;
  }

  /**
   * Checks the main disk cache first, then the small-image cache. A file is returned only for a
   * file-backed resource, so null covers both a missing key and a non-file resource.
   */
  private static File getCachedImageOnDisk(CacheKey cacheKey) {
    if (cacheKey != null) {
      ImagePipelineFactory imagePipelineFactory = ImagePipelineFactory.getInstance();
      FileCache mainStorage = imagePipelineFactory.getMainFileCache();
      FileCache smallStorage = imagePipelineFactory.getSmallImageFileCache();
      BinaryResource resource = null;
      if (mainStorage != null && mainStorage.hasKey(cacheKey)) {
        resource = mainStorage.getResource(cacheKey);
      } else if (smallStorage != null && smallStorage.hasKey(cacheKey)) {
        resource = smallStorage.getResource(cacheKey);
      }
      if (resource instanceof FileBinaryResource) {
        return ((FileBinaryResource) resource).getFile();
      }
    }
    return null;
  }

  /**
   * Prefetches each request into the disk cache at high priority, and the subscriber hears from
   * the first source that becomes available. Each prefetch source is wrapped so subscribers see
   * the ImageRequest as the result instead of the prefetch's Void result, which lets them derive
   * the cache key afterwards. hasResult is overridden to query the disk cache synchronously,
   * because the wrapped prefetch carries no result of its own.
   */
  private static void fetchEncodedImage(String url,
      DataSubscriber<ImageRequest> subscriber) {
    final ImageRequest[] imageRequests = createImageRequests(url);
    List<Supplier<DataSource<ImageRequest>>> dataSources = new LinkedList<>();
    for (int i = 0; i < imageRequests.length; ++i) {
      final int index = i;
      dataSources.add(new Supplier<DataSource<ImageRequest>>() {
        @Override
        public DataSource<ImageRequest> get() {
          return new CustomResultDataSource<ImageRequest, Void>(Fresco.getImagePipeline()
              .prefetchToDiskCache(imageRequests[index], null, Priority.HIGH), imageRequests[index]) {
            @Override
            public boolean hasResult() {
              return Fresco.getImagePipeline().isInDiskCacheSync(imageRequests[index]);
            }
          };

        }
      });
    }
    // Subscriber callbacks arrive on the main thread through sMainThreadExecutor.
    FirstAvailableDataSourceSupplier.create(dataSources).get().subscribe(subscriber, sMainThreadExecutor);
  }

  /**
   * Passes every DataSource call through to the wrapped source except getResult, which returns the
   * fixed value given at construction.
   */
  private static class CustomResultDataSource<R, D> implements DataSource<R> {

    private DataSource<D> mDataSource;
    private R mResult;

    CustomResultDataSource(DataSource<D> dataSource, R result) {
      mDataSource = dataSource;
      mResult = result;
    }

    @Override
    public void subscribe(DataSubscriber<R> dataSubscriber, Executor executor) {
      // The wrapper subscriber hands this adapter, not the inner source, to the caller's
      // subscriber, so the caller reads the substituted result.
      mDataSource.subscribe(new CustomResultDataSubscriber<>(dataSubscriber, this), executor);
    }

    @Override
    public boolean close() {
      return mDataSource.close();
    }

    @Override
    public R getResult() {
      return mResult;
    }

    @Override
    public float getProgress() {
      return mDataSource.getProgress();
    }

    @Override
    public boolean isFinished() {
      return mDataSource.isFinished();
    }

    @Override
    public boolean hasResult() {
      return mDataSource.hasResult();
    }

    @Override
    public Throwable getFailureCause() {
      return mDataSource.getFailureCause();
    }

    @Override
    public boolean isClosed() {
      return mDataSource.isClosed();
    }

    @Override
    public boolean hasMultipleResults() {
      return mDataSource.hasMultipleResults();
    }

    @Override
    public boolean hasFailed() {
      return mDataSource.hasFailed();
    }
  }

  /**
   * Forwards each inner-source event to the outer subscriber, passing the adapter data source in
   * place of the source that fired.
   */
  private static class CustomResultDataSubscriber<R, D> implements DataSubscriber<D> {

    private DataSubscriber<R> mDataSubscriber;
    private DataSource<R> mResultDataSource;

    CustomResultDataSubscriber(DataSubscriber<R> dataSubscriber, DataSource<R> resultDataSource) {
      mDataSubscriber = dataSubscriber;
      mResultDataSource = resultDataSource;
    }

    @Override
    public void onProgressUpdate(DataSource<D> dResultDataSource) {
      mDataSubscriber.onProgressUpdate(mResultDataSource);
    }

    @Override
    public void onNewResult(DataSource<D> dResultDataSource) {
      mDataSubscriber.onNewResult(mResultDataSource);
    }

    @Override
    public void onFailure(DataSource<D> dResultDataSource) {
      mDataSubscriber.onFailure(mResultDataSource);
    }

    @Override
    public void onCancellation(DataSource<D> dResultDataSource) {
      mDataSubscriber.onCancellation(mResultDataSource);
    }
  }

  /**
   * Drops one reference counted by loadByNative. When the count reaches zero, the entry is
   * removed, its bitmap reference is closed and its url is evicted from Fresco's memory cache. An
   * empty or unknown string returns at once. Entries are stored under loadByNative's key argument,
   * so that key is what this string is compared with.
   */
  public void releaseNativeCache(String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    synchronized (loadContexts) {
      LoadContext loadContext = loadContexts.get(url);
      if (loadContext == null) {
        return;
      }
      if (loadContext.decreaseRef() <= 0) {
        loadContexts.remove(url);
        if (loadContext.bitmapCloseableReference != null) {
          loadContext.bitmapCloseableReference.close();
        }
        // Eviction uses the url saved in the entry, which need not equal the string used for the
        // lookup.
        Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(loadContext.url));
      }
    }
  }


  /**
   * Holds one cloned bitmap reference per key plus the number of loads sharing it; the count
   * starts at 1 for the load that created the entry.
   */
  private static class LoadContext {

    final AtomicInteger refCount;
    final CloseableReference<Bitmap> bitmapCloseableReference;
    final String url;

    public int decreaseRef() {
      return refCount.decrementAndGet();
    }

    public int increaseRef() {
      return refCount.incrementAndGet();
    }

    LoadContext(String url,
        CloseableReference<Bitmap> bitmapCloseableReference) {
      this.url = url;
      this.bitmapCloseableReference = bitmapCloseableReference;
      this.refCount = new AtomicInteger(1);
    }
  }

  /**
   * Every access synchronizes on this map itself, in both loadByNative and releaseNativeCache.
   */
  private final Map<String, LoadContext> loadContexts = new HashMap<>();

  /**
   * Asks the app's own resources first, where 0 from getIdentifier means not found, then falls
   * back to ImageHelper with sPluginPackageName. The result can be 0 for an empty name or -1 from
   * ImageHelper, which is why callers test id <= 0.
   */
  private int getIdFromDrawableName(String drawableName) {
    if (TextUtils.isEmpty(drawableName)) {
      Log.d(TAG, "drawableName: " + drawableName + " is empty!");
      return 0;
    }
    int id = mContext.getResources()
        .getIdentifier(drawableName, "drawable", mContext.getPackageName());
    if (id == 0) {
      Log.d(TAG, "Native drawableName: " + drawableName + " may confuse.");
      id = ImageHelper.getDrawableId(sPluginPackageName, drawableName);
    }
    Log.d(TAG, "drawableName: " + drawableName + "'s id: " + id);
    return id;
  }

  /**
   * 获取编码图片在磁盘缓存中的文件路径
   */
  public void loadEncodeByNative(JsonObject params, final Calls.RCallBack<Map> callBack) {
    // Follows the same flow as fetchNetwork without a scheme check. A finished result with a
    // cached file is answered with filePath; otherwise the callback waits in mPendingResults under
    // the encoded cache key until the disk-cache listener completes it.
    final Map<String, Object> res = new HashMap<>();
    // A missing "url" entry makes get return null, so this line throws NullPointerException before
    // any callback fires.
    fetchEncodedImage(params.get("url").getAsString(),
        new BaseDataSubscriber<ImageRequest>() {
          @Override
          protected void onNewResultImpl(DataSource<ImageRequest> dataSource) {
            if (!dataSource.isFinished() || dataSource.getResult() == null) {
              callBack.onError(new IllegalStateException("image fetch error"));
            } else {
              ImageRequest mDefaultKey = dataSource.getResult();
              File path = getCachedImageOnDisk(mDefaultKey);
              if (path != null) {
                res.put("filePath", path.getAbsolutePath());
                callBack.onResult(res);
              } else {
                mPendingResults
                    .add(new PendingResult(Fresco.getImagePipeline().getCacheKeyFactory().getEncodedCacheKey(mDefaultKey, null), callBack));
              }
            }
          }

          @Override
          protected void onFailureImpl(DataSource<ImageRequest> dataSource) {
            callBack.onError(
                dataSource.getFailureCause() != null ? dataSource.getFailureCause()
                    : new IllegalStateException("unknown error"));
          }
        });
  }

  /**
   * Copies the whole stream into memory in BYTE_COUNT-sized chunks until read returns -1, then
   * closes both streams.
   */
  private static byte[] readStream(InputStream inStream) throws Exception {
    ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
    byte[] buffer = new byte[BYTE_COUNT];
    int len = 0;
    while ((len = inStream.read(buffer)) != -1) {
      outSteam.write(buffer, 0, len);
    }
    outSteam.close();
    inStream.close();
    return outSteam.toByteArray();
  }


  private static final int BYTE_COUNT = 1024;

  /**
   * Returns the named drawable's raw resource bytes under "data". An id of 0 or -1 is reported as
   * an error before any read, and a read exception goes to onError.
   */
  public void fetchDrawable(JsonObject params, Calls.RCallBack<Map> callBack) {
    String drawableName = params.get("drawableName").getAsString();
    int id = getIdFromDrawableName(drawableName);
    if (id <= 0) {
      callBack.onError(
          new IllegalAccessException("drawableName: " + drawableName + "'s id is invalid!"));
      return;
    }
    try {
      Map<String, Object> result = new HashMap<>();
      result.put("data", readStream(mContext.getResources().openRawResource(id)));
      callBack.onResult(result);
    } catch (Exception e) {
      callBack.onError(e);
    }
  }

  public void fetchImage(JsonObject params, final Calls.RCallBack<Map> callBack) {
    String url = params.get("url").getAsString();
    if (TextUtils.isEmpty(url)) {
      callBack.onError(new IllegalArgumentException("image url is empty!"));
      return;
    }
    // A url without "://", or with a scheme other than http and https, is reported through
    // onError.
    int schemeEnd = url.indexOf(SCHEMA);
    if (schemeEnd < 0) {
      callBack.onError(new IllegalArgumentException("image url has no scheme!"));
      return;
    }
    String scheme = url.substring(0, schemeEnd);
    switch (scheme) {
      case HTTP:
      case HTTPS:
        fetchNetwork(url, params, callBack);
        break;
      default:
        callBack.onError(new IllegalArgumentException("unsupported image scheme: " + scheme));
        break;
    }
  }

  /**
   * Reports the density bucket the resource was resolved from as a multiple of the 160 dpi
   * baseline. Passing density 0 lets the current display density pick the resource, so a drawable
   * served from a 480 dpi folder gives 480 / 160.0 = 3.0.
   */
  public void getScale(JsonObject params, Calls.RCallBack<Map> callBack) {
    String drawableName = params.get("drawableName").getAsString();
    if (TextUtils.isEmpty(drawableName)) {
      callBack.onError(new IllegalAccessException("drawable name is null!"));
      return;
    }
    int id = getIdFromDrawableName(drawableName);
    if (id <= 0) {
      Log.d(TAG, "drawableName: " + drawableName + "'s id is invalid!");
      callBack.onError(
          new IllegalAccessException("drawableName: " + drawableName + "'s id is invalid!"));
      return;
    }
    try {
      TypedValue typedValue = new TypedValue();
      mContext.getResources().getValueForDensity(id, 0, typedValue, true);
      double scale = typedValue.density / 160.0;
      Map<String, Object> result = new HashMap<>();
      result.put("scale", scale);
      callBack.onResult(result);
    } catch (Exception e) {
      callBack.onError(e);
    }
  }

  /**
   * Package name ImageHelper uses to find the plugin's R class; while it is null or empty,
   * ImageHelper skips that route.
   */
  public static String sPluginPackageName;

  /**
   * Prefetches the url to disk and answers with the cached file path under "filePath". When the
   * file cannot be found yet, the callback waits in mPendingResults for the disk-cache listener to
   * complete it.
   */
  private void fetchNetwork(String url,
      JsonObject params,
      final Calls.RCallBack<Map> callBack) {
    final Map<String, Object> res = new HashMap<>();
    fetchEncodedImage(url, new BaseDataSubscriber<ImageRequest>() {

      @Override
      protected void onNewResultImpl(DataSource<ImageRequest> dataSource) {
        if (dataSource.isFinished() && dataSource.getResult() != null) {
          ImageRequest mDefaultKey = dataSource.getResult();
          File path = getCachedImageOnDisk(mDefaultKey);
          if (path != null) {
            res.put("filePath", path.getAbsolutePath());
            callBack.onResult(res);
          } else {
            mPendingResults.add(new PendingResult(Fresco.getImagePipeline().getCacheKeyFactory().getEncodedCacheKey(mDefaultKey, null), callBack));
          }
        } else {
          callBack.onError(new IllegalStateException("image fetch error"));
        }
      }

      @Override
      protected void onFailureImpl(DataSource<ImageRequest> dSource) {
        callBack.onError(dSource.getFailureCause());
      }
    });
  }

  /**
   * Decodes the requested frame off the main thread and posts the bitmap back to the main thread
   * under "bitmap". The callback fires only when codec is an AnimatedImageCodec.
   */
  public void getFrame(final Object codec, final int currentFrame,
      final Calls.RCallBack<Map> callBack) {
    // Creates the decode executor on first use.
    if (mDecodeExecutor == null) {
      initDecodeExecutor();
    }
    mDecodeExecutor.execute(new Runnable() {
          @Override
          public void run() {
            if (codec != null && codec instanceof AnimatedImageCodec) {
              Bitmap bitmap = ((AnimatedImageCodec) codec).getFrame(currentFrame);
              final Map<String, Object> res = new HashMap<>();
              res.put("bitmap", bitmap);
              mHandler.post(new Runnable() {
                @Override
                public void run() {
                  callBack.onResult(res);
                }
              });
            }
          }
        }
    );
  }

  /**
   * A non-positive side is sent as 1 in the resize hint. For example, width 200 and height 0
   * becomes ResizeOptions(200, 1), and with both sides non-positive no resize is requested.
   */
  private static void fetchDecodeImage(String url, int width, int height,
      DataSubscriber<CloseableReference<CloseableImage>> subscriber) {
    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
    if (width > 0 && height <= 0) {
      builder.setResizeOptions(new ResizeOptions(width, 1));
    } else if (height > 0 && width <= 0) {
      builder.setResizeOptions(new ResizeOptions(1, height));
    } else if (width > 0 && height > 0) {
      builder.setResizeOptions(new ResizeOptions(width, height));
    }
    ImageRequest imageRequest = builder.build();
    // Decoded results are delivered to the subscriber on the main thread.
    ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, null).subscribe(subscriber,
        sMainThreadExecutor);
  }


  /**
   * Decodes the url and answers with either an animated codec or a static bitmap, plus its size
   * and frame metadata. For a static bitmap, a clone of the bitmap reference is stored in
   * loadContexts under key, or the existing entry's count is raised. That keeps the returned
   * Bitmap referenced after this method closes its local references, until releaseNativeCache
   * runs.
   */
  public void loadByNative(final String url,
      final int width,
      final int height,
      float scale,
      final Calls.RCallBack<Map> callBack,
      final String key) {
    final Map<String, Object> res = new HashMap<>();
    fetchDecodeImage(url, width, height,
        new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
          @Override
          protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // Nothing is reported until the data source holds a result.
            if (!dataSource.hasResult()) {
              return;
            }

            // Each getResult call returns a new reference, so it is taken once here. For an
            // animated image it stays open while the codec uses the image.
            CloseableReference<CloseableImage> imageRef = dataSource.getResult();
            if (imageRef.get() instanceof CloseableAnimatedImage) {
              CloseableAnimatedImage image = (CloseableAnimatedImage) imageRef
                  .get();
              AnimatedImage animatedImage = image.getImage();
              AnimatedImageCodec codec = new AnimatedImageCodec(image, width, height);
              // When codec setup fails, the image reference is released before the error is
              // reported.
              if (!codec.intCodec(mContext)) {
                CloseableReference.closeSafely(imageRef);
                callBack.onError(new IllegalAccessException("unknown"));
                return;
              }
              int frameCount = animatedImage.getFrameCount();
              // A one-frame animation is returned as a plain Bitmap of frame 0, with frameCount -1
              // as for static images. For example, 1 frame gives codec=Bitmap and frameCount=-1,
              // while 12 frames gives the codec itself and frameCount=12.
              res.put("codec", frameCount == 1 ? codec.getFrame(0) : codec);
              res.put("frameCount", frameCount > 1 ? frameCount : -1);
              res.put("repeatCount", -1);
              res.put("frameDurations", animatedImage.getFrameDurations());
              res.put("width", animatedImage.getWidth());
              res.put("height", animatedImage.getHeight());
              callBack.onResult(res);
            } else if (imageRef.get() instanceof CloseableStaticBitmap) {
              CloseableReference<CloseableImage> result = imageRef;
              CloseableReference<Bitmap> bitmapCloseableReference = null;
              if (result != null && result.get() instanceof CloseableStaticBitmap) {
                bitmapCloseableReference = ((CloseableStaticBitmap) result.get()).cloneUnderlyingBitmapReference();
              }
              try {
                synchronized (loadContexts) {
                  if (!loadContexts.containsKey(key)) {
                    // The map keeps its own clone, so closing bitmapCloseableReference and result
                    // in finally leaves the stored reference open. A later load under an existing
                    // key only raises the count, and its own bitmap is not stored.
                    loadContexts.put(key, new LoadContext(url, bitmapCloseableReference.clone()));
                  } else {
                    loadContexts.get(key).increaseRef();
                  }
                }
                Bitmap bitmap = bitmapCloseableReference.get();
                res.put("codec", bitmap);
                res.put("frameCount", -1);
                res.put("repeatCount", -1);
                res.put("width", bitmap.getWidth());
                res.put("height", bitmap.getHeight());
                res.put("frameDurations", null);
                callBack.onResult(res);
              } finally {
                CloseableReference.closeSafely(bitmapCloseableReference);
                CloseableReference.closeSafely(result);
              }
            } else {
              // Any other image type is closed, and no callback is made.
              CloseableReference.closeSafely(imageRef);
            }
          }

          @Override
          protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // A missing failure cause is replaced, so onError never receives null from this
            // handler.
            callBack.onError(
                dataSource.getFailureCause() != null ? dataSource.getFailureCause()
                    : new IllegalAccessException("unknown error"));
          }
        });
  }

}

/*
 * Captures a scrollable view as one tall PNG by scrolling it one viewport at a time and encoding
 * each screenful as it arrives. start() opens the PNG writer, then runs a producer on the
 * computation scheduler and a writer loop on the io scheduler, which share a bounded queue of
 * pieces. The producer asks the main thread to scroll, waits for it, grabs the drawing cache and
 * enqueues the bitmap. The writer appends pieces in order and, after the piece flagged last,
 * closes the file and splits it into chunk files on a background thread. Failures and stop() both
 * go through cancelTask() and restore the original scroll position.
 */
package app.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.evtedor.app.util.ExportUtils;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ThreadUtils;
import com.evtedor.turbopng.TurboPngWriter;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import io.reactivex.schedulers.Schedulers;

/**
 * 长图片异步截图任务
 */

public class LongScreenshotTask {

    private Context context;
    private View scrollView;
    private int viewHeight;
    /**
     * Scroll offset that stop() and onFailed() restore when capture ends.
     */
    private int originalScrollY;
    /**
     * Set in start(): the number of viewport scrolls needed. remainScrollHeight is the height of a
     * final partial screen, or 0 when the content divides evenly.
     */
    private int screenCount;
    private int remainScrollHeight;
    /**
     * Width every capture is cropped to; it must not exceed the drawing cache width, or
     * Bitmap.createBitmap throws.
     */
    private int contentWidth;
    private int contentHeight;

    private ScreenshotListener listener;

    /**
     * Opened in start() at contentWidth x contentHeight and fed one piece per screen; the writer
     * loop destroys it when it finishes or fails.
     */
    private TurboPngWriter pngWriter;

    private File outputFile;
    private List<File> resultFiles;
    private Disposable scrollDisposable;
    private Disposable captureDisposable;

    /**
     * Holds only the result subscription, so stop() can cancel the split and its callbacks.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Capacity 3 lets the producer run at most three screens ahead of the encoder; put() blocks
     * beyond that, which bounds how many full-screen bitmaps are held at once.
     */
    private final BlockingQueue<BitmapPiece> bitmapQueue = new ArrayBlockingQueue<>(3);

    /**
     * Set by stop() or by the first onFailed(); after that, later failures are ignored, so the
     * listener gets onFailed at most once.
     */
    private boolean stopped = false;

    //black row counter
    private int blackRowCount;
    /**
     * Counts every non-null capture attempt, including rejected retries, while blackRowCount
     * counts only the rejected ones; stop() passes both to the listener.
     */
    private int captureCount;

    /**
     * outputPath must be set, since new File(null) throws NullPointerException.
     */
    LongScreenshotTask(LongScreenshotBuilder builder) {
        this.context = builder.context;
        this.scrollView = builder.scrollView;
        this.listener = builder.listener;
        this.viewHeight = builder.viewHeight;
        this.originalScrollY = builder.originalScrollY;
        this.contentWidth = builder.contentWidth;
        this.contentHeight = builder.contentHeight;
        this.compositeDisposable = new CompositeDisposable();
        this.outputFile = new File(builder.outputPath);
        this.pngWriter = new TurboPngWriter();
    }

    public void start() {
        try {
            // The writer is opened before any task is scheduled; if this fails, start() reports
            // the error and returns with nothing running.
            pngWriter.init(outputFile.getAbsolutePath(), contentWidth, contentHeight);
        } catch (Exception e) {
            LogUtil.reportException("TurboPngWriter init error", e, "");
            reportError("308", "turbo png init error");
            return;
        }

        //count the screens needed to cover the content
        remainScrollHeight = contentHeight % viewHeight;
        // Ceiling division with the remainder from the line above: contentHeight 2500 and
        // viewHeight 1000 give 2 full screens, remainScrollHeight 500 and screenCount 3.
        // viewHeight must be non-zero, or the modulo throws ArithmeticException.
        screenCount = contentHeight / viewHeight;
        if (remainScrollHeight > 0) {
            //plus the remain height
            screenCount = screenCount + 1;
        }

        Log.i("ScreenshotV2", "start() , mContentWidth = " + contentWidth + ", mContentHeight = "
                + contentHeight + ", mViewHeight = " + viewHeight + ", mTotalScrollCount = " + screenCount
                + ", mRemainScrollHeight = " + remainScrollHeight);

        // The writer blocks on take() until the first piece arrives, so the order in which these
        // two tasks begin does not matter.
        scrollDisposable = Schedulers.computation().scheduleDirect(this::produceBitmaps);
        captureDisposable = Schedulers.io().scheduleDirect(this::writePngLoop);
    }

    /**
     * Can run at any stage. It marks the task stopped, cancels the result subscription and both
     * workers, empties the queue, restores the scroll position and reports the capture counters
     * through onProgress.
     */
    public void stop() {
        Log.i("ScreenshotV2", "stop()");
        stopped = true;
        compositeDisposable.dispose();
        cancelTask();
        if (scrollView != null) {
            Log.i("ScreenshotV2", "resetScrollY()");
            scrollView.setScrollY(originalScrollY);
        }
        if (listener != null) {
            listener.onProgress(blackRowCount, captureCount);
        }
    }

    /**
     * Runs on a computation thread. For each screen i it scrolls to i*viewHeight, captures and
     * enqueues a piece; with 3 screens of height 1000 the offsets are 0, 1000 and 2000.
     */
    private void produceBitmaps() {
        //call scroller to offset y and produce bitmap
        Bitmap screenBitmap = null;
        for (int i = 0; i < screenCount; ++i) {
            try {
                final int index = i;
                // Scrolling must happen on the main thread, and the latch holds this thread until
                // scrollTo has run, so the capture sees the new position.
                CountDownLatch latch = new CountDownLatch(1);
                AndroidSchedulers.mainThread().scheduleDirect(() -> scrollToNextScreen(index, latch));
                latch.await();

                // Null means every retry failed; the producer reports it and stops, and onFailed()
                // then cancels both tasks.
                screenBitmap = getScreenBitmap();
                if (screenBitmap == null) {
                    reportError("311", "get screen bitmap null");
                    return;
                }

                BitmapPiece piece = new BitmapPiece();
                piece.isLast = i >= (screenCount - 1);
                // Only the bottom remainScrollHeight rows of the last capture are kept. For
                // example, remainScrollHeight 500 keeps rows 500 to 999 of a 1000-row capture, so
                // the written height totals 1000 + 1000 + 500 = 2500 = contentHeight.
                if (piece.isLast && remainScrollHeight > 0) {
                    screenBitmap = Bitmap.createBitmap(screenBitmap,
                            0, screenBitmap.getHeight() - remainScrollHeight,
                            screenBitmap.getWidth(), remainScrollHeight);
                }

                piece.bitmap = screenBitmap;
                bitmapQueue.put(piece);
            } catch (InterruptedException e) {
                // An interrupt ends production without reporting a failure.
                Log.e("ScreenshotV2", "Bitmap producer task is interrupted!", e);
                break;

            } catch (Exception e) {
                LogUtil.reportException("Bitmap producer task error!", e, "");
                reportError("309", "get screen bitmap error");
                break;
            }
        }
    }

    /**
     * Runs on the main thread. The latch is counted down even when scrollView is null, so the
     * producer is never left waiting.
     */
    private void scrollToNextScreen(int index, CountDownLatch latch) {
        if (scrollView != null) {
            Log.d("ScreenshotV2", "scrollToNextScreen: index = " + index);
            scrollView.scrollTo(0, index * viewHeight);
        }
        latch.countDown();
    }

    /**
     * Runs on an io thread and writes pieces in queue order, which is screen order because one
     * producer enqueues them in sequence.
     */
    private void writePngLoop() {
        //encode and write bitmap
        try {
            do {
                BitmapPiece piece = bitmapQueue.take();
                if (piece.bitmap == null) {
                    continue;
                }
                pngWriter.writeBitmap(piece.bitmap);

                // The file is finished before the split starts; the return skips the destroy() at
                // the end, so on this path the writer is destroyed once.
                if (piece.isLast) {
                    pngWriter.destroy();
                    subscribeResult();
                    return;
                }
            }
            while (true);
        } catch (InterruptedException e) {
            Log.e("ScreenshotV2", "Png write task is interrupted!", e);
        } catch (Exception e) {
            LogUtil.reportException("Png write task error!", e, "");
            reportError("310", "turbo png write error");
        }
        // Reached after an interrupt or an error, and releases the writer on those paths.
        pngWriter.destroy();
    }

    /**
     * Splits the finished PNG on an io thread, passing viewHeight*2 as the limit, and delivers the
     * result on the main thread. Adding the subscription to compositeDisposable lets stop() cancel
     * it.
     */
    private void subscribeResult() {
        compositeDisposable.add(
                new ObservableCreate<Boolean>(emitter -> {
                    // A missing output file is signalled as an error, which the error consumer
                    // reports with code 306.
                    if (!outputFile.exists() && !emitter.isDisposed()) {
                        emitter.onError(new Exception("Long image doesn't exists"));
                    }

                    //create file from bitmaps by limit and count.
                    List<File> chunkFiles = ExportUtils.splitImage(context, outputFile, contentWidth, contentHeight, viewHeight * 2);
                    resultFiles = chunkFiles;
                    if (!emitter.isDisposed()) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                aBoolean -> {
                                    Log.i("ScreenshotV2", "onSuccess()");
                                    if (listener != null) {
                                        // Hands over the full PNG, the chunk files and a progress
                                        // of 1.0f; cancelTask() then releases the finished workers
                                        // and the queue.
                                        listener.onCaptured(outputFile, resultFiles, 1.0f);
                                    }
                                    cancelTask();
                                },
                                e -> {
                                    LogUtil.reportException("screenShot capture onSuccess()", e, "");
                                    reportError("306", "screen shot end error");
                                },
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()));
    }

    /**
     * Runs on the main thread through reportError(). The stopped check drops errors that arrive
     * after stop() or after a first failure from either worker.
     */
    private void onFailed(@NonNull String failedCode, String failedMsg) {
        if (stopped) {
            return;
        }
        Log.i("ScreenshotV2", "onFailed()");
        stopped = true;
        cancelTask();
        if (scrollView != null) {
            Log.i("ScreenshotV2", "resetScrollY()");
            scrollView.setScrollY(originalScrollY);
        }
        if (listener != null) {
            listener.onFailed(failedCode, failedMsg);
        }
    }

    /**
     * Leaves compositeDisposable alone, so the success callback can call it from inside the
     * subscription; stop() disposes that separately. Clearing the queue drops any pieces still
     * waiting.
     */
    private void cancelTask() {
        Log.i("ScreenshotV2", "cancelTask()");
        if (scrollDisposable != null && !scrollDisposable.isDisposed()) {
            scrollDisposable.dispose();
        }
        if (captureDisposable != null && !captureDisposable.isDisposed()) {
            captureDisposable.dispose();
        }
        bitmapQueue.clear();
    }

    /**
     * Makes up to 16 attempts and sleeps before each one so the view can redraw: 50 ms for
     * attempts 0 to 8 and 100 ms for attempts 9 to 15, at most 1150 ms in all. Returns the first
     * capture that passes the black-row check; otherwise it reports the failure with a preview of
     * the last capture and returns null.
     */
    private Bitmap getScreenBitmap() throws InterruptedException {
        if (scrollView == null) {
            return null;
        }

        Bitmap result = null;
        final int tryCount = 16;
        final int safeTryCount = 8;
        long sleepTime = 50;
        for (int i = 0; i < tryCount; i++) {
            if (i > safeTryCount) {
                sleepTime = 100;
            }
            Thread.sleep(sleepTime);
            // take the visible area from the drawing cache, cropped to the content width
            scrollView.setDrawingCacheEnabled(true);
            Bitmap drawingCache = scrollView.getDrawingCache();
            if (drawingCache == null) {
                Log.e("ScreenshotUtils", "getScreenshot()... drawing cache is null", null);
                result = null;
            } else {
                // Crops to contentWidth at the full cache height before the cache is released.
                result = Bitmap.createBitmap(drawingCache, 0, 0, contentWidth, drawingCache.getHeight());
                scrollView.setDrawingCacheEnabled(false);
                scrollView.destroyDrawingCache();
            }
            if (result != null) {
                // A capture that fails the check is retried; both outcomes add to captureCount.
                boolean hasBlackRow = TurboPngWriter.checkBitmapLastRowIsBlack(result);
                captureCount++;
                if (!hasBlackRow) {
                    return result;
                } else {
                    Log.i("ScreenshotV2", "getScreenBitmap() bitmap has black row, try again!");
                    blackRowCount++;
                }
            } else {
                Log.i("ScreenshotV2", "getScreenBitmap() bitmap is null, try again!");
            }
        }
        String base64Bitmap = null;
        if (result != null) {
            // a tenth-size JPEG of the last capture, attached to the report
            Matrix matrix = new Matrix();
            matrix.setScale(0.1f, 0.1f);
            Bitmap scaledBitmap = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 0, stream);
                byte[] bytes = stream.toByteArray();
                stream.flush();
                stream.close();
                base64Bitmap = Base64.encodeToString(bytes, Base64.NO_WRAP);
            } catch (Exception e) {
                Log.e("BitmapUtil", "bitmap2Base64..." + e.toString(), null);
                // If encoding fails, the report gets an empty preview instead of being aborted.
                base64Bitmap = "";
            }
        }

        LogUtil.reportException("screenShot getScreenBitmap err",
                new Exception("getScreenshot bitmap is null or bitmap is black"),
                "You have tried get screen shot for " + tryCount + " times and triggered black row for " + blackRowCount +
                        " times and bitmap base64 is " + base64Bitmap);

        return null;
    }

    /**
     * Moves failure handling to the UI thread, because failures are raised from the producer,
     * writer and io threads.
     */
    private void reportError(@NonNull final String failedCode, final String failedMsg) {
        ThreadUtils.runOnUiThread(() -> onFailed(failedCode, failedMsg));
    }

    /**
     * One screen passed from the producer to the writer; isLast tells the writer to finish the
     * file.
     */
    private static class BitmapPiece {
        public boolean isLast;
        public Bitmap bitmap;
    }

    /**
     * Collects settings for the package-private constructor. Unset ints stay 0, and viewHeight 0
     * makes start() throw.
     */
    public static class LongScreenshotBuilder {

        private Context context;
        private View scrollView;
        private ScreenshotListener listener;
        private int viewHeight;
        private int originalScrollY;
        private String outputPath;
        private int contentWidth;
        private int contentHeight;

        public LongScreenshotBuilder(@NonNull Context context) {
            this.context = context;
        }

        public LongScreenshotBuilder setContentHeight(int contentHeight) {
            this.contentHeight = contentHeight;
            return this;
        }

        public LongScreenshotBuilder setContentWidth(int contentWidth) {
            this.contentWidth = contentWidth;
            return this;
        }

        public LongScreenshotBuilder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public LongScreenshotBuilder setListener(ScreenshotListener listener) {
            this.listener = listener;
            return this;
        }

        public LongScreenshotBuilder setOriginalScrollY(int originalScrollY) {
            this.originalScrollY = originalScrollY;
            return this;
        }

        public LongScreenshotBuilder setScrollView(View scrollView) {
            this.scrollView = scrollView;
            return this;
        }

        public LongScreenshotBuilder setViewHeight(int viewHeight) {
            this.viewHeight = viewHeight;
            return this;
        }
    }
}

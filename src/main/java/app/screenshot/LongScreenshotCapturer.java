/*
 * Captures a scrolling View page by page into one tall bitmap, then saves it as a PNG that is also
 * split into pieces. start() works out the scaled target bitmap and the page count. Each page is a
 * scroll followed by a main-thread message, delayed 400 ms, that copies the view's drawing cache
 * into that page's band of the bitmap. After the last page, a second message saves and splits the
 * image on an IO thread. Results and failures reach ScreenshotListener on the main thread through
 * the Rx consumer classes, and stop() cancels the work and restores the scroll position.
 */
package app.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtedor.app.util.ExportUtils;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.LogUtil;


import java.io.File;
import java.util.List;

public class LongScreenshotCapturer implements Handler.Callback {

    /**
     * 目标 View 缩放比例
     */
    private float scale;

    /**
     * 目标 View 缩放后的宽度
     */
    private int contentWidth;

    /**
     * 目标 View 缩放后的高度
     */
    private int contentHeight;

    private Context context;

    /**
     * The original Builder is kept so an out-of-memory retry in start() can recompute every scaled
     * size from the unscaled values.
     */
    private Builder config;

    /**
     * Unscaled view height in pixels. Each page scrolls the view by this much, while
     * scaleViewHeight is the same height in bitmap pixels.
     */
    private int viewHeight;

    /**
     * Scroll offset that stop() writes back to scrollView.
     */
    private int savedScrollY;

    /**
     * File name passed to FileUtil.saveBitmap for the long image.
     */
    private String imageName;

    private View scrollView;

    /**
     * Full-height RGB_565 bitmap that every page is drawn into. stop() and onFailed() recycle it,
     * and prepareLongImage() skips saving once it is recycled.
     */
    private Bitmap destBitmap;

    /**
     * Holds every Rx subscription, so stop() can cancel pending page draws and the save step
     * together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Pieces that ExportUtils.splitImage makes from the saved long image; they are handed to
     * onCaptured.
     */
    private List<File> pageFiles;

    /**
     * 生成的长图文件
     */
    private File longImageFile;

    /**
     * 视图缩放后的高度
     */
    private int scaleViewHeight;

    /**
     * 还需要移动的距离
     */
    private int remainScrollHeight;

    private ScreenshotListener listener;

    /**
     * Handler on the main looper with this class as its callback. Message 1 carries the page index
     * in arg1 and the page count in arg2, and message 2 starts the save step.
     */
    private Handler handler;


    /**
     * Collects sizes in unscaled pixels along with the view, listener and file name. Scale
     * defaults to 1, and the capturer multiplies the width and heights by it. Any value left unset
     * stays 0 or null.
     */
    public static class Builder {
        private Context context;
        private float scale = 1f;
        private int viewHeight;
        private int contentWidth;
        private int contentHeight;
        private View scrollView;
        private int savedScrollY;
        private String imageName;
        private ScreenshotListener listener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setContentHeight(int contentHeight) {
            this.contentHeight = contentHeight;
            return this;
        }

        public Builder setContentWidth(int contentWidth) {
            this.contentWidth = contentWidth;
            return this;
        }

        public Builder setImageName(String imageName) {
            this.imageName = imageName;
            return this;
        }

        public Builder setListener(ScreenshotListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSavedScrollY(int savedScrollY) {
            this.savedScrollY = savedScrollY;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setScrollView(View scrollView) {
            this.scrollView = scrollView;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            this.viewHeight = viewHeight;
            return this;
        }
    }

    /**
     * Scaled sizes are truncated to int: for example, contentHeight 2501 at scale 0.8 gives 2000.
     */
    LongScreenshotCapturer(Builder b, ConstructorToken constructorToken) {
        this.config = b;
        this.context = b.context;
        this.scale = b.scale;
        this.scrollView = b.scrollView;
        this.listener = b.listener;
        this.viewHeight = b.viewHeight;
        this.savedScrollY = b.savedScrollY;
        this.imageName = b.imageName;
        this.contentWidth = (int) (b.contentWidth * scale);
        this.contentHeight = (int) (b.contentHeight * scale);
        this.scaleViewHeight = (int) (b.viewHeight * scale);
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Returning false lets Handler.handleMessage run as well, which does nothing on a plain
     * Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Index and count come from obtainMessage(1, index, count) in captureCurrentPage.
                // A thrown error goes to ScreenshotCallbackConsumer index 0 and is reported as
                // code 303, while a false result is reported by onPageCaptured as code 304.
                final int index = msg.arg1;
                final int count = msg.arg2;
                // Draws on io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), where the view and bitmap are used, then moves on to
                // the next page or reports an error.
                this.disposables.add(io.reactivex.Flowable.just("")
                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .map(s -> LongScreenshotCapturer.appendBitmap(LongScreenshotCapturer.this, count, index, s))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object -> LongScreenshotCapturer.onPageCaptured(LongScreenshotCapturer.this, index, count, object),
                                new ScreenshotCallbackConsumer(LongScreenshotCapturer.this, 0)));
                break;
            case 2:
                // Saving and splitting run on Schedulers.io() because they write files, and the
                // outcome comes back on the main thread. There, consumer index 1 calls
                // onCaptureEnd and index 2 reports code 306. ObservableCreate routes an exception
                // thrown inside prepareLongImage to that error consumer.
                this.disposables.add(new io.reactivex.internal.operators.observable.ObservableCreate<>(emitter -> prepareLongImage(this, emitter))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ScreenshotCallbackConsumer(LongScreenshotCapturer.this, 1),
                                new ScreenshotCallbackConsumer(LongScreenshotCapturer.this, 2), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
                break;
        }
        return false;
    }

    /**
     * 截图
     */
    public void start() {
        // The page count is the scaled content height divided by the scaled view height, rounded
        // up. For example, content 2500 and view 1000 give 2 full pages and a remainScrollHeight
        // of 500, so count becomes 3. A zero scaleViewHeight throws ArithmeticException here,
        // which lands in the Exception branch as code 302.
        try {
            int count = this.contentHeight / this.scaleViewHeight;
            this.remainScrollHeight = this.contentHeight - this.scaleViewHeight * count;
            if (this.remainScrollHeight > 0) {
                ++count;
            }
            // A bitmap left over from an earlier attempt or an out-of-memory retry is released
            // before the new one is allocated.
            if (this.destBitmap != null && !this.destBitmap.isRecycled()) {
                this.destBitmap.recycle();
                this.destBitmap = null;
            }

            // RGB_565 uses 2 bytes per pixel, so a 1080 by 5000 target takes about 10 MB.
            this.destBitmap = Bitmap.createBitmap(this.contentWidth, this.contentHeight, Bitmap.Config.RGB_565);
            // 打印预计占用内存
            long size = this.destBitmap.getAllocationByteCount() / 1024 / 1024;
            Log.i("Screenshot", "start() , mScale = " + this.scale + ", mContentWidth = " + this.contentWidth + ", mContentHeight = "
                    + this.contentHeight + ", mScaleViewHeight = " + this.scaleViewHeight + ", mViewHeight = " + this.viewHeight
                    + ", mTotalScrollCount = " + count + ", mRemainScrollHeight = " + this.remainScrollHeight + ", mDestBitmap size = " + size);
            // The first scroll is posted through the main thread. captureFirstPage returns the
            // count so that ScreenshotCountLogger can log it, and errors at this stage are only
            // logged.
            this.disposables.add(io.reactivex.Flowable.just(count).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map(pageCount -> captureFirstPage(this, pageCount))
                    .subscribe(ScreenshotCountLogger.INSTANCE, ScreenshotErrorLogger.INSTANCE));
        } catch (OutOfMemoryError oom) {
            LogUtil.reportException("start() OutOfMemoryError", oom, "");
            // Retries at 80% of the current scale, such as 1.0, then 0.8, then 0.64. Each retry
            // recomputes every scaled size from the Builder's original values and continues until
            // allocation succeeds or a different exception occurs.
            this.scale = this.scale * 0.8f;
            this.contentWidth = (int) (this.config.contentWidth * this.scale);
            this.contentHeight = (int) (this.config.contentHeight * this.scale);
            this.scaleViewHeight = (int) (this.config.viewHeight * this.scale);
            start();
        } catch (Exception ex) {
            LogUtil.reportException("screenShot capture error", ex, "");
            // Any other failure during setup is reported to the listener as code 302.
            this.onFailed("302", "prepare screen shot error");
        }
    }

    /**
     * 结束本次截图
     */
    public synchronized void stop() {
        // Synchronized with the block in prepareLongImage on the same object, so the bitmap cannot
        // be recycled during a save. A save that starts afterwards finds the bitmap recycled and
        // emits nothing.
        Log.i("Screenshot", "stop()");
        // Drops pending page messages, so no further scroll or draw runs.
        this.handler.removeCallbacksAndMessages(null);
        // A disposed CompositeDisposable immediately disposes anything added to it later, so this
        // instance cannot be started again.
        this.disposables.dispose();
        if (this.destBitmap != null && !this.destBitmap.isRecycled()) {
            this.destBitmap.recycle();
        }
        if (this.scrollView != null) {
            Log.i("Screenshot", "resetScrollY()");
            // Puts the view back at savedScrollY from the Builder. onFailed() does not reset the
            // scroll.
            this.scrollView.setScrollY(this.savedScrollY);
        }
    }

    /**
     * Frees the target bitmap before notifying the listener, so a pending save finds it recycled
     * and emits nothing. The scroll position and subscriptions are left as they are.
     */
    private void onFailed(String code, String msg) {
        Log.i("Screenshot", "onFailed()");
        if (this.destBitmap != null && !this.destBitmap.isRecycled()) {
            this.destBitmap.recycle();
        }
        ScreenshotListener listener = this.listener;
        if (listener != null) {
            listener.onFailed(code, msg);
        }
    }

    /**
     * 滚动到指定页，延迟后发送截取该页的消息
     */
    private void captureCurrentPage(int index, int count) {
        // The scroll offset uses the unscaled viewHeight: for example, page 2 with a viewHeight of
        // 1000 scrolls to y 2000.
        int scrollY = this.viewHeight * index;
        Log.d("Screenshot", "captureCurrentPage() index = " + index + ", count = " + count + ", scrollY = " + scrollY);
        this.scrollView.scrollTo(0, scrollY);
        Message msg = this.handler.obtainMessage(1, index, count);
        // The message is delayed 400 ms after the scroll, so the page is read only after the view
        // has had that long to redraw at its new offset.
        this.handler.sendMessageDelayed(msg, 400);
    }

    /**
     * Runs on an IO thread. The bitmap check and the save share stop()'s lock. If the bitmap is
     * recycled, the method returns without emitting, so neither callback runs.
     */
    public static void prepareLongImage(LongScreenshotCapturer receiver, io.reactivex.ObservableEmitter emitter) throws Exception {
        synchronized (receiver) {
            if (receiver.destBitmap.isRecycled()) {
                return;
            }
            receiver.longImageFile = FileUtil.saveBitmap(receiver.context, receiver.destBitmap, receiver.imageName, Bitmap.CompressFormat.PNG);
        }

        // Delivering onError disposes the emitter, so the isDisposed check below stops onNext from
        // following this error.
        if (!receiver.longImageFile.exists() && !emitter.isDisposed()) {
            emitter.onError(new Exception("Long image doesn't exists"));
        }
        // Pieces are requested at twice the scaled view height, for example 2000 pixels tall when
        // scaleViewHeight is 1000.
        receiver.pageFiles = ExportUtils.splitImage(receiver.context, receiver.longImageFile,
                receiver.contentWidth, receiver.contentHeight, 2 * receiver.scaleViewHeight);
        if (!emitter.isDisposed()) {
            emitter.onNext(true);
            emitter.onComplete();
        }
    }

    /**
     * Gives the listener the saved file, its pieces and the final scale. That scale is lower than
     * the Builder's if out-of-memory retries took place.
     */
    public static void onCaptureEnd(LongScreenshotCapturer receiver, Boolean aBoolean) {
        Log.i("Screenshot", "screenShot capture end");
        if (receiver.listener != null) {
            receiver.listener.onCaptured(receiver.longImageFile, receiver.pageFiles, receiver.scale);
        }
    }

    /**
     * Runs on the main thread. It reads the view's drawing cache, scales it by scale into a new
     * bitmap, and draws that into destBitmap starting at row index times the new bitmap's height.
     * It returns false when the cache or the target is missing or when drawing throws, and
     * onPageCaptured turns false into code 304.
     */
    public static Boolean appendBitmap(LongScreenshotCapturer receiver, int count, int index, String s) {
        boolean result = true;
        Bitmap drawingCache = null;
        View view = receiver.scrollView;
        float scaleX = receiver.scale;

        view.setDrawingCacheEnabled(true);
        Bitmap source = view.getDrawingCache();
        if (source == null) {
            Log.e("ScreenshotUtils", "getScreenshot()... drawing cache is null", null);
        } else {
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleX);
            // This copy is scaled by the matrix so it matches the scaled destBitmap, and the
            // view's own cache is released right after it is made.
            drawingCache = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        }
        Bitmap destBitmap = receiver.destBitmap;
        int remainScrollHeight = receiver.remainScrollHeight;
        if (destBitmap == null || drawingCache == null) {
            return false;
        }
        try {
            Canvas canvas = new Canvas(destBitmap);
            Paint paint = new Paint();
            int top = drawingCache.getHeight() * index;
            // The width is clamped so the draw never runs past the edge of either bitmap.
            int width = Math.min(destBitmap.getWidth(), drawingCache.getWidth());
            Rect src;
            RectF dest;
            Log.d("ScreenshotUtils", "destBitmap.getWidth() = " + destBitmap.getWidth() + ", drawingCache.getWidth() = " + drawingCache.getWidth() + ", minWidth = " + width);
            // The last, partial page takes only the bottom remainScrollHeight rows of the capture.
            // For example, with a capture height of 1000, index 2 and a remainder of 500, source
            // rows 500 to 1000 land at rows 2000 to 2500.
            if (index == count - 1 && remainScrollHeight > 0) {
                src = new Rect(0, drawingCache.getHeight() - remainScrollHeight, width, drawingCache.getHeight());
                dest = new RectF(0, top, width, top + remainScrollHeight);
            } else {
                src = new Rect(0, 0, width, drawingCache.getHeight());
                dest = new RectF(0, top, width, top + drawingCache.getHeight());
            }
            canvas.drawBitmap(drawingCache, src, dest, paint);
            // The scaled copy is owned by this method and is freed once it has been drawn.
            if (!drawingCache.isRecycled()) {
                drawingCache.recycle();
            }
            Log.d("ScreenshotUtils", "src.top = " + src.top + ", src.bottom = " + src.bottom + ", dest.top  = " + dest.top + ", dest.bottom = " + dest.bottom);
        } catch (Throwable t) {
            Log.e("ScreenshotUtils", "appendBitmap()...", t);
            result = false;
        }
        return result;
    }

    /**
     * Drives the session forward. After the last index it posts message 2 for the save step;
     * otherwise it scrolls to the next page, which posts another delayed message 1.
     */
    public static void onPageCaptured(LongScreenshotCapturer receiver, int index, int count, Boolean isSucceed) {
        Log.d("Screenshot", "case MSG_KEY_SCREEN_SHOT isSucceed = " + isSucceed);
        if (isSucceed) {
            if (index == count - 1) {
                receiver.handler.obtainMessage(2).sendToTarget();
            } else {
                receiver.captureCurrentPage(index + 1, count);
            }
        } else {
            receiver.onFailed("304", "append bitmap error");
        }
    }

    /**
     * Starts at page 0 and passes the count through unchanged so it can be logged.
     */
    public static Integer captureFirstPage(LongScreenshotCapturer receiver, Integer integer) {
        receiver.captureCurrentPage(0, integer);
        return integer;
    }

    /**
     * Reached through ScreenshotCallbackConsumer index 0 when the page-drawing pipeline fails, and
     * reports code 303.
     */
    public static void onCaptureStartError(LongScreenshotCapturer receiver, Throwable throwable) {
        LogUtil.reportException("screenShot capture start", throwable, "");
        receiver.onFailed("303", "screen shot error");
    }

    /**
     * Reached through consumer index 2 when saving or splitting fails, and reports code 306.
     */
    public static void onCaptureEndError(LongScreenshotCapturer receiver, Throwable throwable) {
        LogUtil.reportException("screenShot capture end", throwable, "");
        receiver.onFailed("306", "screen shot end error");
    }
}

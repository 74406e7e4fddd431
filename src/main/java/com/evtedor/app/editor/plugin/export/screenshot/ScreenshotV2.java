/*
 * Writes a long PNG of a scrollable view through a producer and consumer joined by a three-slot
 * blocking queue. A computation-thread producer scrolls the view on the main thread by one view
 * height and waits on a latch for that scroll. It then captures the drawing cache cropped to the
 * content width, retrying while its last row is black, trims the last screen to the remainder, and
 * queues each piece. An io-thread consumer takes the pieces in order and streams them into
 * TurboPngWriter; after the last piece the writer is destroyed and onSuccess splits the file and
 * reports on the main thread. Failures from either side go through onFailed, which reports only
 * once.
 */
package com.evtedor.app.editor.plugin.export.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.evtedor.app.util.BitmapUtil;
import com.evtedor.app.util.ExportUtils;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.MainLooper;
import com.evtedor.turbopng.TurboPngWriter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;

public class ScreenshotV2 {

    private static final String TAG = "ScreenshotV2";
    /**
     * Attempts per screen in getScreenBitmap before giving up.
     */
    private static final int MAX_RETRY_COUNT = 16;
    /**
     * Caps how many captured screens wait in memory; the producer blocks in put while three are
     * queued.
     */
    private static final int MAX_BLOCKING_SIZE = 3;

    private int mContentWidth;          //内容宽度
    private int mContentHeight;         //内容高度
    private int mViewHeight;            //view高度
    private int mOriginalScrollY;
    private int mRemainScrollHeight;    //最后一次截图剩余的高度
    private int mScrollCount;           //总滚动次数

    /**
     * Both counters span all screens and are reported to the listener from stop.
     */
    private int mBlackRowOccurTimes ;
    private int mCheckBlackRowTimes;
    private Context mContext;
    private View mView;
    private ScreenshotListener mListener;
    private CompositeDisposable mCompositeDisposable;

    private File mLongImage;                //长图文件
    private List<File> mSegmentedImages;    //切片后的图片文件

    private TurboPngWriter mTurboPngWriter;

    private final BlockingQueue<Task> mBlockingQueue = new ArrayBlockingQueue<>(MAX_BLOCKING_SIZE);

    private Disposable mProducer;
    private Disposable mConsumer;
    /**
     * Set by stop or by the first onFailed so that later failures are not reported again.
     */
    private boolean mIsStopped = false;

    private ScreenshotV2(Builder builder) {
        mContext = builder.context;
        mView = builder.view;
        mListener = builder.listener;
        mViewHeight = builder.viewHeight;
        mOriginalScrollY = builder.originalScrollY;

        //计算view大小
        mContentWidth = builder.contentWidth;
        // Unlike Screenshot there is no scale: pieces are captured at the view's own resolution.
        mContentHeight = builder.contentHeight;

        mCompositeDisposable = new CompositeDisposable();
        // filePath must be set, since a File cannot be built from null.
        mLongImage = new File(builder.filePath);

        mTurboPngWriter = new TurboPngWriter();
    }

    public void start() {
        try {
           // The writer is sized to the full content up front, so the rows written later must add
           // up to mContentHeight. An init failure ends with code 308 before any scrolling.
           mTurboPngWriter.init(mLongImage.getAbsolutePath(), mContentWidth, mContentHeight);
        } catch (Exception e) {
            Log.reportException("TurboPngWriter init error", e);
            onFailed("308", "turbo png init error");
            return;
        }

        // Example: content height 5000 and view height 1920 give 2 whole screens with 1160 rows
        // left, so 3 screens.
        mRemainScrollHeight = mContentHeight % mViewHeight;
        mScrollCount = mContentHeight / mViewHeight;
        //由于上面 mContentHeight / mViewHeight 会自动舍去小数点尾数得到 mScrollCount
        //所以需要+1 已确保不丢去最后一屏的截图
        if(mRemainScrollHeight > 0){
            mScrollCount+=1;
        }
        Log.i(TAG, "start() , mContentWidth = " + mContentWidth
                + ", mContentHeight = " + mContentHeight
                + ", mViewHeight = " + mViewHeight
                + ", mTotalScrollCount = " + mScrollCount
                + ", mRemainScrollHeight = " + mRemainScrollHeight);

        // Runs off the main thread so it can block on the latch, the retry sleeps and a full queue
        // without stalling the UI.
        mProducer = Schedulers.computation().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mScrollCount; i++) {
                    try {
                        // 1.滚动View
                        scrollToNextScreen(i);
                        // 2.获取Bitmap
                        Bitmap bitmap = getScreenBitmap();
                        if (bitmap != null) {
                            Task task = new Task();
                            // isLast is true only for the final index, which tells the consumer to
                            // finish the file.
                            task.isLast = i >= mScrollCount -1;
                            if(task.isLast && mRemainScrollHeight > 0){
                                // Keeps only the bottom rows not already covered; a 1920-row
                                // capture with 1160 left keeps rows 760 to 1920.
                                bitmap = Bitmap.createBitmap(bitmap, 0,
                                        bitmap.getHeight() - mRemainScrollHeight,
                                        bitmap.getWidth(), mRemainScrollHeight);
                            }
                            task.bitmap = bitmap;
                            // put blocks while the queue is full; an interrupt there ends the loop
                            // through the InterruptedException branch without reporting a failure.
                            mBlockingQueue.put(task);
                        } else {
                            // getScreenBitmap returned null after all of its retries.
                            onFailed("311", "get screen bitmap null");
                            break;
                        }
                    } catch (InterruptedException e) {
                        Log.e(TAG, "Bitmap producer task is interrupted!", e);
                        break;
                    } catch (Exception e) {
                        Log.reportException("Bitmap producer task error!", e);
                        onFailed("309", "get screen bitmap error");
                        break;
                    }
                }
            }
        });

        // A single consumer takes pieces in queue order, so rows reach the writer top to bottom.
        mConsumer = Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // 3.写入png
                        Task task = mBlockingQueue.take();
                        if (task.bitmap != null) {
                            mTurboPngWriter.writeBitmap(task.bitmap);
                            if (task.isLast) {
                                //4. Turbo Png写入完成
                                mTurboPngWriter.destroy();
                                // Called on the consumer thread; onSuccess moves the split and the
                                // callback onto its own stream.
                                onSuccess();
                                return;
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt while blocked in take ends the loop quietly.
                        Log.e(TAG, "Png write task is interrupted!", e);
                        break;
                    } catch (Exception e) {
                        Log.reportException("Png write task error!", e);
                        onFailed("310", "turbo png write error");
                        break;
                    }
                }

                // The writer is destroyed on every other exit from the loop, by error or
                // interrupt; the last piece destroys it above, before the split starts.
                mTurboPngWriter.destroy();
            }
        });
    }

    private void scrollToNextScreen(final int index) throws InterruptedException {
        // The producer waits here until the main thread has applied the scroll, because the view
        // may only be changed on that thread.
        CountDownLatch latch = new CountDownLatch(1);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        scheduler.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if(mView != null){
                    Log.d(TAG, "scrollToNextScreen: index = " + index);
                    mView.scrollTo(0, (index) * mViewHeight);
                }
                latch.countDown();
            }
        });
        latch.await();
    }

    /**
     * Polls the drawing cache up to 16 times, sleeping 50 ms before each of the first nine
     * attempts and 100 ms before the other seven, so at most 9*50 + 7*100 = 1150 ms per screen.
     */
    private Bitmap getScreenBitmap() throws InterruptedException {
        if (mView == null) {
            return null;
        }
        int time = 50;
        Bitmap bitmap = null;
        for (int i = 0; i < MAX_RETRY_COUNT; i++) {
            if (i > 8) {
                time = 100;
            }
            Thread.sleep(time);
            bitmap = ScreenshotUtils.getScreenshot(mView, mContentWidth);
            if (bitmap != null) {
                // A capture whose last row is black is discarded and retried; both counters feed
                // onReportBlackRow.
                boolean isBlackRow = TurboPngWriter.checkBitmapLastRowIsBlack(bitmap);
                mCheckBlackRowTimes += 1;
                if (!isBlackRow) {
                    return bitmap;
                }
                Log.i(TAG, "getScreenBitmap() bitmap has black row, try again!");
                mBlackRowOccurTimes += 1;
            } else {
                Log.i(TAG, "getScreenBitmap() bitmap is null, try again!");
            }
        }
        // After all retries the last non-null capture is shrunk to a tenth and Base64-encoded into
        // the error report. The method still returns null, so the producer fails with 311.
        String exceptionCode = null;
        if(bitmap != null) {
            Matrix matrix = new Matrix();
            float scale = 0.1f;
            matrix.setScale(scale, scale);
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0,0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            exceptionCode = BitmapUtil.bitmap2Base64(newBitmap, 0);
        }
        Log.reportException("screenShot getScreenBitmap err", new Exception("getScreenshot bitmap is null or bitmap is black"),
                "You have tried get screen shot for " + MAX_RETRY_COUNT + " times "
                        + "and triggered black row for " + mBlackRowOccurTimes + " times and bitmap base64 is " + exceptionCode);
        return null;
    }

    /**
     * Splits into pieces two view heights tall on an io thread, reports scale 1 on the main
     * thread, then cancels the tasks.
     */
    private void onSuccess() {
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (!mLongImage.exists() && !emitter.isDisposed()) {
                    emitter.onError(new Exception("Long image doesn't exists"));
                }
                mSegmentedImages = ExportUtils.splitImage(mContext, mLongImage,
                        mContentWidth, mContentHeight,
                        mViewHeight * 2);

                if (!emitter.isDisposed()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        Log.i(TAG, "onSuccess()");
                        if (mListener != null) {
                            mListener.onSuccess(mLongImage, mSegmentedImages, 1.f);
                        }
                        cancelTask();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.reportException("screenShot capture onSuccess()", throwable);
                        onFailed("306", "screen shot end error");
                    }
                }));
    }

    /**
     * Posts to the main thread, so callers on either worker thread end up there. The first failure
     * cancels both tasks, restores the scroll and notifies; later ones are ignored once mIsStopped
     * is set.
     */
    private void onFailed(final String errCode, final String errMsg) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsStopped) {
                    Log.i(TAG, "onFailed()");
                    mIsStopped = true;
                    cancelTask();
                    resetScrollY();
                    if (mListener != null) {
                        mListener.onFailed(errCode, errMsg);
                    }
                }
            }
        });
    }

    /**
     * Marks the run stopped so a pending onFailed stays silent, disposes the split stream, cancels
     * the tasks, restores the scroll and reports the black-row counts, whether or not the capture
     * finished.
     */
    public void stop() {
        Log.i(TAG, "stop()");
        mIsStopped = true;
        mCompositeDisposable.dispose();
        cancelTask();
        resetScrollY();
        if (mListener != null) {
            mListener.onReportBlackRow(mBlackRowOccurTimes, mCheckBlackRowTimes);
        }
    }

    /**
     * Called after success, on failure and from stop; clearing the queue drops any bitmaps still
     * waiting, and tasks blocked when interrupted end through their InterruptedException branches.
     */
    private void cancelTask() {
        Log.i(TAG, "cancelTask()");
        if (mProducer != null && !mProducer.isDisposed()) {
            mProducer.dispose();
        }
        if (mConsumer != null && !mConsumer.isDisposed()) {
            mConsumer.dispose();
        }
        mBlockingQueue.clear();
    }

    private void resetScrollY() {
        if (mView != null) {
            Log.i(TAG, "resetScrollY()");
            mView.setScrollY(mOriginalScrollY);
        }
    }

    /**
     * One queued piece: a screen capture, already trimmed if it is the last one.
     */
    private static class Task {

        public boolean isLast;
        public Bitmap bitmap;
    }

    /**
     * Has no scale setting; filePath must be set before build.
     */
    public static class Builder {

        private Context context;
        private View view;
        private int contentWidth;
        private int contentHeight;
        private int viewHeight;
        private int originalScrollY;
        private ScreenshotListener listener;
        private String filePath;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setContentWidth(int contentWidth) {
            this.contentWidth = contentWidth;
            return this;
        }

        public Builder setContentHeight(int contentHeight) {
            this.contentHeight = contentHeight;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            this.viewHeight = viewHeight;
            return this;
        }

        public Builder setListener(ScreenshotListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOriginalScrollY(int originalScrollY) {
            this.originalScrollY = originalScrollY;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public ScreenshotV2 build() {
            return new ScreenshotV2(this);
        }
    }
}

/*
 * Builds one long image of a scrollable view by scrolling it a screen at a time on the main thread
 * and drawing each screen's drawing cache into a single tall RGB_565 bitmap, then saves that
 * bitmap as a PNG and splits it into pieces. start sizes the bitmap and calls captureCurrentPage
 * for screen 0. captureCurrentPage scrolls the view and posts a delayed handler message.
 * handleMessage captures and appends that screen, then either moves on to the next index or posts
 * the end message; the end message saves and splits the file on an io thread and reports to the
 * listener on the main thread. Every size is the builder's value times mScale, which start lowers
 * and retries with when the bitmap cannot be allocated. stop drops pending messages, disposes the
 * streams, recycles the bitmap and restores the original scroll position.
 */
package com.evtedor.app.editor.plugin.export.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.evtedor.app.util.ExportUtils;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.Log;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class Screenshot implements Handler.Callback {

    private static final String TAG = "Screenshot";

    private static final int MSG_KEY_SCREEN_SHOT = 1;
    private static final int MSG_KEY_SCREEN_SHOT_END = 2;

    private Bitmap mDestBitmap;         //长图
    private int mContentWidth;          //内容宽度
    private int mContentHeight;         //内容高度
    /**
     * Height of one captured screen inside the long bitmap; it is the stride for counting screens,
     * and twice it is the piece height when splitting.
     */
    private int mScaleViewHeight;       //缩放后view高度
    /**
     * Unscaled height, used only as the scroll step, so screen index i is scrolled to i *
     * mViewHeight.
     */
    private int mViewHeight;            //view高度
    /**
     * Restored by stop through resetScrollY.
     */
    private int mOriginalScrollY;
    /**
     * Zero means the content ends exactly on a screen boundary and the last screen is copied
     * whole.
     */
    private int mRemainScrollHeight;    //最后一次截图剩余的高度

    private Handler mUIHandler;
    private Context mContext;
    private View mView;
    private ScreenshotListener mListener;
    private CompositeDisposable mCompositeDisposable;

    private File mLongImage;                //长图文件
    private List<File> mSegmentedImages;    //切片后的图片文件
    private float mScale;                   //缩放倍数
    private String mFilePath;

    /**
     * Kept so the unscaled sizes can be recomputed from it after start lowers mScale on an
     * out-of-memory retry.
     */
    private Builder mBuilder;    //保存，内存不足，重新扫描

    private Screenshot(Builder builder) {
        mBuilder = builder;
        mContext = builder.context;
        mScale = builder.scale;
        mView = builder.view;
        mListener = builder.listener;
        mViewHeight = builder.viewHeight;
        mOriginalScrollY = builder.originalScrollY;
        mFilePath = builder.filePath;
        //计算view大小
        mContentWidth = (int) (mBuilder.contentWidth * mScale);
        // The sizes are truncated to int; for example, content 1080x5000 with a view height of
        // 1920 at scale 0.5 gives 540x2500 and a screen height of 960.
        mContentHeight = (int) (mBuilder.contentHeight * mScale);
        mScaleViewHeight = (int) (mBuilder.viewHeight * mScale);

        // Bound to the main looper with this as the callback, so both message kinds are handled in
        // handleMessage on the UI thread.
        mUIHandler = new Handler(Looper.getMainLooper(), this);
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Returns at once; the capture then continues through handler messages until the end message
     * or a failure.
     */
    public void start() {
        try {
            // Example: content height 2500 and screen height 960 give 2 whole screens with 2500 -
            // 1920 = 580 rows left over, so the count becomes 3. A zero screen height makes this
            // division throw, and the Exception catch below turns that into failure 302.
            int totalScrollCount = mContentHeight / mScaleViewHeight;
            mRemainScrollHeight = mContentHeight - mScaleViewHeight * totalScrollCount;
            //由于上面mContentHeight / mScaleViewHeight 会自动舍去小数点尾数得到totalScrollCount
            //所以自动+1 已确保不丢去最后一屏的截图
            if(mRemainScrollHeight > 0){
                totalScrollCount+=1;
            }
            //释放图片，之前已经生成过长图，需要重新生成一张
            if (mDestBitmap != null && !mDestBitmap.isRecycled()) {
                // Reached on a repeated start, including the recursive out-of-memory retry, so the
                // earlier bitmap is freed before a new one is allocated.
                mDestBitmap.recycle();
                mDestBitmap = null;
            }

            // RGB_565 takes two bytes per pixel, so 540x2500 is about 2.6 MB; the logged size is
            // whole megabytes from integer division.
            mDestBitmap = Bitmap.createBitmap(mContentWidth, mContentHeight,
                    Bitmap.Config.RGB_565);
            long size = mDestBitmap.getAllocationByteCount()/1024/1024;


            Log.i(TAG, "start() , mScale = " + mScale
                    + ", mContentWidth = " + mContentWidth + ", mContentHeight = " + mContentHeight
                    + ", mScaleViewHeight = " + mScaleViewHeight + ", mViewHeight = " + mViewHeight
                    + ", mTotalScrollCount = " + totalScrollCount
                    + ", mRemainScrollHeight = " + mRemainScrollHeight
                    + ", mDestBitmap size = " + size);

            // Hops to the main thread because captureCurrentPage scrolls the view; the subscriber
            // only logs.
            mCompositeDisposable.add(Flowable.just(totalScrollCount)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Integer, Integer>() {
                        @Override
                        public Integer apply(Integer count) {
                            captureCurrentPage(0, count);
                            return count;
                        }
                    })
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer count) {
                            Log.i(TAG, "longScreenShot() count = " + count);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            Log.e(TAG, throwable);
                        }
                    })
            );
        } catch (OutOfMemoryError e) {
            Log.reportException("start() OutOfMemoryError", e);
            // On allocation failure the scale drops by 20 percent and start calls itself again,
            // for example 1.0, then 0.8, then 0.64, each time recomputing all three scaled sizes
            // from the builder's unscaled values.
            mScale = mScale * 0.8f;
            //计算view大小
            mContentWidth = (int) (mBuilder.contentWidth * mScale);
            mContentHeight = (int) (mBuilder.contentHeight * mScale);
            mScaleViewHeight = (int) (mBuilder.viewHeight * mScale);
            //再次尝试
            start();
        } catch(Exception e){
            // Any other error, such as the zero screen height above, ends the capture with failure
            // 302.
            Log.reportException("screenShot capture error", e);
            onFailed("302", "prepare screen shot error");
        }
    }

    /**
     * Runs on the main thread for both message kinds and returns false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_KEY_SCREEN_SHOT:
                // arg1 and arg2 are the screen index and total count, as packed by
                // captureCurrentPage.
                final int index = msg.arg1;
                final int totalScrollCount = msg.arg2;
                mCompositeDisposable.add(Flowable.just("")
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Function<String, Boolean>() {
                                    @Override
                                    public Boolean apply(String s) {
                                        // This reads the view's drawing cache on the main
                                        // thread, after the delayed message has let the scroll
                                        // settle.
                                        Bitmap temp = ScreenshotUtils.getScreenshot(mView, mScale);
                                        // appendBitmap draws the capture at row index times its
                                        // height and recycles temp; it returns false when either
                                        // bitmap is null, for example when no drawing cache could
                                        // be made.
                                        return ScreenshotUtils.appendBitmap(mDestBitmap, temp,
                                                totalScrollCount, index, mRemainScrollHeight);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean isSucceed) {
                                        Log.d(TAG, "case MSG_KEY_SCREEN_SHOT isSucceed = " + isSucceed);
                                        if(isSucceed) {
                                            // Screens are captured strictly one after another:
                                            // only after an append succeeds is the next screen
                                            // scrolled to, and the last index triggers saving.
                                            if (index == totalScrollCount - 1) {
                                                mUIHandler.obtainMessage(MSG_KEY_SCREEN_SHOT_END).sendToTarget();
                                            } else {
                                                captureCurrentPage(index + 1, totalScrollCount);
                                            }
                                        } else {
                                            onFailed("304", "append bitmap error");
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        Log.reportException("screenShot capture start", throwable);
                                        onFailed("303", "screen shot error");
                                    }
                                })
                );
                break;
            case MSG_KEY_SCREEN_SHOT_END:
                // Saving and splitting run on an io thread; the result or error is delivered on
                // the main thread.
                mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Boolean> emitter) {
                        // Locks the same monitor as recycleDestBitmap, so stop or onFailed cannot
                        // recycle the bitmap while it is being compressed. If it is already
                        // recycled, nothing is emitted and no callback fires.
                        synchronized (Screenshot.this) {
                            if (mDestBitmap.isRecycled()) {
                                return;
                            }
                            mLongImage = FileUtil.saveBitmap(mContext, mDestBitmap, mFilePath, Bitmap.CompressFormat.PNG);
                        }
                        if (!mLongImage.exists() && !emitter.isDisposed()) {
                            emitter.onError(new Exception("Long image doesn't exists"));
                        }

                        // Splits into pieces two screen heights tall, for example 1920 rows when
                        // the screen height is 960.
                        mSegmentedImages = ExportUtils.splitImage(mContext, mLongImage,
                                mContentWidth, mContentHeight,
                                mScaleViewHeight * 2);

                        if (!emitter.isDisposed()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean result) {
                                Log.i(TAG, "screenShot capture end");
                                if (mListener != null) {
                                    // Passes the scale actually used, which is lower than the
                                    // builder's after an out-of-memory retry.
                                    mListener.onSuccess(mLongImage, mSegmentedImages, mScale);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Log.reportException("screenShot capture end", throwable);
                                onFailed("306", "screen shot end error");
                            }
                        }));

                break;
        }
        return false;
    }

    /**
     * Frees the long bitmap, then hands the code and message to the listener, if any.
     */
    private void onFailed(String errCode, String errMsg) {
        Log.i(TAG, "onFailed()");
        recycleDestBitmap();
        if (mListener != null) {
            mListener.onFailed(errCode, errMsg);
        }
    }

    /**
     * Synchronized with the save block in handleMessage.
     */
    private synchronized void recycleDestBitmap() {
        if (mDestBitmap != null && !mDestBitmap.isRecycled()) {
            mDestBitmap.recycle();
        }
    }

    private void resetScrollY() {
        if (mView != null) {
            Log.i(TAG, "resetScrollY()");
            mView.setScrollY(mOriginalScrollY);
        }
    }

    /**
     * 滚动到指定的一屏，并延时发送截图消息
     * @param currentCount 当前截图序号
     * @param totalScrollCount 截图总次数
     */
    private void captureCurrentPage(int currentCount, int totalScrollCount) {
        // The scroll uses the unscaled view height while bitmap offsets use the scaled one; for
        // example, index 2 with a 1920-pixel view scrolls to 3840.
        int currentScrollY = currentCount * mViewHeight;
        Log.d(TAG, "captureCurrentPage() index = " + currentCount + ", count = " + totalScrollCount
                + ", scrollY = " + currentScrollY);
        mView.scrollTo(0, currentScrollY);
        Message message = mUIHandler.obtainMessage(MSG_KEY_SCREEN_SHOT, currentCount, totalScrollCount);
        // A 400 ms gap between scroll and capture, so a capture takes at least 400 ms per screen.
        int time = (int) (400 * 1f);
        mUIHandler.sendMessageDelayed(message, time);
    }

    /**
     * Cancels at any point: no queued message runs afterwards, and because the CompositeDisposable
     * is disposed, streams added to it later are disposed immediately.
     */
    public void stop() {
        Log.i(TAG, "stop()");
        mUIHandler.removeCallbacksAndMessages(null);
        mCompositeDisposable.dispose();
        recycleDestBitmap();
        resetScrollY();
    }

    /**
     * Holds unscaled sizes, with scale defaulting to 1. build checks nothing, so an unset view
     * height surfaces as failure 302 in start.
     */
    public static class Builder {

        private float scale = 1.f;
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

        public Builder setOriginalScrollY(int originalScrollY) {
            this.originalScrollY = originalScrollY;
            return this;
        }

        public Builder setListener(ScreenshotListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Screenshot build() {
            return new Screenshot(this);
        }
    }
}

/*
 * Hosts one previewed image that the user can drag, shrinking it as it moves down and asking a
 * listener to close the preview once it is dragged far or flung fast. loadImage starts a delayed
 * spinner and asks an ImageLoader for a local file. It then builds targetView as a plain ImageView
 * fed by Glide for GIFs or a SubsamplingScaleImageView for other types, and removes the spinner
 * when the image is ready or shows an error icon on failure. Touches go through a ViewDragHelper
 * whose callback captures only targetView. onLayout stores its resting position in originPoint,
 * which the callback uses both to measure the drag and to settle back.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evtedor.app.editor.R;
import com.evtedor.app.util.Log;

public class DragImageLayout extends FrameLayout {

    private static final String TAG = "editor->DragImageLayout";

    private ViewDragHelper mViewDragHelper;

    /**
     * Laid-out left and top of targetView; it starts at 0,0 and is refreshed on each layout while
     * targetView exists.
     */
    private Point originPoint = new Point();

    private DragListener listener;

    // 用作是否需要调用事件的判断
    private boolean callEvent = false;
    /**
     * Absolute path of the file last passed to showImageFile; null until a load succeeds.
     */
    private String mFilePath;
    private ProgressBar mProgressView;
    /**
     * Creates and adds a new spinner each time it runs; it is posted with a delay so fast loads
     * never show one, and hideLoading and showError cancel it.
     */
    private Runnable mShowProgressRunnable;
    private ImageView mErrorView;
    private View.OnClickListener mOnClickListener;
    /**
     * View that currently shows the image, replaced on each successful load; while it is null no
     * drag can be captured.
     */
    private View targetView;

    public View getTargetView() {
        return targetView;
    }

    private class ViewDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the image can be dragged; the spinner and error icon never are.
            return child == targetView;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (releasedChild == targetView) {
                // Closes when the last position passed the h/5 threshold or the downward release
                // speed exceeds 8000 px/s, whatever the position; otherwise the image animates
                // back to originPoint.
                if (callEvent || yvel > 8000) {
                    if (listener != null) {
                        // Posted, so the listener runs on a later main-thread pass instead of
                        // inside the touch handling.
                        post(() -> listener.onDragToClose());
                    }
                    // Reset so the next drag starts without a pending close.
                    callEvent = false;
                } else {
                    mViewDragHelper
                            .settleCapturedViewAt(originPoint.x, originPoint.y); //回到原位置
                    // Only starts the settle; computeScroll advances it on each frame.
                    invalidate();
                }
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Only positions at or below the origin update scale and flag; above it the previous
            // values stay as they were.
            if (top >= originPoint.y) {
                // Share of the space between the origin and the layout bottom, e.g. origin 0,
                // height 2000 and top 500 give 0.25, so the image draws at 75% size.
                float radio =
                        (float) (top - originPoint.y) / (float) (getMeasuredHeight() - originPoint.y);
                if (listener != null) {
                    listener.onDragLevel(radio);
                }
                if (targetView != null) {
                    targetView.setScaleX(1 - radio);
                    targetView.setScaleY(1 - radio);
                }

                // Integer division of the height: at 2000 px the drag must pass 400 px below the
                // origin to arm the close.
                if (top - originPoint.y > getMeasuredHeight() / 5) {
                    //移动距离超过高度的 h/5 就触发回调
                    callEvent = true;
                } else {
                    callEvent = false;
                }
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // No clamping, so the image follows the finger freely in both directions.
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return 1; //如果return 0 ,,就不会触发水平拖动
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return 1;//如果return 0 ,,就不会触发垂直拖动
        }
    }

    public void setDragListener(DragListener listener) {
        this.listener = listener;
    }

    public DragImageLayout(Context context) {
        super(context);

        init(context);
    }

    public DragImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Prepares the spinner factory and the reusable error view but adds neither; only the delayed
     * runnable and showError add them.
     */
    private void init(Context context) {
        mShowProgressRunnable = () -> {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mProgressView = new ProgressBar(context);
            mProgressView.setLayoutParams(layoutParams);
            mProgressView.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
            DragImageLayout.this.addView(mProgressView);
        };

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mErrorView = new ImageView(context);
        mErrorView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mErrorView.setLayoutParams(layoutParams);

        mViewDragHelper = ViewDragHelper.create(this, 1.0f,
                new ViewDragCallback());
    }

    public String getFilePath() {
        return this.mFilePath;
    }

    /**
     * Starts the spinner timer before the request, so a result within 300 ms cancels it before it
     * appears. Results come back through the callback; the shown GlideSimpleLoader delivers them
     * on the main thread and ties the request to this view.
     */
    public void loadImage(@NonNull ImageLoader imageLoader, String webUrl, String fileId) {
        showLoading();

        imageLoader.loadFile(this, webUrl, fileId, new ImageLoader.LoadCallback() {
            @Override
            public void onLoadFailed(String e) {
                showError();
            }

            @Override
            public void onLoadSucceed(ImageLoader.LoadResultBean loadResultBean) {
                // On success the spinner stays until the new view reports its image is ready.
                showImageFile(loadResultBean);
            }
        });
    }

    /**
     * Each load gets a fresh view chosen by the detected type, together with its own click
     * forwarding.
     */
    private void showImageFile(ImageLoader.LoadResultBean loadResultBean) {
        mFilePath = loadResultBean.getResult().getAbsolutePath();

        if (targetView != null) {
            // Recycling frees the old subsampling view's decoded tiles before it is dropped.
            if (targetView instanceof SubsamplingScaleImageView) {
                ((SubsamplingScaleImageView) targetView).recycle();
            }
            removeView(targetView);
        }

        if (loadResultBean.getImageType() == ImageHeaderParser.ImageType.GIF) {
            Log.d(TAG, " is gif ");
            ImageView gifImageView = new ImageView(getContext());
            this.targetView = gifImageView;

            // -1 is MATCH_PARENT, so the image fills the layout.
            this.addView(this.targetView, new LayoutParams(-1, -1));

            Glide.with(this.targetView).asGif().load(loadResultBean.getResult())
                    .addListener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                Target<GifDrawable> target, boolean isFirstResource) {
                            showError();
                            // Returning true marks the failure as handled, so Glide does not pass
                            // it on to the target.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model,
                                Target<GifDrawable> target, DataSource dataSource,
                                boolean isFirstResource) {
                            hideLoading();
                            // False lets Glide still set the GIF drawable on the ImageView.
                            return false;
                        }
                    }).into(gifImageView);
        } else {

            SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(getContext());
            this.targetView = imageView;
            this.addView(this.targetView, new LayoutParams(-1, -1));

            imageView.setImage(ImageSource.uri(mFilePath));

            imageView.setOnImageEventListener(
                    new SubsamplingScaleImageView.DefaultOnImageEventListener() {

                        @Override
                        public void onReady() {
                            super.onReady();
                            hideLoading();
                        }
                    });
        }

        // The listener is looked up at click time, so setOnClickListener works before or after the
        // load.
        this.targetView.setOnClickListener(view -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(view);
            }
        });
    }

    private void showLoading() {
        // The spinner appears only if no result has arrived within 300 ms.
        this.postDelayed(mShowProgressRunnable, 300);
    }

    private void hideLoading() {
        // Removing the view and cancelling the runnable covers both a spinner already shown and
        // one still pending.
        this.removeView(mProgressView);
        this.removeCallbacks(mShowProgressRunnable);
    }

    private void showError() {
        this.removeView(mProgressView);
        this.removeCallbacks(mShowProgressRunnable);

        // Reuses the single error view built in init.
        mErrorView.setImageResource(R.drawable.editor_error_picture);
        this.addView(mErrorView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper take the gesture from the child once a drag on targetView passes touch
        // slop.
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mViewDragHelper.processTouchEvent(event);
        // Always consumes the event, so the helper keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle started in onViewReleased; while it returns true another frame is
        // requested.
        if (mViewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 记录目标控件的初始位置
        if (targetView != null) {
            originPoint.x = targetView.getLeft();
            originPoint.y = targetView.getTop();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    /**
     * Overrides View.setOnClickListener: the listener is stored and called from targetView's
     * clicks instead of being registered on this layout.
     */
    public void setOnClickListener(final OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        View targetView = getTargetView();
        // Frees the subsampling view's decoded bitmaps when the preview leaves the window.
        if (targetView instanceof SubsamplingScaleImageView) {
            ((SubsamplingScaleImageView) targetView).recycle();
        }
    }

    /**
     * Host callbacks: onDragLevel on each move at or below the origin, onDragToClose on a release
     * that passed the distance or speed test.
     */
    public interface DragListener {

        /**
         * 滑动距离
         *
         * @param level 0 - 1 滑动距离/可滑动高度
         */
        void onDragLevel(float level);

        /**
         * 需要关闭预览。
         */
        void onDragToClose();
    }
}
